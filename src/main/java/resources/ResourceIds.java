package resources;

// Attribute id arrays with the index constants used to read them
/**
 * The attrs keep their entry numbers under type 0x01: aapt v1 only builds with attr as the first type
 * (0x7f04018c, 0x7f040193, 0x7f0404ad before).
 */
public final class ResourceIds {
    /**
     * modeLast and modeNone are never assigned, so both are 0.
     */
    public static int modeFirst = 1;
    public static int modeLast;
    public static int modeNone;
    public static int modeSecond = 2;
    public static int[] singleAttrId = {2130772371};
    public static int[] attrIds = {2130772364, 2130772371, 2130773165};
    public static int[] BACKGROUND_VIEW = attrIds;
    public static int BACKGROUND_VIEW_PLACEHOLDER = modeNone;
    public static int BACKGROUND_VIEW_SKIP_REGISTRATION = modeFirst;
    public static int BACKGROUND_VIEW_CUSTOM_LAYER = modeSecond;
    public static int[] ICON_VIEW = singleAttrId;
    public static int ICON_VIEW_SKIP_REGISTRATION = modeLast;
}
