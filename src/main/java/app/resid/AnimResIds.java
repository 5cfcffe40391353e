/*
 * Holds two animation resource id values as public static int fields.
 */
package app.resid;

/**
 * Resource id values.
 */
public final class AnimResIds {

    public static int animFirst = 2130771980;
    public static int animSecond = 2130771981;
}
