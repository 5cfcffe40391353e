package ads.config;

/**
 * Chứa ID tài nguyên liên quan đến quảng cáo.
 */
public final class DimenResIds {

    /**
     * Not final, so any caller can replace this ID at runtime.
     */
    public static int cornerRadiusId = 2131230934;
}
