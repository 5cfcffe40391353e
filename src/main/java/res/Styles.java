/*
 * Holds the style id appTheme, the same value as StyleIds.appTheme.
 */
package res;

public final class Styles {
    public static int appTheme = 0x7f130000;
}
