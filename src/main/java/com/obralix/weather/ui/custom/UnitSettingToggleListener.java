/*
 * Forwards a value chosen in the inner toggle to the listener of the owning settings row, passing
 * that row as the source view, and does nothing while no listener is set.
 */
package com.obralix.weather.ui.custom;

import android.view.View;

import androidx.annotation.NonNull;

import ui.widget.OnViewStringListener;

public final class UnitSettingToggleListener implements OnViewStringListener {

    final UnitSettingItemView itemView;

    UnitSettingToggleListener(UnitSettingItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSelect(@NonNull View view, @NonNull String value) {
        OnViewStringListener listener = UnitSettingItemView.getValueListener(itemView);
        if (listener != null) {
            listener.onSelect(itemView, value);
        }
    }
}
