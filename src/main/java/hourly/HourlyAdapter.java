/*
 * Shows hourly weather in a list whose first row hosts a supplied HourlyView and whose later rows
 * each show one DataHour. setData copies the hours, records the time zone offset and reads the
 * temperature-unit flag from the app cache, then redraws everything. The view type decides the
 * holder: position 0 gets a HeaderViewHolder, and every other position gets an HourViewHolder.
 * That holder reads its item one slot back because the header takes position 0. Formatting is
 * delegated to WeatherFormatter and DateFormatter, using the stored offset and unit flag.
 */
package hourly;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.locator.AppServiceLocator;
import res.R;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import com.obralix.weather.ui.hourly.sub_view.HourlyView;
import com.obralix.weathersdk.models.weather.DataHour;

import app.binding.EmptyFrameBinding;
import app.binding.ThemeWeatherItemBinding;
import app.binding.WeatherIndexListBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

public final class HourlyAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {

    public static final Companion Companion = new Companion(null);

    private final Context context;
    private final HourlyView hourlyView;
    /**
     * Holds only the hour rows; the header has no entry here.
     */
    private final ArrayList<DataHour> items;
    /**
     * Holds -1 until setData supplies the real offset, so rows formatted before then use -1.
     */
    private int timeZoneOffset;
    /**
     * Read from the cache's isTempUnit on each setData, so a unit change shows only after new data
     * is set.
     */
    private boolean useCelsius;

    public HourlyAdapter(Context context, HourlyView hourlyView) {
        super();
        this.context = context;
        this.hourlyView = hourlyView;
        items = new ArrayList<>();
        timeZoneOffset = -1;
    }

    public final HourlyView getHourlyView() {
        return hourlyView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the header produced by getItemViewType; any other type gets an hour row.
        return viewType == 1
                ? new HeaderViewHolder(EmptyFrameBinding.inflate(LayoutInflater.from(context), parent, false))
                : new HourViewHolder(ThemeWeatherItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setData(ArrayList<DataHour> data, int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
        useCelsius = AppServiceLocator.Companion.getInstance().getOrCreateCache(context).isTempUnit();
        // The list is cleared and refilled, not replaced, so the adapter keeps its own list
        // separate from the caller's.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so empty data still gives one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class HeaderViewHolder extends BaseViewHolder<EmptyFrameBinding> {
        public HeaderViewHolder(EmptyFrameBinding binding) {
            super(binding);
            // The same HourlyView instance is added to the header's content frame when the holder
            // is created.
            getBinding().content.addView(HourlyAdapter.this.getHourlyView());
        }
    }

    public final class HourViewHolder extends BaseViewHolder<ThemeWeatherItemBinding> {
        public HourViewHolder(ThemeWeatherItemBinding binding) {
            super(binding);
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);
            ThemeWeatherItemBinding itemBinding = getBinding();
            // Position 0 is the header, so row 3, for example, shows items.get(2).
            DataHour hour = items.get(position - 1);
            itemBinding.thirdText.setText(
                    WeatherFormatter.INSTANCE.formatDate(context, hour.getReallyTime(), timeZoneOffset)
            );

            // When the flag is set, the temperature goes through fahrenheitToCelsius. Otherwise
            // the raw value is rounded to the nearest whole number, and the matching degree label
            // is shown next to it.
            if (useCelsius) {
                itemBinding.firstText.setText(String.valueOf(WeatherFormatter.INSTANCE.fahrenheitToCelsius(hour.getTemperature())));
                itemBinding.secondText.setText(context.getString(R.string.tv_temperature_degree_celsius));
            } else {
                itemBinding.firstText.setText(String.valueOf(MathKt.roundToInt(hour.getTemperature())));
                itemBinding.secondText.setText(context.getString(R.string.tv_temperature_degree_fahrenheit));
            }

            // The icon uses the current wall-clock hour in the stored offset, not the hour of this
            // row, for example 21 from the pattern "HH".
            int currentHour = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), timeZoneOffset, "HH"));
            itemBinding.themeIcon.setImageResource(WeatherFormatter.INSTANCE.getIconId(hour.getIcon(), currentHour));
            itemBinding.fourthText.setText(
                    WeatherFormatter.INSTANCE.translateSummary(context, hour.getSummary())
            );

            WeatherIndexListBinding rowInclude = itemBinding.rowInclude;
            // Each index slot in the included row gets one formatted field of the hour. Ozone is
            // cut to an int, not rounded.
            rowInclude.index7.setDataIndex(WeatherFormatter.INSTANCE.formatPercent(hour.getPrecipProbability()));
            rowInclude.index5.setDataIndex(WeatherFormatter.INSTANCE.formatPrecipitation(context, hour.getPrecipIntensity()));
            rowInclude.index3.setDataIndex(WeatherFormatter.INSTANCE.formatHumidity(context, hour.getHumidity(), false));
            rowInclude.index8.setDataIndex(WeatherFormatter.INSTANCE.formatUvIndex(context, hour.getUvIndex()));
            rowInclude.index1.setDataIndex(WeatherFormatter.INSTANCE.formatPercentFloat((float) hour.getCloudCover()));
            rowInclude.index9.setDataIndex(WeatherFormatter.INSTANCE.formatVisibility(context, hour.getVisibility()));
            rowInclude.index12.setDataIndex(WeatherFormatter.INSTANCE.formatWindSpeedTrimmed(context, hour.getWindSpeed(), true));
            rowInclude.index11.setDataIndex(WeatherFormatter.INSTANCE.getWindDirection(context, hour.getWindBearing()));
            rowInclude.index10.setDataIndex(WeatherFormatter.INSTANCE.formatRoundedTemperature(context, hour.getApparentTemperature()));
            rowInclude.index2.setDataIndex(WeatherFormatter.INSTANCE.formatTemperatureWithDegree(context, hour.getDewPoint()));
            rowInclude.index6.setDataIndex(WeatherFormatter.formatPressure$default(WeatherFormatter.INSTANCE, context, hour.getPressure(), false, 4, null));
            rowInclude.index4.setDataIndex(String.valueOf((int) hour.getOzone()));
        }
    }
}
