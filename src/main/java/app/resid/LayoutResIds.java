/*
 * Holds two layout resource id values as public static int fields.
 */
package app.resid;

/**
 * Resource id values.
 */
public final class LayoutResIds {

    public static int layoutFirst = 2130903040;

    public static int layoutSecond = 2130903042;
}
