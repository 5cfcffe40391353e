/*
 * Holds the style id appTheme, the same value as Styles.appTheme.
 */
package res;

public final class StyleIds {
    public static int appTheme = 0x7f130000;
}
