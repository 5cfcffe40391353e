/*
 * Combines a text label and a DotAnimatedTextView, both inflated from one layout into this
 * container, and styles them together from XML attributes. The constructor inflates the layout and
 * applies the attributes once. After that, callers change the text, colour and size through the
 * setters, which forward to whichever child was found. Start and stop calls go to the dot view and
 * also set the flag that isAnimating reports.
 */
package com.obralix.weather.utils.dotanimatetext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import res.Styleable;

public final class TextAndAnimationView extends LinearLayout {

    private TextView textView;
    private DotAnimatedTextView dotTextView;
    /**
     * Only startAnimation and stopAnimation change this flag; resetAnimation leaves it as it was,
     * so it reflects the last start or stop call.
     */
    private boolean animating;

    public TextAndAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void setDotCount(int dotCount) {
        if (this.dotTextView != null) {
            this.dotTextView.setDotCount(dotCount);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // lookups below must come after it.
        View.inflate(context, Layouts.text_and_animation_view, this);

        this.textView = findViewById(Ids.text_view);
        this.dotTextView = findViewById(Ids.dot_text_view);

        final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TextAndAnimationView, 0, 0);
        try {
            CharSequence text = a.getText(Styleable.TextAndAnimationView_text);
            CharSequence hint = a.getText(Styleable.TextAndAnimationView_textHint);
            int color = a.getInt(Styleable.TextAndAnimationView_textColor, 0);
            float textSize = a.getFloat(Styleable.TextAndAnimationView_textSize, 0.0f);
            int dotCount = a.getInt(Styleable.TextAndAnimationView_dotCount, 0);

            // A null or zero value is treated as an absent attribute, and the layout's own default
            // stays. A colour of 0 or a size of 0 written in XML is therefore ignored as well.
            if (text != null) {
                setText(text);
            }
            if (hint != null) {
                setTextHint(hint);
            }
            if (color != 0) {
                setTextColor(color);
            }
            if (textSize != 0.0f) {
                setTextSize(textSize);
            }
            if (dotCount != 0) {
                setDotCount(dotCount);
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if one of the setters
            // throws.
            a.recycle();
        }
    }

    private void setTextHint(CharSequence hint) {
        if (this.textView != null) {
            this.textView.setHint(hint);
        }
    }

    /**
     * The size goes to both children so the dots keep the same scale as the text;
     * TextView.setTextSize(float) reads the value as scaled pixels.
     */
    private void setTextSize(float textSize) {
        if (this.textView != null) {
            this.textView.setTextSize(textSize);
        }
        if (this.dotTextView != null) {
            this.dotTextView.setTextSize(textSize);
        }
    }

    public final void resetAnimation() {
        if (this.dotTextView != null) {
            this.dotTextView.resetAnimation();
        }
    }

    public final boolean isAnimating() {
        return this.animating;
    }

    public final void startAnimation() {
        this.animating = true;
        if (this.dotTextView != null) {
            this.dotTextView.startAnimation();
        }
    }

    public final void stopAnimation() {
        this.animating = false;
        if (this.dotTextView != null) {
            this.dotTextView.stopAnimation();
        }
    }

    public final void setText(CharSequence text) {
        if (this.textView != null) {
            this.textView.setText(text);
        }
    }

    public final void setTextColor(int color) {
        if (this.textView != null) {
            this.textView.setTextColor(color);
        }
        if (this.dotTextView != null) {
            this.dotTextView.setTextColor(color);
        }
    }
}
