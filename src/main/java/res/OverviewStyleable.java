/*
 * One-entry attribute array, with the index of its only entry.
 */
package res;

public final class OverviewStyleable {
    public static int[] STYLEABLE = {0x7f010013};
    public static int MORE_BUTTON_VISIBLE = 0;
}
