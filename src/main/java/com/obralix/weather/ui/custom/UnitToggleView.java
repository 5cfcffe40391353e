/*
 * Two-option toggle in which the left and right texts are both the displayed options and the
 * selectable values, and the selected one gets a side-specific background. valuePair mirrors the
 * two texts and selectValue holds the current choice, and the selection setters keep the
 * highlighted side in step with them. A click on a side selects its value and notifies the
 * listener only when the selection actually changes; the programmatic setters change it without
 * notifying.
 */
package com.obralix.weather.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.binding.TwoTextBinding;
import app.lifecycle.DrawableIds;
import app.lifecycle.OceanPreset;
import kotlin.Pair;
import ui.widget.OnViewStringListener;

public final class UnitToggleView extends FrameLayout {

    private TwoTextBinding binding;
    /**
     * First is the left text and second the right; both start empty, so comparisons work before
     * any text is set.
     */
    private Pair<String, String> valuePair = new Pair<>("", "");
    private String selectValue = "";

    private OnViewStringListener valueListener;

    public UnitToggleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        binding = TwoTextBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, OceanPreset.UnitToggleView);
            CharSequence textLeft = ta.getText(OceanPreset.UnitToggleView_textLeft);
            CharSequence textRight = ta.getText(OceanPreset.UnitToggleView_textRight);
            // Without a selectValue attribute, the left text starts out selected.
            CharSequence selectValue = ta.hasValue(OceanPreset.UnitToggleView_selectValue) ? ta.getText(OceanPreset.UnitToggleView_selectValue) : textLeft;
            // Texts are set before the selection so that setSelectValue compares against the new
            // pair.
            setTextLeft(textLeft.toString());
            setTextRight(textRight.toString());
            setSelectValue(selectValue.toString());

            ta.recycle();
        }

        // Clicking a side selects its value and notifies the listener
        TwoTextBinding b = binding;

        b.primaryText.setOnClickListener(view -> {
            // Clicking the side that is already selected does nothing, so the listener sees only
            // real changes.
            if (!valuePair.getFirst().equals(selectValue)) {
                setSelectValue(valuePair.getFirst());
                if (valueListener != null) {
                    valueListener.onSelect(this, valuePair.getFirst());
                }
            }
        });

        b.secondaryText.setOnClickListener(view -> {
            if (!valuePair.getSecond().equals(selectValue)) {
                setSelectValue(valuePair.getSecond());
                if (valueListener != null) {
                    valueListener.onSelect(this, valuePair.getSecond());
                }
            }
        });
    }

    public void setTextLeft(@StringRes int resId) {
        setTextLeft(getContext().getString(resId));
    }

    public void setTextRight(@StringRes int resId) {
        setTextRight(getContext().getString(resId));
    }

    public void setTextLeft(@NonNull String text) {
        binding.primaryText.setText(text);
        // The pair is rebuilt with the new left text; the selection highlight is not redrawn here.
        valuePair = new Pair<>(text, valuePair.getSecond());
    }

    public void setTextRight(@NonNull String text) {
        binding.secondaryText.setText(text);
        valuePair = new Pair<>(valuePair.getFirst(), text);
    }

    public void setSelectValue(@NonNull String selectValue) {
        this.selectValue = selectValue;
        // An empty value falls back to the left option
        if (selectValue.length() == 0) {
            this.selectValue = valuePair.getFirst();
        }

        // Any value other than the left text highlights the right side, even one matching neither
        // option; when both texts are equal, the left side wins.
        if (valuePair.getFirst().equals(this.selectValue)) {
            binding.primaryText.setBackgroundResource(DrawableIds.bgUnitToggleLeft);
            binding.secondaryText.setBackground(null);
        } else {
            binding.secondaryText.setBackgroundResource(DrawableIds.bgUnitToggleRight);
            binding.primaryText.setBackground(null);
        }
    }

    /**
     * Selects by side rather than by value, skipping the empty-value fallback and never calling
     * the listener.
     */
    public void setSelectBySide(boolean isLeft) {
        if (isLeft) {
            selectValue = valuePair.getFirst();
            binding.primaryText.setBackgroundResource(DrawableIds.bgUnitToggleLeft);
            binding.secondaryText.setBackground(null);
        } else {
            selectValue = valuePair.getSecond();
            binding.secondaryText.setBackgroundResource(DrawableIds.bgUnitToggleRight);
            binding.primaryText.setBackground(null);
        }
    }

    public void setToggleValueChangedListener(@NonNull OnViewStringListener listener) {
        this.valueListener = listener;
    }
}
