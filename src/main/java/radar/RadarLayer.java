/*
 * Immutable value holding a radar layer's title, layer string and icon resource id. Equality,
 * hashing and text form all use these three fields, in the style of a Kotlin data class, and the
 * constructor rejects a null title or layer.
 */
package radar;

import kotlin.jvm.internal.Intrinsics;

public final class RadarLayer {

    private final String title;

    private final String layer;

    private final int icon;

    public RadarLayer(String title, String layer, int icon) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(layer, "layer");
        this.title = title;
        this.layer = layer;
        this.icon = icon;
    }

    public final int getIcon() {
        return icon;
    }

    public final String getLayer() {
        return layer;
    }

    public final String getTitle() {
        return title;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RadarLayer)) return false;
        RadarLayer radarLayer = (RadarLayer) other;
        if (!Intrinsics.areEqual(title, radarLayer.title)) return false;
        if (!Intrinsics.areEqual(layer, radarLayer.layer)) return false;
        return icon == radarLayer.icon;
    }

    public int hashCode() {
        // Folds title, then layer, then icon with multiplier 31, the same fields equals compares,
        // so equal layers always hash alike.
        return (title.hashCode() * 31 + layer.hashCode()) * 31 + icon;
    }

    public String toString() {
        return "RadarLayer(title=" + title + ", layer=" + layer + ", icon=" + icon + ")";
    }
}
