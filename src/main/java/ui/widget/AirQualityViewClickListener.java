/*
 * Turns a View click into a call to AirQualityOverviewView.invokeLocationClick, passing the stored
 * OnViewClickListener, the overview view given at construction and the clicked view.
 */
package ui.widget;

import android.view.View;

import com.obralix.weather.ui.custom.AirQualityOverviewView;

public final class AirQualityViewClickListener implements View.OnClickListener {

    public final AirQualityOverviewView overviewView;

    private final AirQualityOverviewView.OnViewClickListener onViewClickListener;

    public AirQualityViewClickListener(AirQualityOverviewView.OnViewClickListener onViewClickListener, AirQualityOverviewView overviewView) {
        this.onViewClickListener = onViewClickListener;
        this.overviewView = overviewView;
    }

    @Override
    public final void onClick(View view) {
        AirQualityOverviewView.invokeLocationClick(onViewClickListener, overviewView, view);
    }
}
