/*
 * Settings row that pairs icons with a title and a subtitle, filled from XML attributes when it is
 * inflated from a layout. Defaults are set first, then replaced by the styled attributes if an
 * attribute set is given. After construction, only the second text can change, through
 * setTextValue, and the first icon can be hidden.
 */
package com.obralix.weather.ui.daily_news;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.binding.IconTextPairBinding;
import resources.StyleableRes;

public final class ItemWeatherNewsSetting extends LinearLayout {
    private final Context context;
    private final IconTextPairBinding binding;
    private int iconResId;
    private String titleText;
    private String subtitleText;

    public ItemWeatherNewsSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        IconTextPairBinding inflate = IconTextPairBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
        this.iconResId = -1;
        this.titleText = "";
        this.subtitleText = "";
        // Without an attribute set, the defaults stay and no text or icon is put on the bound
        // views.
        if (attrs == null) {
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableRes.itemWeatherNewsSetting);
        this.iconResId = obtainStyledAttributes.getResourceId(StyleableRes.itemWeatherNewsSettingIcon, -1);
        this.titleText = obtainStyledAttributes.getText(StyleableRes.itemWeatherNewsSettingTitle).toString();
        CharSequence text = obtainStyledAttributes.getText(StyleableRes.itemWeatherNewsSettingSubtitle);
        // A missing subtitle becomes an empty string.
        this.subtitleText = text == null ? "" : text.toString();
        // The TypedArray is recycled once all three values are read into fields, so the bindings
        // below use those fields.
        obtainStyledAttributes.recycle();
        this.binding.firstText.setText(this.titleText);
        this.binding.secondText.setText(this.subtitleText);
        // The drawable goes to the second icon; the first icon keeps what the inflated layout
        // gives it.
        this.binding.secondIcon.setImageDrawable(ContextCompat.getDrawable(context, this.iconResId));

    }

    public final void hideIndicator() {
        // INVISIBLE hides the first icon but keeps its space, so the texts do not shift.
        this.binding.firstIcon.setVisibility(View.INVISIBLE);
    }

    public final void setTextValue(String text) {
        this.binding.secondText.setText(text);
    }
}
