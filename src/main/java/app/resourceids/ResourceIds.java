/*
 * Collects static int resource identifiers in one holder class with no methods. The fields are not
 * final, so their values can be reassigned at run time.
 */
package app.resourceids;

public final class ResourceIds {

    public static int resourceIdA = 0x7f070396;
    public static int resourceIdB = 0x7f0703ac;
    public static int resourceIdC = 0x7f0703ef;
    public static int resourceIdD = 0x7f070421;
    public static int resourceIdE = 0x7f07045e;
    public static int resourceIdF = 0x7f070464;

    /**
     * These entries carry descriptive names, unlike the lettered group above; each is read
     * directly as a static field.
     */
    public static int barChartPadding = 0x7f070001;
    public static int defaultLabelTextSize = 0x7f070002;
    public static int lineChartPadding = 0x7f070019;
    public static int listPadding = 0x7f07001a;
    public static int statusTextSize = 0x7f07001c;
}
