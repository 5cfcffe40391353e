/*
 * A non-final static, so callers read its value at run time rather than a compiled-in copy.
 */
package app.lifecycle;

public final class StyleRes {
    public static int timePickerTheme = 0x7f130002;
}
