/*
 * Draws header values on top of the superclass content: humidity and precipitation probability
 * from the current conditions, and today's high and low from the first daily entry. Each group
 * updates only when its data is present.
 */
package app.weather.widget;

import app.lifecycle.Ids;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.model.WidgetData;
import app.notification.WeatherFormatter;
import com.blankj.utilcode.util.CollectionUtils;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import java.util.Objects;

/**
 * Base widget that shows humidity, precipitation probability and
 * today's high and low temperatures.
 */
public abstract class WeatherWidgetBase extends WeatherWidgetBase2 {

    /**
     * A missing address or weather entity puts -- in all four fields. Humidity and precipitation
     * change only when current conditions exist, and the high and low stay as they were when the
     * daily list is missing or empty.
     */
    @Override
    public void renderWidget(@NonNull Context context,
                             @NonNull WidgetData widgetData,
                             @NonNull RemoteViews remoteViews) {
        super.renderWidget(context, widgetData, remoteViews);

        Address address = widgetData.getAddress();
        WeatherEntity weather = widgetData.getWeatherEntity();
        if (address == null || weather == null) {
            remoteViews.setTextViewText(Ids.tv_temperature_max, "--");
            remoteViews.setTextViewText(Ids.tv_temperature_min, "--");
            remoteViews.setTextViewText(Ids.tv_humidity, "--");
            remoteViews.setTextViewText(Ids.tv_precip_probability, "--");
            return;
        }

        // Humidity and precipitation probability
        if (weather.getCurrently() != null) {
            com.obralix.weathersdk.models.weather.Currently currently = weather.getCurrently();
            Objects.requireNonNull(currently);
            currently.getHumidity();
            remoteViews.setTextViewText(Ids.tv_humidity,
                    WeatherFormatter.INSTANCE.formatHumidity(context, currently.getHumidity(), false));
            currently.getPrecipProbability();
            remoteViews.setTextViewText(Ids.tv_precip_probability,
                    WeatherFormatter.INSTANCE.formatPercent(currently.getPrecipProbability()));
        }

        // High and low temperatures
        if (weather.getDaily() == null || weather.getDaily().getData() == null ||
                CollectionUtils.isEmpty(weather.getDaily().getData())) {
            return;
        }

        // The first daily entry is taken as today; a null entry shows -- for both values.
        DataDay day = weather.getDaily().getData().get(0);
        if (day != null) {
            remoteViews.setViewVisibility(Ids.tv_temperature_max, View.VISIBLE);
            remoteViews.setViewVisibility(Ids.tv_temperature_min, View.VISIBLE);
            String unit = context.getString(StringRes.degree_symbol);
            // Daily values are treated as Fahrenheit. They are converted when the cached unit is
            // Celsius and otherwise go through kotlin.math.MathKt.roundToInt.
            if (AppServiceLocator.Companion.getInstance().getOrCreateCache(context).isTemperatureUnitCelsius()) {
                remoteViews.setTextViewText(Ids.tv_temperature_max,
                        WeatherFormatter.INSTANCE.fahrenheitToCelsius(day.getTemperatureMax()) + unit);
                remoteViews.setTextViewText(Ids.tv_temperature_min,
                        WeatherFormatter.INSTANCE.fahrenheitToCelsius(day.getTemperatureMin()) + unit);
            } else {
                // For example, a max of 71.6 rounds to 72 and is shown as 72 followed by the
                // degree string.
                remoteViews.setTextViewText(Ids.tv_temperature_max,
                        kotlin.math.MathKt.roundToInt(day.getTemperatureMax()) + unit);
                remoteViews.setTextViewText(Ids.tv_temperature_min,
                        kotlin.math.MathKt.roundToInt(day.getTemperatureMin()) + unit);
            }
        } else {
            remoteViews.setTextViewText(Ids.tv_temperature_max, "--");
            remoteViews.setTextViewText(Ids.tv_temperature_min, "--");
        }
    }
}
