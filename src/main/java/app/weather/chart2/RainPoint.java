/*
 * Chart point for precipitation. Besides the curve data, it keeps the amount and kind of
 * precipitation and a warning level chosen from the value. The warning level supplies a colour,
 * and the description shows the original value as a percent.
 */
package app.weather.chart2;

import app.notification.WeatherFormatter;

import android.content.Context;

import com.obralix.weather.helper.weatherwarning.RainProbabilityLevel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RainPoint extends ChartPoint {
    private final double amount;
    private RainProbabilityLevel warning;
    private final RainType rainType;

    public RainPoint(float f, RainType rainType, double d) {
        super(f);
        Intrinsics.checkNotNullParameter(rainType, "rainType");
        this.rainType = rainType;
        this.amount = d;
        // The value is multiplied by 100 and truncated before the lookup, so 0.42 and 0.429 both
        // give 42.
        this.warning = RainProbabilityLevel.Companion.forValue((int) (f * 100.0f));
    }

    public final int getWarningColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return this.warning.getColor(context);
    }

    public final String getDescription() {
        return WeatherFormatter.INSTANCE.formatPercent(getOriginalValue());
    }

    /**
     * Constructor taking a bit mask: bit 2 substitutes RAIN for the type and bit 4 substitutes 0.0
     * for the amount; otherwise the passed values are used.
     */
    public /* synthetic */ RainPoint(float f, RainType rainType, double d, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(f, (i & 2) != 0 ? RainType.RAIN : rainType, (i & 4) != 0 ? 0.0d : d);
    }

    public final RainProbabilityLevel getWarning() {
        return this.warning;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final RainType getRainType() {
        return this.rainType;
    }
}
