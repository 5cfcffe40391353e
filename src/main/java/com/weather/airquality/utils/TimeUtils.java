/*
 * Converts between date strings, epoch milliseconds and calendars, using Joda-Time for pattern
 * parsing and fixed offsets and SimpleDateFormat for a local parse. Calendars are built with
 * Locale.US.
 */
package com.weather.airquality.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeUtils {

    public static Calendar fromDateStringToCalendar(String dateString) {
        // Non-letter characters in a Joda pattern are literal, so the milliseconds must be exactly
        // ".000" while Z parses the zone offset; input that does not match throws
        // IllegalArgumentException.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.000Z");
        DateTime jodaTime = new DateTime(formatter.parseMillis(dateString));
        return jodaTime.toCalendar(Locale.US);
    }

    public static Calendar getCurrentDateTimeByOffset(int offsetMillis) {
        return getDateTimeByOffset(System.currentTimeMillis(), offsetMillis).toCalendar(Locale.US);
    }

    public static DateTime getDateTimeByOffset(long dateTime, int offsetMillis) {
        // Offsets are milliseconds east of UTC; for example, 19800000 gives +05:30. Joda rejects
        // offsets of a full day or more.
        DateTimeZone zone = DateTimeZone.forOffsetMillis(offsetMillis);
        return new DateTime(dateTime, zone);
    }

    public static Date getLocalDate(String dateStr) {
        // The quoted 'Z' is matched as plain text, not read as UTC, so the time is interpreted in
        // the device's default zone; unparsable text returns null.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getDefault());
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
