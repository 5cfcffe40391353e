/*
 * Draws one drawable, set by resource id through setRawData, only between start and stop. It is
 * scaled with centre-crop into the content size, or into the view's size when that is 0. start,
 * stop, setRawData and setScaleType invalidate, but the content size setters do not, so set the
 * size before or together with one of those.
 */
package com.dravalor.theme.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The layer of a custom theme behind ThemeBackgroundView: a stand-in for the layered renderer that
 * draws the picture given as raw data (a drawable resource), scaled into the content size, while
 * started.
 */
public class CustomLayerView extends View {
    /**
     * Null after setRawData(0) or a failed lookup; onDraw then draws nothing.
     */
    private Drawable layer;
    private int contentWidth;
    private int contentHeight;
    private LayerScale.Type scaleType = LayerScale.Type.CENTER_CROP;
    private boolean running;

    public CustomLayerView(Context context) {
        super(context);
    }

    public void setRawData(int drawableRes) {
        layer = drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    public void setContentWidth(int width) {
        contentWidth = width;
    }

    public void setContentHeight(int height) {
        contentHeight = height;
    }

    public void setScaleType(LayerScale.Type type) {
        scaleType = type;
        invalidate();
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running || layer == null) {
            return;
        }
        int width = contentWidth > 0 ? contentWidth : getWidth();
        int height = contentHeight > 0 ? contentHeight : getHeight();
        // A drawable with no intrinsic size (reported as -1) takes the target size, so it fills it
        // at scale 1.
        int imageWidth = layer.getIntrinsicWidth() > 0 ? layer.getIntrinsicWidth() : width;
        int imageHeight = layer.getIntrinsicHeight() > 0 ? layer.getIntrinsicHeight() : height;
        if (width <= 0 || height <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // CENTER_CROP: the larger of the two scales covers both sides, centred.
        float scale = Math.max((float) width / imageWidth, (float) height / imageHeight);
        // Example: a 1000×500 image into 300×300 gives scale max(0.3, 0.6) = 0.6, drawn at
        // 600×300.
        int drawnWidth = Math.round(imageWidth * scale);
        int drawnHeight = Math.round(imageHeight * scale);
        // Negative offsets push the overflow equally off both sides: the 600 px width above gets
        // left -150.
        int left = (width - drawnWidth) / 2;
        int top = (height - drawnHeight) / 2;
        layer.setBounds(left, top, left + drawnWidth, top + drawnHeight);
        layer.draw(canvas);
    }
}
