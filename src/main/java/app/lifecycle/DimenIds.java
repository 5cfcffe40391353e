/*
 * Holds named int values as public static fields that aren't final, so any code can reassign them.
 * Each field with a hex suffix holds that hex number in decimal, and unlike in the color table, no
 * descriptive field shares a value with one of them.
 */
package app.lifecycle;

public final class DimenIds {
    /**
     * Example: 0x7f070000 is 2131165184, and dimen_7f0704a0 adds 0x4a0, which is 1184, to reach
     * 2131166368.
     */
    public static int dimen_7f070000 = 2131165184;
    public static int dimen_7f07005d = 2131165277;
    public static int dimen_7f07005e = 2131165278;
    public static int dimen_7f07005f = 2131165279;
    public static int dimen_7f070060 = 2131165280;
    public static int dimen_7f0700a3 = 2131165347;
    public static int dimen_7f070240 = 2131165760;
    public static int dimen_7f070242 = 2131165762;
    public static int dimen_7f070477 = 2131166327;
    public static int dimen_7f070478 = 2131166328;
    public static int dimen_7f070479 = 2131166329;
    public static int dimen_7f07047b = 2131166331;
    public static int dimen_7f07047c = 2131166332;
    public static int dimen_7f07047d = 2131166333;
    public static int dimen_7f070480 = 2131166336;
    public static int dimen_7f070481 = 2131166337;
    public static int dimen_7f070483 = 2131166339;
    public static int dimen_7f070485 = 2131166341;
    public static int dimen_7f070487 = 2131166343;
    public static int dimen_7f070489 = 2131166345;
    public static int dimen_7f0704a0 = 2131166368;
    /**
     * These named fields run consecutively from 0x7f070003 to 0x7f070018; dimen10 and dimen_10 are
     * separate fields with different values, as are dimen6 and dimen_6.
     */
    public static int dialogMargin = 0x7f070003;
    public static int dimen10 = 0x7f070004;
    public static int dimen11 = 0x7f070005;
    public static int dimen15 = 0x7f070006;
    public static int dimen16 = 0x7f070007;
    public static int dimen17 = 0x7f070008;
    public static int dimen18 = 0x7f070009;
    public static int dimen19 = 0x7f07000a;
    public static int dimen2 = 0x7f07000b;
    public static int dimen20 = 0x7f07000c;
    public static int dimen21 = 0x7f07000d;
    public static int dimen3 = 0x7f07000e;
    public static int dimen6 = 0x7f07000f;
    public static int dimen8 = 0x7f070010;
    public static int dimen_10 = 0x7f070011;
    public static int dimen_11 = 0x7f070012;
    public static int dimen_4 = 0x7f070013;
    public static int dimen_6 = 0x7f070014;
    public static int hourlyChartBottomPadding = 0x7f070015;
    public static int hourlyChartSpacing = 0x7f070016;
    public static int hourlyChartTextSize = 0x7f070017;
    public static int hourlyChartUnitSize = 0x7f070018;
}
