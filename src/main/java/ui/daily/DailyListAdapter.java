/*
 * Shows daily forecasts in a RecyclerView under one header row that hosts a supplied DailyView, so
 * adapter position p shows day p - 1. updateData replaces the day list and zone offset, then
 * refreshes every row. Each item row formats its DataDay's date, minimum and maximum temperatures,
 * summary, weather icon and a grid of weather indices. Dates use the user's cached date format in
 * the stored offset, and today's row swaps its weekday for a localized today label.
 */
package ui.daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.binding.EmptyFrameBinding;
import app.binding.ThemeInfoBinding;
import app.binding.WeatherIndexListBinding;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import com.obralix.weather.ui.daily.sub_view.DailyView;
import com.obralix.weathersdk.models.weather.DataDay;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

public final class DailyListAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final DailyView dailyView;
    private boolean darkTheme;
    private final ArrayList<DataDay> items;
    /**
     * Starts as the device's raw zone offset in milliseconds, which excludes daylight saving;
     * updateData overwrites it with the caller's value.
     */
    private int timeZoneOffset;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The header holds the single DailyView passed to the adapter, added to its frame in the
     * constructor; an Android view can have only one parent, so a second header holder would need
     * the view detached first.
     */
    public final class HeaderViewHolder extends BaseViewHolder<EmptyFrameBinding> {
        public HeaderViewHolder(EmptyFrameBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
            ((EmptyFrameBinding) getBinding()).content.addView(getDailyView());
        }
    }

    public final class ItemViewHolder extends BaseViewHolder<ThemeInfoBinding> {
        public ItemViewHolder(ThemeInfoBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
        }

        @Override
        public void setPosition(int i) {
            super.setPosition(i);
            ThemeInfoBinding themeInfoBinding = (ThemeInfoBinding) getBinding();
            // Position 0 is the header, so row i reads day i - 1, e.g. position 3 shows items[2].
            DataDay dataDay = DailyListAdapter.this.items.get(i - 1);
            Intrinsics.checkNotNullExpressionValue(dataDay, "get(...)");
            DataDay day = dataDay;
            Context context = DailyListAdapter.this.context;
            int offset = DailyListAdapter.this.timeZoneOffset;
            // The user's date format comes from the app cache and is read again on every bind.
            String dateFormat = AppServiceLocator.companion.getInstance().getOrCreateCache(context).getDateFormat();
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            // Today and this day are formatted with that same pattern and compared as text; day
            // times are seconds, scaled to milliseconds.
            String formatPattern = dateFormatter.formatPattern(System.currentTimeMillis(), offset, dateFormat);
            String formatPattern2 = dateFormatter.formatPattern(day.getTime() * 1000L, offset, dateFormat);
            String formatPattern3 = dateFormatter.formatPattern(day.getTime() * 1000L, offset, "EEE");
            if (Intrinsics.areEqual(formatPattern2, formatPattern)) {
                formatPattern3 = context.getString(StringRes.today);
                Intrinsics.checkNotNullExpressionValue(formatPattern3, "getString(...)");
            }
            // Patterns that already start with a weekday show the date alone, and no today label
            // appears. Any other pattern gets "weekday, date", or the today label followed by the
            // date.
            if (TextUtils.equals(dateFormat, "EEE, MMM dd") || TextUtils.equals(dateFormat, "EEE, dd MMM")) {
                themeInfoBinding.valueText.setText(formatPattern2);
            } else {
                String dateText = String.format("%s, %s", Arrays.copyOf(new Object[]{formatPattern3, formatPattern2}, 2));
                Intrinsics.checkNotNullExpressionValue(dateText, "format(...)");
                themeInfoBinding.valueText.setText(dateText);
            }
            TextView textView = themeInfoBinding.subtitleText;
            WeatherFormatter weatherFormatter = WeatherFormatter.INSTANCE;
            // The minimum temperature goes in the subtitle and the maximum in the title, each as
            // the formatted number followed by the unit string.
            String format = String.format("%s%s", Arrays.copyOf(new Object[]{weatherFormatter.formatTemperature(context, day.getTemperatureMin(), false), context.getString(StringRes.temperatureUnit)}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            textView.setText(format);
            TextView textView2 = themeInfoBinding.titleText;
            textView2.setText(String.format("%s%s", Arrays.copyOf(new Object[]{weatherFormatter.formatTemperature(context, day.getTemperatureMax(), false), context.getString(StringRes.temperatureUnit)}, 2)));
            String summary = day.getSummary();
            Intrinsics.checkNotNullExpressionValue(summary, "getSummary(...)");
            themeInfoBinding.unitText.setText(weatherFormatter.getSummaryText(context, summary));
            // The icon is given an offset derived from the stored zone offset before the day's
            // icon code is applied.
            themeInfoBinding.themeIcon.setOffset(dateFormatter.getCurrentOffset(offset)).setWeatherStatus(day.getIcon());
            WeatherIndexListBinding weatherIndexListBinding = themeInfoBinding.summaryBinding;
            // Each index slot takes one preformatted metric, and slot numbers don't follow metric
            // order, e.g. index7 is precipitation probability and index4 is ozone.
            weatherIndexListBinding.index7.setDataIndex(weatherFormatter.formatPercent(day.getPrecipProbability()));
            weatherIndexListBinding.index5.setDataIndex(weatherFormatter.formatPrecipitation(context, day.getPrecipIntensity()));
            weatherIndexListBinding.index3.setDataIndex(weatherFormatter.formatHumidity(context, day.getHumidity(), false));
            weatherIndexListBinding.index8.setDataIndex(weatherFormatter.getWeatherWarningText(context, day.getUvIndex()));
            weatherIndexListBinding.index1.setDataIndex(weatherFormatter.formatPercentFloat(day.getCloudCover()));
            weatherIndexListBinding.index9.setDataIndex(weatherFormatter.formatVisibility(context, day.getVisibility()));
            weatherIndexListBinding.index12.setDataIndex(weatherFormatter.formatWindSpeedTrimmed(context, day.getWindSpeed(), true));
            weatherIndexListBinding.index11.setDataIndex(weatherFormatter.getWindDirection(context, day.getWindBearing()));
            weatherIndexListBinding.index10.setDataIndex(weatherFormatter.formatRoundedTemperature(context, day.getApparentTemperatureMax()));
            weatherIndexListBinding.index2.setDataIndex(weatherFormatter.formatTemperatureWithDegree(context, day.getDewPoint()));
            weatherIndexListBinding.index6.setDataIndex(WeatherFormatter.formatPressure(weatherFormatter, context, day.getPressure(), false, 4, null));
            // The cast truncates ozone to an integer, e.g. 301.7 shows as 301.
            weatherIndexListBinding.index4.setDataIndex(String.valueOf((int) day.getOzone()));
        }
    }

    public DailyListAdapter(Context context, DailyView dailyView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dailyView, "dailyView");
        this.context = context;
        this.dailyView = dailyView;
        this.items = new ArrayList<>();
        this.timeZoneOffset = TimeZone.getDefault().getRawOffset();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setPosition(position);
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View type 1 comes only from position 0 in getItemViewType; any other type inflates an
        // item row.
        if (viewType == 1) {
            EmptyFrameBinding inflate = EmptyFrameBinding.inflate(LayoutInflater.from(this.context), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new HeaderViewHolder(inflate);
        } else {
            ThemeInfoBinding inflate2 = ThemeInfoBinding.inflate(LayoutInflater.from(this.context), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
            return new ItemViewHolder(inflate2);
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void updateData(ArrayList<DataDay> arrayList, int i) {
        Intrinsics.checkNotNullParameter(arrayList, "data");
        this.timeZoneOffset = i;
        this.darkTheme = AppServiceLocator.companion.getInstance().getOrCreateCache(this.context).isDarkBackgroundEnabled();
        // Clearing first makes the call replace the days rather than append; the caller's elements
        // are copied into this adapter's own list.
        this.items.clear();
        this.items.addAll(arrayList);
        // A full refresh is needed because both the rows and the offset used by every row may have
        // changed.
        notifyDataSetChanged();
    }

    public final DailyView getDailyView() {
        return this.dailyView;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty day list still shows the header alone.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Only position 0 is the header (type 1); every other position is a day row (type 2).
        return i == 0 ? 1 : 2;
    }
}
