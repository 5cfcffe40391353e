/*
 * Enumerates nine keys, each carrying the lowercase string that equals one AdsId field name, and
 * getValue hands that string back.
 */
package com.obralix.ads.models;

public enum AdsType {
    BANNER_BOTTOM("banner_bottom"),
    BANNER_EXIT_DIALOG("banner_exit_dialog"),
    BANNER_EMPTY_SCREEN("banner_empty_screen"),
    BANNER_NEWS_DIALOG("banner_news_dialog"),
    NATIVE_AD_DIALOG("native_ad_dialog"),
    INTERSTITIAL("interstitial"),
    INTERSTITIAL_OPA("interstitial_opa"),
    INTERSTITIAL_GIFT("interstitial_gift"),
    APP_OPEN_AD("app_open_ad");

    String value;

    AdsType(String value) {
        this.value = value;
    }

    /**
     * Returns the snake_case key, not name(), which would give the uppercase constant such as
     * BANNER_BOTTOM.
     */
    public String getValue() {
        return value;
    }
}
