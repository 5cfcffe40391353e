/*
 * Turns a View click into a call to AirQualityOverviewView.invokeClick, passing the stored
 * OnViewClickListener and the clicked view.
 */
package ui.widget;

import android.view.View;

import com.obralix.weather.ui.custom.AirQualityOverviewView;

public final class AirQualityClickListener implements View.OnClickListener {

    private final AirQualityOverviewView.OnViewClickListener onViewClickListener;

    public AirQualityClickListener(AirQualityOverviewView.OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public final void onClick(View view) {
        AirQualityOverviewView.invokeClick(this.onViewClickListener, view);
    }
}
