/*
 * Holds the resource id of the spacing dimension in a static field.
 */
package dimens;

public final class Dimens {
    public static int spacing = 0x7f07001b;
}
