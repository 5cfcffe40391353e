/*
 * Turns epoch milliseconds into display strings and derives date patterns from the user's date
 * format and 24-hour flag, both read from the preference cache reached through AppServiceLocator.
 * Most paths format with Joda-Time in a fixed zone built from a millisecond offset. formatMillis
 * and formatInZone use java.text.SimpleDateFormat, and formatShortDate falls back to the system
 * date setting when no format is chosen. formatWithPattern and formatPattern catch any failure,
 * log it and return an empty string; the other methods let exceptions propagate. The Calendar
 * helpers change their argument in place and share clearTime.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;

import app.util.LocaleUtils;
import app.locator.AppServiceLocator;
import utils.Logger;
import utils.NetworkUtils2;
import org.joda.time.DateTime;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {
    /**
     * Every method is static and no field holds state, so callers never need this instance; the
     * private constructor keeps it the only one.
     */
    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    /**
     * With a stored pattern, prints through Joda-Time in the default zone and lets an invalid
     * pattern's IllegalArgumentException escape; with an empty one, formats through java.text and
     * trims the result.
     */
    private static String formatShortDate(Context context, long time) {
        DateTime dateTime = new DateTime(time);
        dateTime.withZone(org.joda.time.DateTimeZone.UTC);
        String dateFormat = AppServiceLocator.companion.getInstance().getOrCreateCache(context).getDateFormat();
        if (dateFormat.length() == 0) {
            // No format chosen in the app: use the system date format
            Format mediumDateFormat;
            try {
                // Fallback order: the system date_format setting parsed by SimpleDateFormat in the
                // app locale, else Android's medium date format when that setting is empty or when
                // reading or parsing it throws.
                String string = Settings.System.getString(context.getContentResolver(), "date_format");
                if (TextUtils.isEmpty(string)) {
                    mediumDateFormat = DateFormat.getMediumDateFormat(context);
                } else {
                    Resources resources = context.getResources();
                    mediumDateFormat = new SimpleDateFormat(string, LocaleUtils.getLocale(resources));
                }
            } catch (Exception e) {
                e.printStackTrace();
                mediumDateFormat = DateFormat.getMediumDateFormat(context);
            }
            // java.text.Format accepts a Number here and reads it as epoch milliseconds.
            CharSequence text = mediumDateFormat.format(Long.valueOf(dateTime.getMillis()));
            // Trim leading and trailing whitespace
            int start = 0;
            int end = text.length() - 1;
            boolean startFound = false;
            while (start <= end) {
                // Characters at or below U+0020 count as whitespace, as in String.trim: start
                // advances to the first other character, then end walks back. For "  ab c " this
                // stops at start 2 and end 5, returning "ab c". Empty or all-blank text yields an
                // empty string.
                boolean isWhitespace = kotlin.jvm.internal.Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!isWhitespace) {
                        break;
                    }
                    end--;
                }
            }
            return text.subSequence(start, end + 1).toString();
        }
        String print = org.joda.time.format.DateTimeFormat.forPattern(dateFormat).print(dateTime);
        kotlin.jvm.internal.Intrinsics.checkNotNull(print);
        return print;
    }

    /**
     * Pairs parsePattern's formatter with the instant in a fixed-offset zone; Joda rejects offsets
     * of 24 hours or more either way with IllegalArgumentException, which formatPattern catches.
     */
    private static kotlin.Pair<org.joda.time.format.DateTimeFormatter, DateTime> createPatternAndDateTime(String pattern, int timezoneOffset, long time) {
        return new kotlin.Pair<>(parsePattern(pattern), new DateTime(time, org.joda.time.DateTimeZone.forOffsetMillis(timezoneOffset)));
    }

    /**
     * Does not throw when Joda rejects the pattern: the exception is swallowed and a formatter for
     * "MMM dd, yyyy" is returned, so a bad pattern still prints something.
     */
    public static org.joda.time.format.DateTimeFormatter parsePattern(String pattern) {
        try {
            org.joda.time.format.DateTimeFormatter forPattern = org.joda.time.format.DateTimeFormat.forPattern(pattern);
            kotlin.jvm.internal.Intrinsics.checkNotNull(forPattern);
            return forPattern;
        } catch (Exception e) {
            org.joda.time.format.DateTimeFormatter fallback = org.joda.time.format.DateTimeFormat.forPattern("MMM dd, yyyy");
            kotlin.jvm.internal.Intrinsics.checkNotNull(fallback);
            return fallback;
        }
    }

    /**
     * Zeroes the time fields in place and returns the same object so calls can be chained.
     */
    public static Calendar resetTime(Calendar calendar) {
        clearTime(calendar);
        return calendar;
    }

    /**
     * Prints the current instant with the user's date pattern, no weekday added, in the given
     * offset; failure yields an empty string.
     */
    public static String formatCurrentTime(Context context, int timezoneOffset) {
        return formatWithPattern(context, System.currentTimeMillis(), timezoneOffset, false);
    }

    /**
     * Returns the hour of day, 0 to 23, at the given offset: at 22:30 UTC with 3600000 it returns
     * 23.
     */
    public static int getCurrentOffset(int timezoneOffset) {
        return zonedDateTime(System.currentTimeMillis(), timezoneOffset).getHourOfDay();
    }

    /**
     * The 24-hour flag picks "EEE HH:mm" or "EEE hh:mm a", giving e.g. "Mon 14:05" or "Mon 02:05
     * PM" for the same instant; reading the cache is not guarded.
     */
    public static String formatDayTime(Context context, int timezoneOffset) {
        AppServiceLocator locator = AppServiceLocator.companion.getInstance();
        if (locator.getOrCreateCache(context).isTimeFormatEnabled()) {
            return formatPattern(System.currentTimeMillis(), timezoneOffset, "EEE HH:mm");
        }
        return formatPattern(System.currentTimeMillis(), timezoneOffset, "EEE hh:mm a");
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(Context context, long time, int timezoneOffset) {
        return formatWithPattern(context, time, timezoneOffset, false);
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatWithPattern(Context context, long time, int timezoneOffset, boolean addWeekday) {
        try {
            DateTime dateTime = new DateTime(time, org.joda.time.DateTimeZone.forOffsetMillis(timezoneOffset));
            String datePattern = getDatePattern(context, addWeekday);
            org.joda.time.format.DateTimeFormatter forPattern = org.joda.time.format.DateTimeFormat.forPattern(datePattern);
            String print = forPattern.print(dateTime);
            return print;
        } catch (Exception e) {
            Logger.logException(e);
            return "";
        }
    }

    public static String getDatePattern(Context context, boolean addWeekday) {
        try {
            String dateFormat = AppServiceLocator.companion.getInstance().getOrCreateCache(context).getDateFormat();
            // Adds "EEE, " only when a weekday is requested and the pattern lacks "EEE"
            // (case-sensitive): "dd/MM/yyyy" becomes "EEE, dd/MM/yyyy", while "EEE, MMM dd" stays
            // as is. If the cache throws, "MMM dd, yyyy" is returned whatever addWeekday is.
            return addWeekday && !kotlin.text.StringsKt.contains(dateFormat, "EEE", false) ? "EEE, " + dateFormat : dateFormat;
        } catch (Exception e) {
            return "MMM dd, yyyy";
        }
    }

    /**
     * Unlike formatWithPattern, a pattern Joda rejects is replaced by parsePattern's fallback
     * instead of producing an empty string; only other failures, such as a bad offset, return
     * empty.
     */
    public static String formatPattern(long time, int timezoneOffset, String pattern) {
        try {
            kotlin.Pair<org.joda.time.format.DateTimeFormatter, DateTime> patternAndDateTime = createPatternAndDateTime(pattern, timezoneOffset, time);
            String print = patternAndDateTime.component1().print(patternAndDateTime.component2());
            return print;
        } catch (Exception e) {
            Logger.logException(e);
            return "";
        }
    }

    public static DateTime zonedDateTime(long time, int timezoneOffset) {
        return new DateTime(time, org.joda.time.DateTimeZone.forOffsetMillis(timezoneOffset));
    }

    /**
     * The weekday from NetworkUtils2.formatDate with "EEE" is prepended with ", " only when the
     * short date does not already contain it (case-sensitive), so a pattern holding EEE gets no
     * doubled weekday. Then comes the time as HH:mm or hh:mm a per the 24-hour flag, and the whole
     * is trimmed.
     */
    public static String formatDateAndTime(Context context, long time) {
        StringBuilder sb = new StringBuilder();
        DateTime dateTime = new DateTime(time);
        dateTime.withZone(org.joda.time.DateTimeZone.UTC);
        String formatDate = NetworkUtils2.formatDate(dateTime.getMillis(), "EEE");
        String formatShortDate = formatShortDate(context, time);
        kotlin.jvm.internal.Intrinsics.checkNotNull(formatDate);
        if (!kotlin.text.StringsKt.contains(formatShortDate, formatDate, false)) {
            sb.append(formatDate).append(", ");
        }
        sb.append(formatShortDate).append(" ");
        AppServiceLocator locator = AppServiceLocator.companion.getInstance();
        sb.append(NetworkUtils2.formatDate(Long.valueOf(dateTime.getMillis()), locator.getOrCreateCache(context).isTimeFormatEnabled() ? "HH:mm" : "hh:mm a"));
        CharSequence text = sb.toString();
        // Trim leading and trailing whitespace
        int start = 0;
        int end = text.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            boolean isWhitespace = kotlin.jvm.internal.Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }
                end--;
            }
        }
        return text.subSequence(start, end + 1).toString();
    }

    /**
     * Drops the year from each listed pattern while keeping the day and month order, and reduces
     * the two weekday patterns to their date part; any other value, including an empty one, gives
     * "MM/dd".
     */
    public static String getShortDatePattern(Context context) {
        String dateFormat = AppServiceLocator.companion.getInstance().getOrCreateCache(context).getDateFormat();
        // The hashCode picks a candidate and equals confirms it, so a value that only shares a
        // hash breaks out to the default.
        switch (dateFormat.hashCode()) {
            case 395458598:
                if (dateFormat.equals("EEE, dd MMM")) {
                    return "dd MMM";
                }
                break;
            case -1496115641:
                if (dateFormat.equals("MMM dd, yyyy")) {
                    return "MMM dd";
                }
                break;
            case -737909927:
                if (dateFormat.equals("MM-dd-yyy")) {
                    return "MM-dd";
                }
                break;
            case -873520269:
                if (dateFormat.equals("dd MMM yyyy")) {
                    return "dd MMM";
                }
                break;
            case 156787200:
                if (dateFormat.equals("dd-MM-yyyy")) {
                    return "dd-MM";
                }
                break;
            case -650712384:
                if (dateFormat.equals("dd/MM/yyyy")) {
                    return "dd/MM";
                }
                break;
            case 343362720:
                if (dateFormat.equals("MM.dd.yyyy")) {
                    return "MM.dd";
                }
                break;
            case -102516032:
                if (dateFormat.equals("yyyy/MM/dd")) {
                    return "MM/dd";
                }
                break;
            case -131146144:
                if (dateFormat.equals("yyyy.MM.dd")) {
                    return "MM.dd";
                }
                break;
            case -282954772:
                if (dateFormat.equals("EEE, MMM dd")) {
                    return "MMM dd";
                }
                break;
            case 2087096576:
                if (dateFormat.equals("MM/dd/yyyy")) {
                    return "MM/dd";
                }
                break;
            case -159776256:
                if (dateFormat.equals("yyyy-MM-dd")) {
                    return "MM-dd";
                }
                break;
            case 1900521056:
                if (dateFormat.equals("dd.MM.yyyy")) {
                    return "dd.MM";
                }
                break;
        }
        return "MM/dd";
    }

    /**
     * Uses the device default locale and time zone through Calendar.getInstance and a new
     * SimpleDateFormat per call; an invalid pattern throws IllegalArgumentException to the caller.
     */
    public static String formatMillis(String pattern, long time) {
        java.text.DateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        String format = simpleDateFormat.format(instance.getTime());
        return format;
    }

    /**
     * Like formatMillis, but formats in the given zone instead of the device default.
     */
    public static String formatInZone(String pattern, long time, TimeZone timezone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        simpleDateFormat.setTimeZone(timezone);
        String format = simpleDateFormat.format(Long.valueOf(time));
        return format;
    }

    /**
     * The two year-less weekday patterns gain " yyyy"; every other stored pattern gets an "EEE, "
     * prefix, so "dd/MM/yyyy" becomes "EEE, dd/MM/yyyy".
     */
    public static String getLongDatePattern(Context context) {
        String dateFormat = AppServiceLocator.companion.getInstance().getOrCreateCache(context).getDateFormat();
        if (kotlin.jvm.internal.Intrinsics.areEqual(dateFormat, "EEE, MMM dd")) {
            return "EEE, MMM dd yyyy";
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(dateFormat, "EEE, dd MMM")) {
            return "EEE, dd MMM yyyy";
        }
        return "EEE, " + dateFormat;
    }

    /**
     * Compares the "EEE dd/MM" texts of now and the target in the same offset, so the year takes
     * no part and day boundaries follow that offset.
     */
    public static boolean isSameDay(long time, int timezoneOffset) {
        String currentDay = formatPattern(System.currentTimeMillis(), timezoneOffset, "EEE dd/MM");
        String targetDay = formatPattern(time, timezoneOffset, "EEE dd/MM");
        return kotlin.jvm.internal.Intrinsics.areEqual(currentDay, targetDay);
    }

    /**
     * Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing them gives
     * midnight in the calendar's own zone and leaves the date unchanged.
     */
    public static void clearTime(Calendar calendar) {
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
    }

    public static void resetToMonthStart(Calendar calendar) {
        // Field 5 is DAY_OF_MONTH; setting it to 1 before clearTime yields midnight on the first
        // day of the same month.
        calendar.set(5, 1);
        clearTime(calendar);
    }
}
