/*
 * Attribute id arrays for MenuItemView and ItemWeatherWarningIndicator, each with the indices of
 * its entries. The two arrays share some ids, but the indices differ: menuTitle is entry 3 of
 * MenuItemView and entry 1 of ItemWeatherWarningIndicator.
 */
package res;

public final class StyleableAttributes {
    public static int[] MenuItemView = {0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f010010, 0x7f010011};
    public static int MenuItemView_menuIcon = 0;
    public static int MenuItemView_menuIconColor = 1;
    public static int MenuItemView_menuTitleColor = 4;
    public static int MenuItemView_menuMode = 2;
    public static int MenuItemView_menuTitle = 3;
    public static int[] ItemWeatherWarningIndicator = {0x7f010009, 0x7f010010};
    public static int ItemWeatherWarningIndicator_menuIcon = 0;
    public static int ItemWeatherWarningIndicator_menuTitle = 1;
}
