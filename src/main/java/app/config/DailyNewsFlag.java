/*
 * Decides once per day whether to show the daily weather news, using a calendar-date string kept
 * in preferences under FLAG_SHOW_WEATHER_NEWS. shouldShowWeatherNews first checks the enable flags
 * and then a configured time-of-day window. Showing is allowed only when the stored date differs
 * from today's date. storeTodayFlag writes today's date and rerolls a random minute offset, so
 * once it runs, the news is suppressed for the rest of that day. A separate counter limits how
 * many times the turn-off description is offered.
 */
package app.config;

import android.content.Context;

import java.util.Locale;
import java.util.Random;

import app.weather.model.TimeOfDay;

import app.locator.AppServiceLocator;

import app.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import utils.Logger;
import utils.NetworkUtils2;
import utils.Prefs;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DailyNewsFlag {
    public static final DailyNewsFlag INSTANCE = new DailyNewsFlag();

    private DailyNewsFlag() {}

    /**
     * Formats the current time as day/month/year, for example 05/03/2024. Two calls on the same
     * calendar day give equal strings, which is what the once-per-day comparison relies on.
     */
    private final String todayDateString() {
        DateTimeFormatter forPattern = DateTimeFormat.forPattern("dd/MM/yyyy");
        forPattern.withLocale(Locale.ENGLISH);
        String print = forPattern.print(System.currentTimeMillis());
        Intrinsics.checkNotNullExpressionValue(print, "print(...)");
        return print;
    }

    public final boolean shouldShowWeatherNews(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppPreferences orCreateCache = AppServiceLocator.Companion.getInstance().getOrCreateCache(context);
        // When canCheckRmForLockScreenAndNews is true, the local switch and the stored remote flag
        // must both be on. Otherwise only the local switch counts.
        if (orCreateCache.canCheckRmForLockScreenAndNews(context) ? orCreateCache.isWeatherNewsEnabled() && RemoteConfigManager.Companion.getInstance().isDailyNewsStored() : orCreateCache.isWeatherNewsEnabled()) {
            String stringFlag = Prefs.getString(context, "FLAG_SHOW_WEATHER_NEWS", "");
            Intrinsics.checkNotNull(stringFlag);
            // The very first call only initialises the flag with today's date and returns false.
            // The news therefore first becomes eligible on the following day.
            if (stringFlag.length() == 0) {
                storeTodayFlag(context);
                return false;
            }
            TimeOfDay dailyNewsStartTimeOfDay = orCreateCache.getDailyNewsStartTimeOfDay();
            TimeOfDay dailyNewsEndTimeOfDay = orCreateCache.getDailyNewsEndTimeOfDay();
            String dateTime = NetworkUtils2.getDateTime(System.currentTimeMillis(), "HH");
            Intrinsics.checkNotNullExpressionValue(dateTime, "getDateTime(...)");
            int parseInt = Integer.parseInt(dateTime);
            String dateTime2 = NetworkUtils2.getDateTime(System.currentTimeMillis(), "mm");
            Intrinsics.checkNotNullExpressionValue(dateTime2, "getDateTime(...)");
            int parseInt2 = Integer.parseInt(dateTime2);
            // The current time is compared hour first, then minute only on an equal hour, and both
            // window ends are inclusive. Example: with a start of 07:30, 07:15 fails because 15 <
            // 30, while 07:30 and 08:05 pass.
            if (parseInt >= dailyNewsStartTimeOfDay.getHour() && (parseInt != dailyNewsStartTimeOfDay.getHour() || parseInt2 >= dailyNewsStartTimeOfDay.getMinute())) {
                if (parseInt <= dailyNewsEndTimeOfDay.getHour() && (parseInt != dailyNewsEndTimeOfDay.getHour() || parseInt2 <= dailyNewsEndTimeOfDay.getMinute())) {
                    String todayDateString = todayDateString();
                    Logger.debug("\n---\nflagToday: " + todayDateString + "\nflagStored: " + stringFlag + "\n---");
                    // Returns true only when the stored date is not today's date.
                    return !Intrinsics.areEqual(stringFlag, todayDateString);
                }
            }
        }
        return false;
    }

    public final void storeTodayFlag(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Prefs.setString(context, "FLAG_SHOW_WEATHER_NEWS", todayDateString());
        generateRandomMinutes(context);
    }

    private final void generateRandomMinutes(Context context) {
        // nextInt(48) yields 0..47, so the stored value is a multiple of 5 from 0 to 235. For
        // example, a draw of 12 stores 60.
        int nextInt = new Random().nextInt(48) * 5;
        Prefs.setInt(context, "RANDOM_MINUTES", nextInt);
        Logger.debug("randomMinutes: " + nextInt);
    }

    /**
     * Writes today's flag only when none exists yet. An existing date is left as is, so this
     * cannot suppress a day that is already eligible.
     */
    public final void ensureFlagInitialized(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String flag = Prefs.getString(context, "FLAG_SHOW_WEATHER_NEWS", "");
        Intrinsics.checkNotNull(flag);
        if (flag.length() == 0) {
            storeTodayFlag(context);
        }
    }

    public final boolean shouldShowTurnOffDescription(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Integer countFlag = Prefs.getInt(context, "FLAG_COUNT_TURN_OFF_DESCRIPTION", 0);
        Intrinsics.checkNotNullExpressionValue(countFlag, "getInt(...)");
        // With the increment method below, this returns true while the stored count is 0..9, that
        // is for the first ten increments.
        return countFlag.intValue() < 10;
    }

    public final void incrementTurnOffDescriptionCount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Integer countFlag = Prefs.getInt(context, "FLAG_COUNT_TURN_OFF_DESCRIPTION", 0);
        Intrinsics.checkNotNullExpressionValue(countFlag, "getInt(...)");
        Prefs.setInt(context, "FLAG_COUNT_TURN_OFF_DESCRIPTION", countFlag.intValue() + 1);
    }
}
