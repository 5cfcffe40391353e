package ui.widget;

import android.view.View;

import com.obralix.weather.ui.custom.AirQualityOverviewView;

/**
 * Forwards every click to AirQualityOverviewView.invokeClick, passing the clicked view.
 */
public final class AirQualityClickListener implements View.OnClickListener {

    public AirQualityClickListener(AirQualityOverviewView.OnViewClickListener onViewClickListener) {
    }

    @Override
    public final void onClick(View view) {
        AirQualityOverviewView.invokeClick(null, view);
    }
}
