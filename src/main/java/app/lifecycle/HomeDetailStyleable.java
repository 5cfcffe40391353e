/*
 * Three attribute ids, with index constants 0 to 2 giving their positions in the array.
 */
package app.lifecycle;

public final class HomeDetailStyleable {
    public static int[] STYLEABLE = {0x7f010003, 0x7f01001b, 0x7f01001c};
    public static int ICON = 0;
    public static int SUBTITLE = 1;
    public static int SUMMARY = 2;
}
