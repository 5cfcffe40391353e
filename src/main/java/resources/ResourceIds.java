package resources;

// Attribute id arrays with the index constants used to read them
public final class ResourceIds {
    /**
     * modeLast and modeNone are never assigned, so both are 0.
     */
    public static int modeFirst = 1;
    public static int modeLast;
    public static int modeNone;
    public static int modeSecond = 2;
    public static int[] singleAttrId = {2130968979};
    public static int[] attrIds = {2130968972, 2130968979, 2130969773};
}
