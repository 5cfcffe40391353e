/*
 * Implements LocationTextSource by formatting a QuietTime with the stored Android Context. The
 * short and long names return the same text, and a null time or a null formatted result gives an
 * empty string instead of null.
 */
package app.weather.location;

import android.content.Context;

import schedule.time.QuietTime;

import kotlin.jvm.internal.Intrinsics;

public final class LocationTextFormatter implements LocationTextSource {
    private final Context context;

    public LocationTextFormatter(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
    }

    @Override
    public String getShortName(QuietTime quietTime) {
        String quiteTime;
        return (quietTime == null || (quiteTime = quietTime.formatTime(this.context)) == null) ? "" : quiteTime;
    }

    @Override
    public String getLongName(QuietTime quietTime) {
        String quiteTime;
        return (quietTime == null || (quiteTime = quietTime.formatTime(this.context)) == null) ? "" : quiteTime;
    }
}
