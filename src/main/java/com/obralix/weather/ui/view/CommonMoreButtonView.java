/*
 * setupView runs once, from the constructor. It builds a centered text view with fixed defaults
 * (size 15, 4 units of drawable padding, the theme text color). XML attributes can then override
 * the text, background, padding, icon and size before background and padding are applied to the
 * container. Without attributes only the defaults apply, with no icon and no ripple. applyIcon,
 * applyRipple and setCustomText are public and can change the button later.
 */
package com.obralix.weather.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.notification.AppUtils;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.lifecycle.ColorIds;
import app.lifecycle.DrawableIds;
import app.lifecycle.StyleableIds;

/**
 * A button made of a centered text with an optional trailing icon. Text, text size, padding,
 * background and the icon can be set through XML attributes.
 */
public final class CommonMoreButtonView extends RelativeLayout {
    /**
     * The single child view. It is assigned in setupView, so the public methods depend on the
     * constructor having run.
     */
    private AppCompatTextView appCompatTextView;

    public CommonMoreButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView(context, attrs);
    }

    private final void setupView(Context context, AttributeSet attrs) {
        // Setup appCompatTextView
        AppCompatTextView appCompatTextView = new AppCompatTextView(context);
        // setTextSize(float) is in sp. An XML textSize later replaces this in raw pixels.
        appCompatTextView.setTextSize(15.0f);
        appCompatTextView.setIncludeFontPadding(false);
        appCompatTextView.setTextColor(ContextCompat.getColor(context, ColorIds.moreButtonText));
        appCompatTextView.setCompoundDrawablePadding((int) AppUtils.instance.dpToPx(context,
                4));
        this.appCompatTextView = appCompatTextView;

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which switches the centering rule on.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        Unit unit = Unit.INSTANCE;
        addView(appCompatTextView, layoutParams);

        // One value from dpToPx serves as the default for both axes. Each axis is replaced only
        // when its own attribute is present.
        int horizontalPadding =
                (int) AppUtils.instance.dpToPx(context, 12);
        int backgroundRes = DrawableIds.bgMoreButton;
        int verticalPadding = horizontalPadding;

        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, StyleableIds.CommonMoreButtonView);

            this.appCompatTextView.setText(typedArray.getText(StyleableIds.CommonMoreButtonView_text));

            if (typedArray.hasValue(StyleableIds.CommonMoreButtonView_background)) {
                backgroundRes = typedArray.getResourceId(
                        StyleableIds.CommonMoreButtonView_background,
                        -1);
            }

            if (typedArray.hasValue(StyleableIds.CommonMoreButtonView_paddingHorizontal)) {
                // getDimensionPixelOffset truncates the dimension to whole pixels. The fallback 12
                // is used only if the present value cannot be read as a dimension.
                horizontalPadding = typedArray.getDimensionPixelOffset(StyleableIds.CommonMoreButtonView_paddingHorizontal,
                        12);
            }

            if (typedArray.hasValue(StyleableIds.CommonMoreButtonView_paddingVertical)) {
                verticalPadding = typedArray.getDimensionPixelOffset(StyleableIds.CommonMoreButtonView_paddingVertical,
                        12);
            }

            // The icon shows when showIcon is absent or true, and only an explicit false hides it.
            // For example, showIcon=false skips applyIcon and leaves text only.
            if (!typedArray.hasValue(StyleableIds.CommonMoreButtonView_showIcon)
                    || typedArray.getBoolean(StyleableIds.CommonMoreButtonView_showIcon, true)) {
                applyIcon();
            }

            if (typedArray.hasValue(StyleableIds.CommonMoreButtonView_textSize)) {
                int textSize = typedArray.getDimensionPixelSize(StyleableIds.CommonMoreButtonView_textSize, 0);

                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimensionPixelSize, which
                // already converted the value to pixels.
                this.appCompatTextView.setTextSize(0, textSize);
            }

            // The ripple is applied only inside this block, so a button built without attributes
            // gets none.
            applyRipple(context);
            typedArray.recycle();
        }

        // Apply background and padding
        setBackgroundResource(backgroundRes);
        // Set after the background because a background drawable with its own padding replaces the
        // view's padding when assigned.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public final void applyIcon() {
        // Puts the arrow in the end (right) slot at its intrinsic size, replacing any other
        // compound drawables.
        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                DrawableIds.icMoreButtonArrow, 0);
    }

    public final void applyRipple(Context context) {
        // setForeground on a non-FrameLayout view exists only from API 23 (M), so older devices
        // get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                TypedValue typedValue = new TypedValue();
                // resolveRefs is true, so resourceId points at the theme's actual
                // selectableItemBackground drawable.
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue,
                        true);
                // Any failure, such as a theme without the attribute, leaves the button without a
                // foreground.
                setForeground(ContextCompat.getDrawable(context, typedValue.resourceId));
            } catch (Exception ignored) {
                // Ignored
            }
        }
    }

    public final void setCustomText(int titleResId) {
        // Takes a string resource id and replaces any text set from XML.
        appCompatTextView.setText(titleResId);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
