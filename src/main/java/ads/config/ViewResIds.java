package ads.config;

import androidx.annotation.IdRes;

/**
 * Chứa chuỗi ID tài nguyên view liên quan đến quảng cáo.
 */
public final class ViewResIds {

    /** ID mặc định cho view hiển thị mô tả chính. */
    public static @IdRes int primaryTextId = 2131296328;

    /** ID mặc định cho view hiển thị mô tả phụ. */
    public static @IdRes int secondaryTextId = 2131296329;

    /** ID mặc định cho view hiển thị biểu tượng quảng cáo. */
    public static @IdRes int iconId = 2131296330;

    /** ID mặc định cho view hiển thị tiêu đề quảng cáo. */
    public static @IdRes int titleId = 2131296331;

    /** ID mặc định cho view hiển thị phụ đề quảng cáo. */
    public static @IdRes int subtitleId = 2131296332;

    /** ID mặc định cho nút hành động của quảng cáo. */
    public static @IdRes int actionButtonId = 2131296334;

    /** ID mặc định cho view chân quảng cáo. */
    public static @IdRes int footerId = 2131296336;

    /** ID mặc định cho view đầu quảng cáo. */
    public static @IdRes int headerId = 2131296337;

    /** ID mặc định cho view đang load quảng cáo. */
    public static @IdRes int progressId = 2131296667;

}
