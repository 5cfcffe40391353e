/*
 * Callback for a tapped forecast day, given the day and its list position.
 */
package weather.home;

import com.obralix.weathersdk.models.weather.DataDay;

import org.jetbrains.annotations.NotNull;

public interface DayClickListener {
    void onDayClick(@NotNull DataDay day, int position);
}
