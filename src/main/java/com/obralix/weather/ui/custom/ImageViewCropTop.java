/*
 * Image view that scales its drawable to cover the padded content area. Any overflow runs off the
 * right or bottom edge, so the top-left corner stays fixed.
 */
package com.obralix.weather.ui.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewCropTop extends AppCompatImageView {

    public ImageViewCropTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    private void initScaleType() {
        // MATRIX is required for the view to draw with the matrix set in applyCropTopMatrix; the
        // other scale types compute their own matrix.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    // Scales the drawable to cover the view without translation, so its top edge stays anchored.
    private void applyCropTopMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Matrix matrix = getImageMatrix();

        int imageViewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int imageViewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        float scale;
        // Picks the larger of the two ratios so the image covers both sides. Example: a 100x100
        // drawable in an area 200 wide by 100 high compares 10000 against 20000, so scale is
        // 200/100 = 2, and the 200x200 result loses its bottom 100 pixels.
        if (drawableWidth * imageViewHeight > drawableHeight * imageViewWidth) {
            scale = (float) imageViewHeight / drawableHeight;
        } else {
            scale = (float) imageViewWidth / drawableWidth;
        }

        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyCropTopMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // This runs before super.setFrame, so getWidth and getHeight still report the old size
        // here. onLayout then recomputes the matrix with the new size.
        applyCropTopMatrix();
        return super.setFrame(l, t, r, b);
    }
}
