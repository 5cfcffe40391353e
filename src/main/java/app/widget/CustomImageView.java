/*
 * Adds nothing to AppCompatImageView: the one-argument constructor serves code, the two-argument
 * one layout inflation.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the chart items: a plain AppCompatImageView that can be made in code.
 */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
