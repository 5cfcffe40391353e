package ads.config;

import androidx.annotation.LayoutRes;

/**
 * Chứa các ID tài nguyên cho các bố cục liên quan đến quảng cáo.
 */
public final class LayoutResIds {

    /** ID tài nguyên bố cục mặc định của hoạt động quảng cáo. */
    public static @LayoutRes int activityLayoutId = 2131493120;

    /** ID tài nguyên bố cục mặc định của một mục quảng cáo. */
    public static @LayoutRes int itemLayoutId = 2131493121;

    /** ID tài nguyên bố cục hộp thoại mặc định của hoạt động quảng cáo. */
    public static @LayoutRes int dialogLayoutId = 2131493122;

    /** ID tài nguyên bố cục của phân đoạn quảng cáo. */
    public static @LayoutRes int fragmentLayoutId = 2131493150;
}
