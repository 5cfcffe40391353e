/*
 * Shows a drawable under a matrix scale type and rebuilds that matrix each time the view's frame
 * is set or it is laid out, so the image is resized uniformly to cover the padded area with any
 * excess falling past the right or bottom edge.
 */
package com.dravalor.theme.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

public class MatrixImageView extends AppCompatImageView
{
    public MatrixImageView(Context context)
    {
        super(context);
        initScaleType();
    }

    private void initScaleType()
    {
        // The view applies the matrix set in updateImageMatrix only while the scale type is
        // MATRIX.
        setScaleType(ScaleType.MATRIX);
    }

    // Scales the drawable uniformly so it fills the padded view area, anchored at the top-left.
    private void updateImageMatrix()
    {
        Drawable drawable = getDrawable();
        if (drawable == null)
        {
            return;
        }

        Matrix imageMatrix = getImageMatrix();

        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight= getHeight() - getPaddingTop() - getPaddingBottom();

        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();

        float scale;
        // Ratios are compared by cross-multiplying to avoid integer division; a 200x100 image in a
        // 100x100 area gives 20000 > 10000, so scale is 100/100 = 1 and 100 px of width fall
        // outside.
        if (imageWidth * viewHeight > imageHeight * viewWidth)
        {
            scale = (float)viewHeight / imageHeight;
        }
        else
        {
            scale = (float)viewWidth / imageWidth;
        }

        // setScale replaces the whole transform, so no translation is kept.
        imageMatrix.setScale(scale, scale);
        setImageMatrix(imageMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        updateImageMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b)
    {
        updateImageMatrix();
        return super.setFrame(l, t, r, b);
    }
}
