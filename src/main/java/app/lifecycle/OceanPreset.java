/*
 * Five attribute id arrays. Each is followed by index constants giving positions in it, for
 * reading a TypedArray. The values are in ascending order, so adding one shifts the positions of
 * those after it, and the constants must move with them.
 */
package app.lifecycle;

public final class OceanPreset {
    /**
     * The indices here do not follow the declaration order: titleColor is 5, between title at 4
     * and toggleLeft at 6.
     */
    public static int[] UnitSettingItemView = {0x7f010003, 0x7f010004, 0x7f010012, 0x7f010018, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b};
    public static int UnitSettingItemView_icon = 0;
    public static int UnitSettingItemView_iconColor = 1;
    public static int UnitSettingItemView_mode = 2;
    public static int UnitSettingItemView_selectionValue = 3;
    public static int UnitSettingItemView_title = 4;
    public static int UnitSettingItemView_toggleLeft = 6;
    public static int UnitSettingItemView_toggleRight = 7;
    public static int UnitSettingItemView_toggleValue = 8;
    public static int UnitSettingItemView_titleColor = 5;
    public static int[] UnitToggleView = {0x7f010017, 0x7f010024, 0x7f010025};
    public static int UnitToggleView_selectValue = 0;
    public static int UnitToggleView_textLeft = 1;
    public static int UnitToggleView_textRight = 2;
    public static int[] WhetherIndexView = {0x7f010003, 0x7f01001b, 0x7f010027};
    public static int WhetherIndexView_icon = 0;
    public static int WhetherIndexView_title = 2;
    public static int WhetherIndexView_subtitle = 1;
    public static int[] ItemHomeTabLayout = {0x7f010003, 0x7f010027};
    public static int ItemHomeTabLayout_icon = 0;
    public static int ItemHomeTabLayout_title = 1;
    /**
     * Nine entries, indices 0 to 8. labelTextColor is 1 and labelTextSize is 2, so read each value
     * through its constant, not by the order of the lines below.
     */
    public static int[] SunriseSunsetView = {0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010019, 0x7f01001d, 0x7f01001e, 0x7f01002c, 0x7f01002d};
    public static int SunriseSunsetView_labelHorizontalOffset = 0;
    public static int SunriseSunsetView_labelVerticalOffset = 3;
    public static int SunriseSunsetView_labelTextSize = 2;
    public static int SunriseSunsetView_sunRadius = 6;
    public static int SunriseSunsetView_trackWidth = 8;
    public static int SunriseSunsetView_labelTextColor = 1;
    public static int SunriseSunsetView_shadowColor = 4;
    public static int SunriseSunsetView_sunColor = 5;
    public static int SunriseSunsetView_trackColor = 7;
}
