package ads.config;

import androidx.annotation.StringRes;

/**
 * Chứa các ID tài nguyên chuỗi mặc định cho quảng cáo.
 */
public final class StringResIds {

    /** ID tiêu đề hộp thoại mặc định. */
    public static @StringRes int titleTextId = 2131886562;

    /** ID thông điệp hộp thoại mặc định. */
    public static @StringRes int messageTextId = 2131886563;

    /** ID nút xác nhận mặc định. */
    public static @StringRes int okTextId = 2131886564;

    /** ID nút hủy mặc định. */
    public static @StringRes int cancelTextId = 2131886565;
    public static int loading = 0x7f12008f;
    public static int loadingLonger = 0x7f120090;
    public static int loadingSlow = 0x7f120091;
}
