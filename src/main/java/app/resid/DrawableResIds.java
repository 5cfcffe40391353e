/*
 * Holds two drawable resource id values as public static int fields.
 */
package app.resid;

/**
 * Resource id values.
 */
public final class DrawableResIds {

    public static int drawableFirst = 2131231221;

    public static int drawableSecond = 2131231247;
}
