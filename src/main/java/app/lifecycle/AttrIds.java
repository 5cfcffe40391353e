package app.lifecycle;

/**
 * Each value is its name's hex suffix in decimal: 0x7F010021 = 2130772001.
 */
public final class AttrIds {
    public static int attr_7f010021 = 2130772001;
    public static int attr_7f010022 = 2130772002;
    public static int attr_7f010035 = 2130772021;
    public static int attr_7f010036 = 2130772022;
}
