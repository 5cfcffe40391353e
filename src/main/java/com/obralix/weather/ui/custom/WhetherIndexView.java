/*
 * Header row whose icon, title and subtitle come from XML attributes; setDataIndex can later
 * replace the title.
 */
package com.obralix.weather.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.HeaderRowBinding;
import app.lifecycle.OceanPreset;

public final class WhetherIndexView extends FrameLayout {

    private HeaderRowBinding binding;

    public WhetherIndexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        binding = HeaderRowBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, OceanPreset.WhetherIndexView);
            // -1 means there is no icon attribute, and the layout's own image is then kept.
            int iconRes = ta.getResourceId(OceanPreset.WhetherIndexView_icon, -1);
            CharSequence title = ta.getText(OceanPreset.WhetherIndexView_title);
            CharSequence subtitle = ta.getText(OceanPreset.WhetherIndexView_subtitle);

            HeaderRowBinding b = binding;
            if (iconRes > 0) {
                b.icon.setImageResource(iconRes);
            }
            b.title.setText(title);
            b.subtitle.setText(subtitle);
            // Selecting both texts lets them scroll as a marquee when the layout sets that
            // ellipsize mode, because a TextView marquee runs only while selected.
            b.title.setSelected(true);
            b.subtitle.setSelected(true);
            ta.recycle();
        }
    }

    /**
     * Replaces only the title text; the subtitle and icon keep their attribute values.
     */
    public void setDataIndex(@NonNull String data) {
        HeaderRowBinding b = binding;
        b.title.setText(data);
    }
}
