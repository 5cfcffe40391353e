/*
 * Holds nine public lists of strings, one per key; each field name equals one AdsType value
 * string, so renaming either side breaks the match.
 */
package com.obralix.ads.models;

import java.util.List;

public class AdsId {

    public List<String> banner_bottom;
    public List<String> banner_exit_dialog;
    public List<String> banner_empty_screen;
    public List<String> banner_news_dialog;
    public List<String> native_ad_dialog;
    public List<String> interstitial;
    public List<String> interstitial_opa;
    public List<String> interstitial_gift;
    public List<String> app_open_ad;
}
