/*
 * Attribute id array with the indices of its entries; the title is at index 2 and the subtitle at
 * index 1.
 */
package resources;

public final class StyleableRes {
    public static int[] itemWeatherNewsSetting = {0x7f010003, 0x7f01001b, 0x7f010027};
    public static int itemWeatherNewsSettingIcon = 0;
    public static int itemWeatherNewsSettingTitle = 2;
    public static int itemWeatherNewsSettingSubtitle = 1;
}
