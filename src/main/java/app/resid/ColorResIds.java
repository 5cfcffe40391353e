/*
 * Holds two color resource id values as public static int fields.
 */
package app.resid;

/**
 * Resource id values.
 */
public final class ColorResIds {

    public static int colorFirst = 2131492917;

    public static int colorSecond = 2131492990;
}
