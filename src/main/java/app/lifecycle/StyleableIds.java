/*
 * Three attribute id arrays with index constants giving positions in them, for reading a
 * TypedArray.
 */
package app.lifecycle;

public final class StyleableIds {
    public static int[] CommonMoreButtonView = {0x7f010000, 0x7f010014, 0x7f010015, 0x7f01001a, 0x7f01001f, 0x7f010026};
    public static int CommonMoreButtonView_background = 0;
    public static int CommonMoreButtonView_paddingHorizontal = 1;
    public static int CommonMoreButtonView_paddingVertical = 2;
    public static int CommonMoreButtonView_showIcon = 3;
    public static int CommonMoreButtonView_text = 4;
    public static int CommonMoreButtonView_textSize = 5;
    /**
     * description is index 0 even though it is declared last. The constants follow positions in
     * the array, not the order of these lines.
     */
    public static int[] ItemNotificationSetting = {0x7f010001, 0x7f010003, 0x7f010027};
    public static int ItemNotificationSetting_icon = 1;
    public static int ItemNotificationSetting_title = 2;
    public static int ItemNotificationSetting_description = 0;
    public static int[] RoundedBarChart = {0x7f010016};
    public static int RoundedBarChart_radius = 0;
}
