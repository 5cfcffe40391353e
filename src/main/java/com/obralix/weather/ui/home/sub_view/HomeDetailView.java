/*
 * Shows a grid of twelve weather tiles for the current conditions and keeps per-day series behind
 * them for charts. updateCurrentData fills each tile's title from a Currently object plus an
 * optional DataDay, and attaches two click listeners to every tile. setDailyData rebuilds dataMap,
 * one series per DetailType, and pushes it into a chart dialog that is still open. A tap on a
 * tile's item area logs an analytics event and opens ChartDetailDialog with that tile's series; a
 * tap on its detail area logs a different event and opens InfoDetailDialog. No dialog opens until
 * setActivity has supplied a non-null activity.
 */
package com.obralix.weather.ui.home.sub_view;

import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.analytics.FirebaseEvents;
import app.analytics.HomeScreenEvents;
import app.binding.HomeDetailGridBinding;

import com.obralix.weather.helper.weatherwarning.UvIndexLevel;
import com.obralix.weather.ui.dialogs.weatherinfo.ChartDetailDialog;
import com.obralix.weather.ui.dialogs.weatherinfo.IndexDataItem;
import com.obralix.weather.ui.dialogs.weatherinfo.InfoDetailDialog;
import com.obralix.weather.ui.dialogs.weatherinfo.DetailType;
import com.obralix.weather.ui.dialogs.weatherinfo.ValueEntry;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.DataDay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class HomeDetailView extends FrameLayout {

    /**
     * Inflated with attachToRoot true, so the tiles item1 to item12 are children of this view; the
     * tracking methods and the click handlers identify a tile by comparing it with these fields.
     */
    private final HomeDetailGridBinding binding;
    /**
     * Null until setActivity runs; both dialog helpers return early while it is null, so taps are
     * only logged.
     */
    private FragmentActivity activity;
    /**
     * Millisecond offset passed to ChartDetailDialog. It starts as the device zone's raw offset,
     * which excludes daylight saving, and is replaced by the caller's value on each setDailyData
     * call.
     */
    private int timeZoneOffset;
    private Currently currently;
    /**
     * Last chart dialog opened, kept so setDailyData can push fresh series into it while it is
     * still on screen.
     */
    private ChartDetailDialog infoDialog;
    /**
     * Cleared and refilled by setDailyData, which creates every list as an ArrayList;
     * showDetailDialog relies on that type to decide whether a chart can open.
     */
    private HashMap<DetailType, ArrayList<ValueEntry>> dataMap; // Key: DetailType -> Value: List<ValueEntry>

    public HomeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = HomeDetailGridBinding.inflate(LayoutInflater.from(context), this, true);
        // getRawOffset gives milliseconds from UTC, for example 3600000 for a zone one hour ahead.
        timeZoneOffset = TimeZone.getDefault().getRawOffset();
        dataMap = new HashMap<>();
    }

    /**
     * Maps the tapped tile to its analytics event by equals, which for views compares identity.
     * The tile order here must match trackItemInfo and updateCurrentData, or events are logged
     * under the wrong metric. A view that matches no tile also logs the ozone event.
     */
    private void trackDetailInfo(ItemHomeDetailView itemDetailView) {
        HomeScreenEvents detailInfoEvent;
        if (itemDetailView.equals(binding.item7)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_RAIN_PROBABILITY;
        } else if (itemDetailView.equals(binding.item5)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_PRECIPITATION;
        } else if (itemDetailView.equals(binding.item3)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_HUMIDITY;
        } else if (itemDetailView.equals(binding.item8)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_UV_INDEX;
        } else if (itemDetailView.equals(binding.item1)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_CLOUD_COVER;
        } else if (itemDetailView.equals(binding.item9)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_VISIBILITY;
        } else if (itemDetailView.equals(binding.item12)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_WIN_SPEED;
        } else if (itemDetailView.equals(binding.item11)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_WIND_DIRECTION;
        } else if (itemDetailView.equals(binding.item10)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_WIND_CHILL;
        } else if (itemDetailView.equals(binding.item2)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_DEW_POINT;
        } else if (itemDetailView.equals(binding.item6)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_PRESSURE;
        } else if (itemDetailView.equals(binding.item4)) {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_OZONE;
        } else {
            detailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_OZONE;
        }
        FirebaseEvents.logHomeEvent(detailInfoEvent);
    }

    /**
     * Same tile-to-metric mapping as trackDetailInfo, but with the ITEM event variants, used for
     * taps that open the chart dialog.
     */
    private void trackItemInfo(ItemHomeDetailView itemDetailView) {
        HomeScreenEvents itemDetailInfoEvent;
        if (itemDetailView.equals(binding.item7)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_RAIN_PROBABILITY;
        } else if (itemDetailView.equals(binding.item5)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_PRECIPITATION;
        } else if (itemDetailView.equals(binding.item3)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_HUMIDITY;
        } else if (itemDetailView.equals(binding.item8)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_UV_INDEX;
        } else if (itemDetailView.equals(binding.item1)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_CLOUD_COVER;
        } else if (itemDetailView.equals(binding.item9)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_VISIBILITY;
        } else if (itemDetailView.equals(binding.item12)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_WIN_SPEED;
        } else if (itemDetailView.equals(binding.item11)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_WIND_DIRECTION;
        } else if (itemDetailView.equals(binding.item10)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_WIND_CHILL;
        } else if (itemDetailView.equals(binding.item2)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_DEW_POINT;
        } else if (itemDetailView.equals(binding.item6)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_PRESSURE;
        } else if (itemDetailView.equals(binding.item4)) {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_OZONE;
        } else {
            itemDetailInfoEvent = HomeScreenEvents.HOME_DETAILS_INFO_ITEM_OZONE;
        }
        FirebaseEvents.logHomeEvent(itemDetailInfoEvent);
    }

    /**
     * Opens the chart for a tile. The tile's tag text must be the exact name of a DetailType
     * constant; for example tag "UV" selects DetailType.UV and the list built for it in
     * setDailyData. Any other text makes valueOf throw IllegalArgumentException. A tile whose icon
     * is negative opens nothing.
     */
    private void showDetailDialog(FragmentActivity activity, ItemHomeDetailView itemDetailView) {
        if (activity == null) return;
        if (itemDetailView.getIcon() > -1) {
            DetailType type = DetailType.valueOf(itemDetailView.getTag().toString());
            List<ValueEntry> valueEntries = dataMap.get(type);
            if (valueEntries == null) {
                valueEntries = CollectionsKt.emptyList();
            }
            // The empty fallback list is not an ArrayList, so no chart opens without data
            if (valueEntries instanceof ArrayList) {
                // Replaces the reference to any earlier chart dialog, so only the newest one
                // receives updates from setDailyData.
                infoDialog = new ChartDetailDialog(activity, itemDetailView, timeZoneOffset, (ArrayList<ValueEntry>) valueEntries);
                infoDialog.show();
            }
        }
    }

    /**
     * Shown for a tile's detail area; it needs only the tile itself, not any daily series, but
     * keeps the same activity and icon guards.
     */
    private void showItemDialog(FragmentActivity activity, ItemHomeDetailView itemDetailView) {
        if (activity == null) return;
        if (itemDetailView.getIcon() > -1) {
            new InfoDetailDialog(activity, itemDetailView).show();
        }
    }

    public void animateHumidity() {
        // item3 is the humidity tile in the mapping used by updateCurrentData.
        binding.item3.startBlink();
    }

    public void animateUvIndex() {
        binding.item8.startBlink();
    }

    /**
     * Rebuilds every series from the daily list. isTimeToday starts true and is rechecked only
     * while it stays true, so only the leading entries on the current day are dropped. For
     * example, with [today, tomorrow, next day] the first is skipped and the other two each add
     * one point to all twelve series. After the first non-today entry, the check is never made
     * again. An empty list leaves the map empty and sends no refresh to an open chart.
     */
    public void setDailyData(List<? extends DataDay> dailyDataList, int initTimeZoneOffset) {
        dataMap.clear();
        timeZoneOffset = initTimeZoneOffset;
        if (!dailyDataList.isEmpty()) {
            boolean isTimeToday = true;
            DateFormatter mDateFormatter = DateFormatter.INSTANCE;
            WeatherFormatter mWeatherFormatter = WeatherFormatter.INSTANCE;

            for (DataDay dataDay : dailyDataList) {
                if (isTimeToday) { // drop today data
                    isTimeToday = mDateFormatter.isSameDay(dataDay.getTimeReal(), initTimeZoneOffset);
                }
                if (!isTimeToday) {
                    // The day's time becomes the x value of every point added for this entry.
                    long currentDate = dataDay.getTimeReal();
                    // UvIndex
                    ArrayList<ValueEntry> dailyUvList = dataMap.get(DetailType.UV) == null ? new ArrayList<>() : dataMap.get(DetailType.UV);
                    // UV points carry a level-specific detail resource and the warning text, so
                    // the chart can describe each day's level, not just plot the number.
                    dailyUvList.add(new IndexDataItem(DetailType.UV, currentDate, Double.valueOf(dataDay.getUvIndex()), UvIndexLevel.Companion.fromIndex(dataDay.getUvIndex()).getDetailRes(), mWeatherFormatter.getWeatherWarningText(getContext(), dataDay.getUvIndex())));
                    dataMap.put(DetailType.UV, dailyUvList);

                    // Wind direction
                    ArrayList<ValueEntry> dailyWindList = dataMap.get(DetailType.WIND_DIRECTION) == null ? new ArrayList<>() : dataMap.get(DetailType.WIND_DIRECTION);
                    // -1 stands where no detail resource applies; the plotted value is the raw
                    // bearing, with its direction text attached.
                    dailyWindList.add(new IndexDataItem(DetailType.WIND_DIRECTION, currentDate, dataDay.getWindBearing(), -1, mWeatherFormatter.getWindDirection(getContext(), dataDay.getWindBearing())));
                    dataMap.put(DetailType.WIND_DIRECTION, dailyWindList);

                    // Pressure
                    ArrayList<ValueEntry> dailyPressureList = dataMap.get(DetailType.PRESSURE) == null ? new ArrayList<>() : dataMap.get(DetailType.PRESSURE);
                    // Pressure goes through the display formatter so the chart uses the same unit
                    // as the text. A decimal comma is turned into a dot before parsing, so
                    // "1013,2" becomes 1013.2. Text that still fails to parse is stored as 0.
                    Number pressure = StringsKt.toDoubleOrNull(StringsKt.replace(mWeatherFormatter.formatPressure(getContext(), dataDay.getPressure(), false), ",", ".", false));
                    dailyPressureList.add(new ValueEntry(currentDate, pressure != null ? pressure : 0));
                    dataMap.put(DetailType.PRESSURE, dailyPressureList);

                    // Precipitation
                    ArrayList<ValueEntry> dailyPrecipitationList = dataMap.get(DetailType.PRECIPITATION) == null ? new ArrayList<>() : dataMap.get(DetailType.PRECIPITATION);
                    // The formatter returns a pair; the numeric part used for the chart is its
                    // second element.
                    Number precipitationFormatted = mWeatherFormatter.getPrecipitationWithUnit(getContext(), dataDay.getPrecipIntensity()).getSecond();
                    dailyPrecipitationList.add(new ValueEntry(currentDate, precipitationFormatted));
                    dataMap.put(DetailType.PRECIPITATION, dailyPrecipitationList);

                    // Ozone
                    ArrayList<ValueEntry> dailyOzoneList = dataMap.get(DetailType.OZONE) == null ? new ArrayList<>() : dataMap.get(DetailType.OZONE);
                    // The cast truncates toward zero, so 301.7 becomes 301.
                    dailyOzoneList.add(new ValueEntry(currentDate, Integer.valueOf((int) dataDay.getOzone())));
                    dataMap.put(DetailType.OZONE, dailyOzoneList);

                    // Humidity
                    ArrayList<ValueEntry> dailyHumList = dataMap.get(DetailType.HUMIDITY) == null ? new ArrayList<>() : dataMap.get(DetailType.HUMIDITY);
                    dailyHumList.add(new ValueEntry(currentDate, mWeatherFormatter.roundToHundredths(dataDay.getHumidity())));
                    dataMap.put(DetailType.HUMIDITY, dailyHumList);

                    // Wind Speed
                    ArrayList<ValueEntry> dailyWindSpeedList = dataMap.get(DetailType.WIND_SPEED) == null ? new ArrayList<>() : dataMap.get(DetailType.WIND_SPEED);
                    // For speed, the numeric part is the first element of the returned pair.
                    Number windSpeedFormatted = mWeatherFormatter.getSpeedWithUnit(getContext(), dataDay.getWindSpeed()).getFirst();
                    dailyWindSpeedList.add(new ValueEntry(currentDate, windSpeedFormatted));
                    dataMap.put(DetailType.WIND_SPEED, dailyWindSpeedList);

                    // Wind Chill
                    ArrayList<ValueEntry> dailyWindChillList = dataMap.get(DetailType.WIND_CHILL) == null ? new ArrayList<>() : dataMap.get(DetailType.WIND_CHILL);
                    // The WIND_CHILL series plots the day's maximum apparent temperature, rounded
                    // by the formatter.
                    dailyWindChillList.add(new ValueEntry(currentDate, mWeatherFormatter.getRoundedTemperature(getContext(), dataDay.getApparentTemperatureMax())));
                    dataMap.put(DetailType.WIND_CHILL, dailyWindChillList);

                    // Visibility
                    ArrayList<ValueEntry> dailyVisibilityList = dataMap.get(DetailType.VISIBILITY) == null ? new ArrayList<>() : dataMap.get(DetailType.VISIBILITY);
                    Number visibilityFormatted = mWeatherFormatter.getWindSpeedWithUnit(getContext(), dataDay.getVisibility()).getFirst();
                    dailyVisibilityList.add(new ValueEntry(currentDate, visibilityFormatted));
                    dataMap.put(DetailType.VISIBILITY, dailyVisibilityList);

                    // Dew Point
                    ArrayList<ValueEntry> dailyDewPointList = dataMap.get(DetailType.DEW_POINT) == null ? new ArrayList<>() : dataMap.get(DetailType.DEW_POINT);
                    dailyDewPointList.add(new ValueEntry(currentDate, mWeatherFormatter.getTemperatureValue(getContext(), dataDay.getDewPoint())));
                    dataMap.put(DetailType.DEW_POINT, dailyDewPointList);

                    // Cloud Cover
                    ArrayList<ValueEntry> dailyCloudCoverList = dataMap.get(DetailType.CLOUD_COVER) == null ? new ArrayList<>() : dataMap.get(DetailType.CLOUD_COVER);
                    dailyCloudCoverList.add(new ValueEntry(currentDate, mWeatherFormatter.toPercentFloat(dataDay.getCloudCover())));
                    dataMap.put(DetailType.CLOUD_COVER, dailyCloudCoverList);

                    // Rain Probability
                    ArrayList<ValueEntry> dailyRainProbabilityList = dataMap.get(DetailType.RAIN_PROBABILITY) == null ? new ArrayList<>() : dataMap.get(DetailType.RAIN_PROBABILITY);
                    // Probability is turned into a whole-number percent for the chart.
                    dailyRainProbabilityList.add(new ValueEntry(currentDate, mWeatherFormatter.toPercentInt(dataDay.getPrecipProbability())));
                    dataMap.put(DetailType.RAIN_PROBABILITY, dailyRainProbabilityList);
                }
            }
            // Refresh the chart dialog while it is showing
            if (infoDialog != null && infoDialog.isDialogShowing()) {
                infoDialog.updateChartData(dataMap, initTimeZoneOffset);
            }
        }
    }

    /**
     * Fills the tile titles and wires the taps. currently is dereferenced without a check and must
     * not be null. dataDay may be null, in which case precipitation, pressure and ozone show
     * values formatted from 0. Taps on tiles do nothing until this has been called at least once.
     */
    public void updateCurrentData(Currently currently, DataDay dataDay) {
        this.currently = currently;
        double precipIntensity = dataDay != null ? dataDay.getPrecipIntensity() : 0.0;
        double pressure = dataDay != null ? dataDay.getPressure() : 0.0;
        // Ozone is narrowed to float here and to int in its title, so 301.7 is shown as "301".
        float ozone = dataDay != null ? (float) dataDay.getOzone() : 0.0f;

        ItemHomeDetailView itemRainProbability = binding.item7;
        ItemHomeDetailView itemPrecipitation = binding.item5;
        ItemHomeDetailView itemHumidity = binding.item3;
        ItemHomeDetailView itemUvIndex = binding.item8;
        ItemHomeDetailView itemCloudCover = binding.item1;
        ItemHomeDetailView itemVisibility = binding.item9;
        ItemHomeDetailView itemWindSpeed = binding.item12;
        ItemHomeDetailView itemWindDirection = binding.item11;
        ItemHomeDetailView itemWindChill = binding.item10;
        ItemHomeDetailView itemDewPoint = binding.item2;
        ItemHomeDetailView itemPressure = binding.item6;
        ItemHomeDetailView itemOzone = binding.item4;

        WeatherFormatter mWeatherFormatter = WeatherFormatter.INSTANCE;

        // Each title uses the formatter matching its metric; the tile assignments here must stay
        // aligned with the event mapping in the tracking methods.
        itemRainProbability.setTitle(mWeatherFormatter.formatPercent(currently.getPrecipProbability()));
        itemPrecipitation.setTitle(mWeatherFormatter.formatPrecipitation(getContext(), precipIntensity));
        itemHumidity.setTitle(mWeatherFormatter.formatHumidity(getContext(), currently.getHumidity(), false));
        itemUvIndex.setTitle(mWeatherFormatter.getWeatherWarningText(getContext(), currently.getUvIndex()));
        itemCloudCover.setTitle(mWeatherFormatter.formatPercentFloat(currently.getCloudCover()));
        itemVisibility.setTitle(mWeatherFormatter.formatVisibility(getContext(), currently.getVisibility()));
        itemWindSpeed.setTitle(mWeatherFormatter.formatWindSpeedTrimmed(getContext(), currently.getWindSpeed(), true));
        itemWindDirection.setTitle(mWeatherFormatter.getWindDirection(getContext(), currently.getWindBearing()));
        itemWindChill.setTitle(mWeatherFormatter.formatRoundedTemperature(getContext(), currently.getApparentTemperature()));
        itemDewPoint.setTitle(mWeatherFormatter.formatTemperatureWithDegree(getContext(), currently.getDewPoint()));
        itemPressure.setTitle(mWeatherFormatter.formatPressure(getContext(), pressure, true));
        itemOzone.setTitle(String.valueOf((int) ozone));

        // Same twelve tiles and order as the variables above.
        ItemHomeDetailView[] itemDetailViews = new ItemHomeDetailView[]{
                binding.item7, binding.item5, binding.item3, binding.item8,
                binding.item1, binding.item9, binding.item12, binding.item11,
                binding.item10, binding.item2, binding.item6, binding.item4
        };

        for (ItemHomeDetailView itemView : itemDetailViews) {
            // New listener objects are created on every call; they read activity only when tapped,
            // so setActivity may be called before or after this method.
            itemView.setOnDetailClick(new DetailClickListener());
            itemView.setOnItemClick(new ItemClickListener());
        }
    }

    /**
     * A Kotlin Function1 of arity 1, which is what the tiles' click setters take. It handles the
     * detail area: it logs a non-ITEM event and opens the info dialog, not the chart.
     */
    private class DetailClickListener extends Lambda<Unit> implements Function1<ItemHomeDetailView, Unit> {
        DetailClickListener() {
            super(1);
        }

        @Override
        public Unit invoke(ItemHomeDetailView itemHomeDetailView) {
            onDetailClick(itemHomeDetailView);
            // Function1 must return a value, and Unit.INSTANCE is the Kotlin way of returning
            // nothing.
            return Unit.INSTANCE;
        }

        public void onDetailClick(ItemHomeDetailView it) {
            trackDetailInfo(it);
            showItemDialog(activity, it);
        }
    }

    /**
     * Handles the tile's main area: it logs the ITEM event and opens the chart dialog with that
     * tile's daily series.
     */
    private class ItemClickListener extends Lambda<Unit> implements Function1<ItemHomeDetailView, Unit> {
        ItemClickListener() {
            super(1);
        }

        @Override
        public Unit invoke(ItemHomeDetailView itemHomeDetailView) {
            onItemClick(itemHomeDetailView);
            return Unit.INSTANCE;
        }

        public void onItemClick(ItemHomeDetailView it) {
            trackItemInfo(it);
            showDetailDialog(activity, it);
        }
    }

    /**
     * Must be given a FragmentActivity before any dialog can open; until then taps are only
     * logged.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }
}
