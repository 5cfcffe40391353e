package app.chart;

import com.blankj.utilcode.util.Utils;
import com.weather.airquality.utils.AirState;

import java.util.List;

import y3.b_2;
import y3.c_2;

public class AirQualityDataSet extends b_2 {

    private final String pollutantType;

    public AirQualityDataSet(List<c_2> yVals, String label, String pollutantType) {
        super(yVals, label);
        this.pollutantType = pollutantType;
    }

    @Override
    public int F(int index) {
        float chartY = A(index).c();
        int color = androidx.core.content.ContextCompat.getColor(Utils.getApp(), AirState.fromPollutantConcentrationValue(pollutantType, chartY).getPrimaryColor());
        return color;
    }

}
