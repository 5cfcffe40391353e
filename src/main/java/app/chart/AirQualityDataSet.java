/*
 * Bar data set that colours each bar by its own value. getColor reads the y value of the entry at
 * the index and passes it, with the pollutant type given at construction, to AirState, then
 * resolves that state's primary colour resource through the application context.
 */
package app.chart;

import com.blankj.utilcode.util.Utils;
import com.weather.airquality.utils.AirState;

import java.util.List;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class AirQualityDataSet extends BarDataSet {

    private final String pollutantType;

    public AirQualityDataSet(List<BarEntry> yVals, String label, String pollutantType) {
        super(yVals, label);
        this.pollutantType = pollutantType;
    }

    @Override
    public int getColor(int index) {
        float chartY = getEntryForIndex(index).getY();
        int color = androidx.core.content.ContextCompat.getColor(Utils.getApp(), AirState.fromPollutantConcentrationValue(pollutantType, chartY).getPrimaryColor());
        return color;
    }

}
