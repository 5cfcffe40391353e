// A wheel of the twelve months (the moon phase screen's month and year popup).
package com.obralix.weather.ui.custom.wheel_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class WheelMonthPicker extends NumberPicker {

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(Calendar.JANUARY);
        setMaxValue(Calendar.DECEMBER);
        // getMonths can return a thirteenth entry. copyOf keeps twelve, one name in the default
        // locale for each wheel value 0 to 11.
        setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getMonths(), 12));
    }

    /** Turns the wheel to the month of the date. */
    public void setDefaultDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar uses the default time zone, so the month is the local one for the date.
        setValue(calendar.get(Calendar.MONTH));
    }

    /** The month on the wheel, as Calendar counts it (January is 0). */
    public int getCurrentMonth() {
        return getValue();
    }
}
