/*
 * Holds a styleable attribute array and the index of its single attribute.
 */
package lifecycle;

public final class StyleableIds {
    public static int[] DailyView = {0x7f01002e};
    public static int DailyView_useMinHeight = 0;
}
