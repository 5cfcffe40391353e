/*
 * Builds one settings row with an icon, a title, and either a two-option unit toggle or a
 * selection text, set up from XML attributes or the public setters. The row layout is inflated
 * into this frame. When attributes are given, their values are read once and pushed through the
 * same setters a caller can use later. Toggle changes reach callers through a relay: the inner
 * toggle notifies the relay, which reads the listener stored here through the static accessor and
 * forwards the value with this row as the source view.
 */
package com.obralix.weather.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.binding.UnitToggleRowBinding;
import app.lifecycle.OceanPreset;
import ui.widget.OnViewStringListener;

public final class UnitSettingItemView extends FrameLayout {

    private UnitToggleRowBinding binding;
    private OnViewStringListener valueListener;

    /**
     * Display mode read from the mode attribute, 0 by default; only 1 and 2 make anything visible
     * in setUnitSettingMode.
     */
    private int mode;

    /**
     * The single relay registered on the inner toggle; it looks up valueListener at each
     * selection, so it forwards to the latest listener set here.
     */
    private final UnitSettingToggleListener toggleRelay = new UnitSettingToggleListener(this);

    public UnitSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Static accessor used by the relay, which cannot read the private field from its own class;
     * returns null until a listener is set.
     */
    public static OnViewStringListener getValueListener(UnitSettingItemView view) {
        return view.valueListener;
    }

    private void initViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflated without a parent, then added as a child of this frame.
        binding = UnitToggleRowBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, OceanPreset.UnitSettingItemView);
            // -1 marks a missing icon attribute, and the iconRes > 0 check below then keeps the
            // layout's own image.
            int iconRes = ta.getResourceId(OceanPreset.UnitSettingItemView_icon, -1);
            int iconColor = ta.getColor(OceanPreset.UnitSettingItemView_iconColor, Color.WHITE);
            int primaryColor = ta.getColor(OceanPreset.UnitSettingItemView_titleColor, Color.WHITE);
            // Missing text attributes become empty strings, so the non-null setters below never
            // receive null.
            String title = ta.hasValue(OceanPreset.UnitSettingItemView_title) ? ta.getText(OceanPreset.UnitSettingItemView_title).toString() : "";
            String textLeft = ta.hasValue(OceanPreset.UnitSettingItemView_toggleLeft) ? ta.getText(OceanPreset.UnitSettingItemView_toggleLeft).toString() : "";
            String textRight = ta.hasValue(OceanPreset.UnitSettingItemView_toggleRight) ? ta.getText(OceanPreset.UnitSettingItemView_toggleRight).toString() : "";
            String toggleValue = ta.hasValue(OceanPreset.UnitSettingItemView_toggleValue) ? ta.getText(OceanPreset.UnitSettingItemView_toggleValue).toString() : "";
            String selectValue = ta.hasValue(OceanPreset.UnitSettingItemView_selectionValue) ? ta.getText(OceanPreset.UnitSettingItemView_selectionValue).toString() : "";
            mode = ta.getInt(OceanPreset.UnitSettingItemView_mode, 0);

            UnitToggleRowBinding b = binding;
            if (iconRes > 0) {
                b.iconImage.setImageResource(iconRes);
            }
            // The tint applies even without a custom icon, and it is white when no icon color is
            // given.
            b.iconImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            b.secondText.setText(title);
            b.secondText.setTextColor(primaryColor);

            // With the default mode 0, both the toggle and the selection row stay hidden, although
            // their texts are still filled in.
            setUnitSettingMode(mode);
            setToggleTexts(textLeft, textRight);
            // An empty toggleValue makes the inner toggle select its left option.
            setToggleSelectValue(toggleValue);
            setSelectionValue(selectValue);

            // Returns the TypedArray to the framework once every value has been read; it must not
            // be read after this.
            ta.recycle();
        }
    }

    public void setUnitSettingMode(int mode) {
        UnitToggleRowBinding b = binding;
        // Both optional parts are hidden first, so any mode other than 1 or 2 leaves neither
        // visible.
        b.firstLayout.setVisibility(View.GONE);
        b.unitToggle.setVisibility(View.GONE);
        // 1 shows the toggle, 2 shows the selection row
        switch (mode) {
            case 1:
                b.unitToggle.setVisibility(View.VISIBLE);
                break;
            case 2:
                b.firstLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setToggleTexts(@NonNull String textLeft, @NonNull String textRight) {
        UnitToggleRowBinding b = binding;
        b.unitToggle.setTextLeft(textLeft);
        b.unitToggle.setTextRight(textRight);
    }

    /**
     * Changes the selected side without notifying the listener, because UnitToggleView notifies
     * only on clicks.
     */
    public void setToggleSelectBySide(boolean isLeft) {
        UnitToggleRowBinding b = binding;
        b.unitToggle.setSelectBySide(isLeft);
    }

    public void setToggleSelectValue(@NonNull String value) {
        UnitToggleRowBinding b = binding;
        b.unitToggle.setSelectValue(value);
    }

    /**
     * Stores the listener and registers the relay on the toggle; the listener then receives this
     * row, not the inner toggle, as the view.
     */
    public void setToggleValueChangedListener(@NonNull OnViewStringListener listener) {
        this.valueListener = listener;
        UnitToggleRowBinding b = binding;
        b.unitToggle.setToggleValueChangedListener(toggleRelay);
    }

    public void setIcon(@DrawableRes int iconRes) {
        UnitToggleRowBinding b = binding;
        b.iconImage.setImageResource(iconRes);
    }

    public void setIconColor(@ColorInt int iconColor) {
        UnitToggleRowBinding b = binding;

        b.iconImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Text of the selection row that mode 2 shows.
     */
    public void setSelectionValue(@NonNull String value) {
        UnitToggleRowBinding b = binding;
        b.firstText.setText(value);
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getContext().getString(resId));
    }

    public void setTitle(String title) {
        UnitToggleRowBinding b = binding;
        b.secondText.setText(title);
    }

    public void setTitleColor(int color) {
        UnitToggleRowBinding b = binding;
        b.secondText.setTextColor(color);
    }
}
