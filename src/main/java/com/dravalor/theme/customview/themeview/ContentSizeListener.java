/*
 * Sizes the custom layer to the background view once layout has run: on the first global layout it
 * copies the owner's measured width and height into the layer, sets center-crop scaling, and then
 * removes itself so this happens only once.
 */
package com.dravalor.theme.customview.themeview;

import android.view.ViewTreeObserver;

import com.dravalor.theme.customview.CustomLayerView;
import com.dravalor.theme.customview.LayerScale;

public final class ContentSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CustomLayerView layer;
    final ThemeBackgroundView owner;

    ContentSizeListener( CustomLayerView layer, ThemeBackgroundView owner) {
        this.layer = layer;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        this.layer.setContentHeight(owner.getMeasuredHeight());
        this.layer.setContentWidth(owner.getMeasuredWidth());
        this.layer.setScaleType(LayerScale.Type.CENTER_CROP);
        this.layer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
