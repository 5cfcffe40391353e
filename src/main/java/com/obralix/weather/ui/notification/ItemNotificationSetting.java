/*
 * Inflates a two-line row (icon, title, subtitle) into this layout and fills it from XML
 * attributes. Once built, only the subtitle can be changed, through setTextValue.
 */
package com.obralix.weather.ui.notification;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.lifecycle.StyleableIds;

import app.binding.TwoLineBinding;

public final class ItemNotificationSetting extends LinearLayout {
    private final Context context;
    private final TwoLineBinding binding;

    private int iconResId;
    private String title;
    private String description;

    public ItemNotificationSetting(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // attachToParent is true, so the bound views become children of this layout at once and
        // need no addView.
        TwoLineBinding binding = TwoLineBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;

        // These defaults remain when no attributes are given. In that case the bound views keep
        // whatever the inflated layout defines.
        iconResId = -1;
        title = "";
        description = "";

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ItemNotificationSetting);

            iconResId = typedArray.getResourceId(StyleableIds.ItemNotificationSetting_icon, -1);
            title = typedArray.getText(StyleableIds.ItemNotificationSetting_title).toString();
            CharSequence descriptionAttr = typedArray.getText(StyleableIds.ItemNotificationSetting_description);
            // A missing description attribute becomes an empty subtitle rather than null.
            description = descriptionAttr != null ? descriptionAttr.toString() : "";

            // The TypedArray is recycled once every value is copied out. It must not be read after
            // this point.
            typedArray.recycle();

            binding.titleText.setText(title);
            binding.subtitleText.setText(description);
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, iconResId));
        }
    }

    /**
     * Replaces only the shown subtitle. The description field keeps its value from the attributes.
     */
    public final void setTextValue(String text) {
        binding.subtitleText.setText(text);
    }
}
