/*
 * Builds one tab item by inflating a binding, filling its icon and title from XML attributes once
 * at construction, then restyling it whenever the owner calls setSelectedLayout; selection drives
 * the icon tint, title weight and divider visibility, using the context stored at construction for
 * color lookup.
 */
package com.obralix.weather.ui.custom.home_tab_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.lifecycle.ColorIds;
import app.lifecycle.OceanPreset;

import app.binding.NewsItemBinding;

/**
 * This layout is used for single menu item in tab control on Home screen
 */

public final class ItemHomeTabLayout extends LinearLayout {

    private Context context;
    private NewsItemBinding binding;

    public ItemHomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;

        // The binding is inflated without a parent and then added as the only child, so layout
        // params on its XML root are not applied.
        binding = NewsItemBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, OceanPreset.ItemHomeTabLayout);
            final int icon = ta.getResourceId(OceanPreset.ItemHomeTabLayout_icon, -1);
            final CharSequence title = ta.getText(OceanPreset.ItemHomeTabLayout_title);

            // getResourceId returns -1 when the attribute is absent and valid ids are positive, so
            // this leaves the layout's own image in place.
            if (icon > 0) {
                binding.iconImage.setImageResource(icon);
            }

            if (title != null) {
                binding.titleText.setText(title);
            }

            ta.recycle();
        }
    }

    public void setSelectedLayout(boolean isSelected) {
        binding.contentLayout.setSelected(isSelected);
        binding.titleText.setSelected(isSelected);

        int color = isSelected ? ContextCompat.getColor(context, ColorIds.homeTabSelected) : ContextCompat.getColor(context, ColorIds.homeTabUnselected);
        // Requires an image already on iconImage; SRC_IN keeps the icon's shape and paints it
        // fully in the chosen color.
        binding.iconImage.getDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        binding.titleText.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        binding.contentLayout.setBackground(null);
        // INVISIBLE keeps the divider's space, so the item's height does not change when selection
        // flips.
        binding.divider.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

}
