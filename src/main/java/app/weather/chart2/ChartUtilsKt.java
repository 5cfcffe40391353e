/*
 * Converts weather values to the unit shown on the chart and scales them into a 0..1 range; every
 * public helper routes through one of the two private functions.
 */
package app.weather.chart2;

import com.obralix.weathersdk.models.base.DualValuable;
import com.obralix.weathersdk.models.base.Valuable;

import kotlin.jvm.internal.Intrinsics;

public final class ChartUtilsKt {
    public static final float displayValue(Valuable valuable, boolean toCelsius) {
        Intrinsics.checkNotNullParameter(valuable, "<this>");
        return convertUnit(valuable.getValue(), toCelsius);
    }

    public static final float firstDisplayValue(DualValuable dualValuable, boolean toCelsius) {
        Intrinsics.checkNotNullParameter(dualValuable, "<this>");
        return convertUnit(dualValuable.getFirstValue(), toCelsius);
    }

    public static final float secondDisplayValue(DualValuable dualValuable, boolean toCelsius) {
        Intrinsics.checkNotNullParameter(dualValuable, "<this>");
        return convertUnit(dualValuable.getSecondValue(), toCelsius);
    }

    public static final float normalizeRatio(float value, float minVal, float maxVal) {
        return normalize(value, minVal, maxVal);
    }

    public static final float toDisplayUnit(float fahrenheit, boolean toCelsius) {
        return convertUnit(fahrenheit, toCelsius);
    }

    /**
     * Input is in Fahrenheit, and the result is a whole number held as a float. Example: 70 with
     * toCelsius gives (70 - 32) / 1.8 = 21.1, rounded to 21; without toCelsius, 70.4 gives 70.
     */
    private static final float convertUnit(float value, boolean toCelsius) {
        if (toCelsius) {
            return kotlin.math.MathKt.roundToInt((value - 32f) / 1.8f);
        } else {
            return kotlin.math.MathKt.roundToInt(value);
        }
    }

    /**
     * The third parameter is the range (max minus min), not the maximum. Example: value 15, min
     * 10, range 20 gives 0.25. A zero range, as in a flat series, gives 0.5, so the line sits at
     * mid-height.
     */
    private static final float normalize(float value, float minVal, float deltaVal) {
        float difference = 0.5f;
        if (deltaVal != 0.0f) {
            difference = (value - minVal) / deltaVal;
        }
        return difference;
    }
}
