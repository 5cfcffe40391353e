/*
 * Holder of the scale-type enum, not instantiable; CustomLayerView starts with CENTER_CROP.
 */
package com.dravalor.theme.customview;

/**
 * How a CustomLayerView fits its layers into the content size it is given.
 */
public final class LayerScale {
    private LayerScale() {
    }

    public enum Type {
        /** Scales uniformly until both sides are covered, cutting off what overflows. */
        CENTER_CROP
    }
}
