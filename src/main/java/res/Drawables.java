/*
 * Drawable resource ids, one per named field, for code that uses them.
 */
package res;

public final class Drawables {
    public static int bgTimeline = 0x7f08000c;
    public static int icScrollToTop = 0x7f080056;
}
