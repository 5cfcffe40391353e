/*
 * One-entry attribute array; minHeightAttr is the index of that entry.
 */
package resources;

public final class OceanPreset {
    public static int[] attributes = {0x7f01002e};
    public static int minHeightAttr = 0;
}
