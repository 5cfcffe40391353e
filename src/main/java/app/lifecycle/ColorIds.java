/*
 * Holds named int values as public static fields that aren't final, so they are read at run time
 * and can be reassigned. Each field with a hex suffix holds that same number written in decimal,
 * and several descriptive fields share a value with one of them.
 */
package app.lifecycle;

public final class ColorIds {
    /**
     * Each value equals the hex in its name: 0x7f06037b is 2131100539, because 0x7f060000 is
     * 2131099648 and 0x37b adds 891.
     */
    public static int color_7f06037b = 2131100539;
    public static int color_7f06037c = 2131100540;
    public static int color_7f06037d = 2131100541;
    public static int color_7f06037e = 2131100542;
    public static int color_7f06037f = 2131100543;
    public static int color_7f060380 = 2131100544;
    public static int color_7f060383 = 2131100547;
    public static int color_7f060386 = 2131100550;
    /**
     * These lower-numbered entries follow the same rule; for example, 0x28 is 40, so
     * color_7f060028 holds 2131099648 + 40 = 2131099688.
     */
    public static int color_7f060028 = 2131099688;
    public static int color_7f06002a = 2131099690;
    public static int color_7f06002d = 2131099693;
    public static int color_7f06004c = 2131099724;
    public static int color_7f060052 = 2131099730;
    public static int color_7f06005b = 2131099739;
    public static int color_7f0600a2 = 2131099810;
    public static int color_7f0600a5 = 2131099813;
    public static int color_7f0600a6 = 2131099814;
    public static int color_7f0600a7 = 2131099815;
    public static int color_7f0600a8 = 2131099816;
    public static int color_7f0600a9 = 2131099817;
    public static int color_7f0600aa = 2131099818;
    public static int color_7f060358 = 2131100504;
    public static int color_7f060359 = 2131100505;
    public static int color_7f06035a = 2131100506;
    public static int color_7f06035b = 2131100507;
    public static int color_7f06035c = 2131100508;
    public static int color_7f06035d = 2131100509;
    /**
     * color_7f060366, color_7f060371, color_7f060372, color_7f060383 and color_7f060386 have no
     * descriptive field with the same value.
     */
    public static int color_7f060366 = 2131100518;
    public static int color_7f060371 = 2131100529;
    public static int color_7f060372 = 2131100530;
    public static int color_7f060377 = 2131100535;
    public static int color_7f060378 = 2131100536;
    public static int color_7f060379 = 2131100537;
    public static int color_7f06037a = 2131100538;
    /**
     * The descriptive fields from here run consecutively from 0x7f060000 to 0x7f06000f, apart from
     * the humidity, rain and uv groups; none in that block repeats a value above.
     */
    public static int chartLineColor = 0x7f060000;
    public static int color12 = 0x7f060001;
    public static int dialogText = 0x7f060002;
    public static int homeTabSelected = 0x7f060003;
    public static int homeTabUnselected = 0x7f060004;
    /**
     * The six humidity fields hold the same numbers as color_7f0600a5 through color_7f0600aa, but
     * they are separate variables, so reassigning one leaves its twin unchanged.
     */
    public static int humidity_dry = 0x7f0600a5;
    public static int humidity_dry_secondary = 0x7f0600a6;
    public static int humidity_good = 0x7f0600a7;
    public static int humidity_good_secondary = 0x7f0600a8;
    public static int humidity_too_humid = 0x7f0600a9;
    public static int humidity_too_humid_secondary = 0x7f0600aa;
    public static int layerText = 0x7f060005;
    public static int moreButtonText = 0x7f060006;
    public static int noDataText = 0x7f060007;
    public static int noDataTextColor = 0x7f060008;
    public static int notification_icon_text = 0x7f060009;
    public static int primaryText = 0x7f06000a;
    /**
     * Likewise, the rain fields equal color_7f060358 through color_7f06035d, one to one in order.
     */
    public static int rain_high = 0x7f060358;
    public static int rain_high_secondary = 0x7f060359;
    public static int rain_low = 0x7f06035a;
    public static int rain_low_secondary = 0x7f06035b;
    public static int rain_medium = 0x7f06035c;
    public static int rain_medium_secondary = 0x7f06035d;
    public static int rain_value_text = 0x7f06000b;
    public static int sunTrack = 0x7f06000c;
    public static int temperatureHigh = 0x7f06000d;
    public static int temperatureLow = 0x7f06000e;
    public static int textDisabled = 0x7f06000f;
    /**
     * The uv fields match color_7f060377 through color_7f060380; for example, uv_low at 0x7f06037b
     * equals color_7f06037b.
     */
    public static int uv_extreme = 0x7f060377;
    public static int uv_extreme_secondary = 0x7f060378;
    public static int uv_high = 0x7f060379;
    public static int uv_high_secondary = 0x7f06037a;
    public static int uv_low = 0x7f06037b;
    public static int uv_low_secondary = 0x7f06037c;
    public static int uv_moderate = 0x7f06037d;
    public static int uv_moderate_secondary = 0x7f06037e;
    public static int uv_very_high = 0x7f06037f;
    public static int uv_very_high_secondary = 0x7f060380;
}
