/*
 * Holds the resource id of a theme under the name theme.
 */
package res;

public final class EarthPreset {
    public static int theme = 0x7f130001;
}
