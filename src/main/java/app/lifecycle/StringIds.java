/*
 * Six string resource ids written as literals. They stay correct only while the build gives those
 * strings the same numbers.
 */
package app.lifecycle;

public final class StringIds {
    public static int collapse = 0x7f120044;
    public static int expand = 0x7f12005f;
    public static int widget_4x1 = 0x7f12016f;
    public static int widget_4x1_transparent = 0x7f120170;
    public static int widget_4x2 = 0x7f120171;
    public static int widget_4x2_transparent = 0x7f120172;
}
