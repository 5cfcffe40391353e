/*
 * String resource ids, one per named field, for code that uses them.
 */
package res;

public final class Strings {
    public static int addWidget = 0x7f120015;
    public static int msg_cannot_disable_switch = 0x7f1200cb;
    public static int widgetAddedSuffix = 0x7f120166;
}
