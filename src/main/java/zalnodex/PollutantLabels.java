/*
 * Maps a pollutant type code to its display label using a chain of equality checks, and is used
 * through the single INSTANCE because the constructor is private.
 */
package zalnodex;

import com.weather.airquality.models.PollutantType;

import kotlin.jvm.internal.Intrinsics;

public final class PollutantLabels {

    public static final PollutantLabels INSTANCE = new PollutantLabels();

    private PollutantLabels() {
    }

    public final String labelFor(@PollutantType String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The match is case-sensitive: "pm25" gives "PM2.5", while "PM25" or any unlisted code
        // gives "Unknown".
        return Intrinsics.areEqual("pm25", type)
                ? "PM2.5"
                : (Intrinsics.areEqual("pm10", type)
                ? "PM10"
                : (Intrinsics.areEqual("o3", type)
                ? "O3"
                : (Intrinsics.areEqual("no2", type)
                ? "NO2"
                : (Intrinsics.areEqual("so2", type)
                ? "SO2"
                : (Intrinsics.areEqual("co", type) ? "CO" : "Unknown")))));
    }
}
