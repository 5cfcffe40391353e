// A wheel of years, from 1971 to a hundred years from now (the moon phase screen's navigation limits).
package com.obralix.weather.ui.custom.wheel_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class WheelYearPicker extends NumberPicker {

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(1971);
        // The top year is fixed from the device clock when the view is built: built in year Y, the
        // wheel ends at Y + 100.
        setMaxValue(Calendar.getInstance().get(Calendar.YEAR) + 100);
        // Without wrapping, scrolling past either end stops there instead of jumping to the other.
        setWrapSelectorWheel(false);
    }

    /** Turns the wheel to the year of the date. */
    public void setDefaultDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // With wrapping off, NumberPicker clamps a year outside the range to the nearer end.
        setValue(calendar.get(Calendar.YEAR));
    }

    public int getCurrentYear() {
        return getValue();
    }
}
