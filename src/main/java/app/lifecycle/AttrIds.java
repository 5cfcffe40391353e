/*
 * Holds named int values in public static fields that aren't final, so any code can reassign them
 * and readers always see the current value.
 */
package app.lifecycle;

public final class AttrIds {
    public static int attr_7f010021 = 2130772001;
    public static int attr_7f010022 = 2130772002;
    public static int attr_7f010035 = 2130772021;
    public static int attr_7f010036 = 2130772022;
    public static int enterAnim = 0x7f020000;
    public static int exitAnim = 0x7f020001;
    public static int warningTextIn = 0x7f020002;
    public static int warningTextOut = 0x7f020003;
}
