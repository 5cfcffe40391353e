package app.resourceids;

/**
 * Fields are static but not final, so any code may reassign them.
 */
public final class ResourceIds {

    public static int resourceIdA = 0x7f070396;
    public static int resourceIdB = 0x7f0703ac;
    public static int resourceIdC = 0x7f0703ef;
    public static int resourceIdD = 0x7f070421;
    public static int resourceIdE = 0x7f07045e;
    public static int resourceIdF = 0x7f070464;

}
