package app.weather.chart2;

import com.obralix.weathersdk.models.base.DualValuable;
import com.obralix.weathersdk.models.base.Valuable;

import kotlin.jvm.internal.Intrinsics;

public final class ChartUtilsKt {
    public static final float displayValue(Valuable valuable, boolean isFahrenheit) {
        Intrinsics.checkNotNullParameter(valuable, "<this>");
        return convertUnit(valuable.getValue(), isFahrenheit);
    }

    public static final float firstDisplayValue(DualValuable dualValuable, boolean isFahrenheit) {
        Intrinsics.checkNotNullParameter(dualValuable, "<this>");
        return convertUnit(dualValuable.getFirstValue(), isFahrenheit);
    }

    public static final float secondDisplayValue(DualValuable dualValuable, boolean isFahrenheit) {
        Intrinsics.checkNotNullParameter(dualValuable, "<this>");
        return convertUnit(dualValuable.getSecondValue(), isFahrenheit);
    }

    /**
     * The third argument is a range (max minus min), not a maximum.
     */
    public static final float normalizeRatio(float value, float minVal, float maxVal) {
        return normalize(value, minVal, maxVal);
    }

    public static final float toDisplayUnit(float tempCelsius, boolean isFahrenheit) {
        return convertUnit(tempCelsius, isFahrenheit);
    }

    private static final float convertUnit(float value, boolean isFahrenheit) {
        if (isFahrenheit) {
            Float temperatureValue = (value - 32f) / 1.8f;
            return kotlin.math.MathKt.roundToInt(temperatureValue);
        } else {
            Float temperatureValue = value;
            return kotlin.math.MathKt.roundToInt(temperatureValue);
        }
    }

    /**
     * Maps minVal to 0 and minVal + deltaVal to 1; for example, 15 with min 10 and delta 20 gives
     * 0.25. A zero delta returns 0.5 instead of dividing by zero.
     */
    private static final float normalize(float value, float minVal, float deltaVal) {
        float difference = 0.5f;
        if (deltaVal != 0.0f) {
            difference = (value - minVal) / deltaVal;
        }
        return difference;
    }
}
