/*
 * Groups forecast records under a date, appending them in call order. getDayOfMonth reads the date
 * in the device's default time zone, so the same instant can give different days in different
 * zones.
 */
package com.weather.airquality.models.aqi.forecast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The hourly forecast records of one calendar day.
 */
public class ForecastDay {
    private Date date;
    private List<ForecastRecord> records = new ArrayList<>();

    public ForecastDay(Date date) {
        this.date = date;
    }

    public void addRecord(ForecastRecord record) {
        records.add(record);
    }

    public int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
