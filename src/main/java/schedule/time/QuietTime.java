/*
 * Holds an epoch time and an offset, converted once in the constructor into a local DateTime
 * through DateFormatter. The hour, minute, total-minute and formatted-text getters all read that
 * cached value instead of converting again.
 */
package schedule.time;

import android.content.Context;

import app.notification.AppUtils;
import app.notification.DateFormatter;

import org.joda.time.DateTime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuietTime {

    public static final Companion Companion = new Companion(null);

    private final long epochMillis;

    private final int offset;

    private DateTime localTime;

    public QuietTime(long epochMillis, int offset) {
        this.epochMillis = epochMillis;
        this.offset = offset;
        this.localTime = DateFormatter.INSTANCE.zonedDateTime(epochMillis, offset);
    }

    public final int getHour() {
        return localTime.getHourOfDay();
    }

    public final int getMinute() {
        return localTime.getMinuteOfHour();
    }

    /**
     * The pattern comes from AppUtils for the given context and is printed against the cached
     * local time.
     */
    public final String formatTime(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String pattern = AppUtils.instance.getTimeFormatWithAmPm(context);
        String formatted = DateFormatter.INSTANCE.parsePattern(pattern).print(localTime);
        Intrinsics.checkNotNullExpressionValue(formatted, "print(...)");
        return formatted;
    }

    /**
     * Minutes since local midnight, from 0 to 1439; for example, 22:30 gives 22*60+30 = 1350.
     */
    public final int getTotalMinutes() {
        return (getHour() * 60) + getMinute();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
