/*
 * Builds a two-page preview of home-screen weather widgets for a ViewPager. Each page inflates a
 * 4x1 or 4x2 preview layout, chosen by the matching entry in widgetClasses. It then fills the
 * layout from the WeatherEntity and the Address: time, date, city, background, current conditions,
 * the first day's high and low and, on the first page of a layout with hourly slots, up to five
 * hours. Formatting goes through DateFormatter and WeatherFormatter with the entity's offset, and
 * preferences come from the service locator's cache. destroyItem and isViewFromObject treat each
 * page's root View as its key object.
 */
package weather.home;

import app.notification.AppUtils;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import app.theme.IconThemeManager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x1;
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x2;
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x1;
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x2;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.Daily;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.DataHour;
import com.obralix.weathersdk.models.weather.Hourly;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.lifecycle.R;

import app.widget.WidgetUtils;

import app.locator.AppServiceLocator;

import java.util.Arrays;
import java.util.List;

import app.prefs.AppPreferences;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.weather.WeatherCondition;

public final class WidgetPagerAdapter extends PagerAdapter {

    /**
     * Used for inflation, strings, colours and formatting; appContext holds the same reference.
     */
    private Context context;
    
    /**
     * May be null; instantiateItem then attaches the inflated preview with no weather data bound.
     */
    @Nullable
    private final WeatherEntity weatherEntity;
    

    @NotNull
    private final Context appContext;
    
    /**
     * Widget provider classes in page order; the entry at index i decides the layout of page i.
     */
    @NotNull
    private final List<Class<?>> widgetClasses;
    /**
     * Null leaves the city label empty.
     */
    @Nullable
    private final Address address;
    private final boolean isDarkTheme;

    /**
     * Stores the Context, address, weather snapshot and widget classes to preview; the list is
     * kept as passed, not copied.
     */
    public WidgetPagerAdapter(@NotNull Context context, @Nullable Address address, @Nullable WeatherEntity weatherEntity, @NotNull List<? extends Class<?>> widgetClasses, boolean isDarkTheme) {

        super();
        this.context = context;
        // Only get and size are used on the list, so reading it through the wider element type is
        // enough.
        this.widgetClasses = (List<Class<?>>) widgetClasses;
        this.isDarkTheme = isDarkTheme;
        // appContext is the very Context passed in; no getApplicationContext call is made.
        this.appContext = context;
        this.weatherEntity = weatherEntity;
        this.address = address;
        
    }

    /**
     * Needs weatherEntity to be non-null, which holds because it is only called from the hourly
     * section. It parses the two-digit 24-hour hour of the timestamp at the entity's offset, so
     * "07" gives 7. WeatherFormatter then picks the icon from the condition and that hour.
     */
    private final int getWeatherIconRes(String icon, long timestamp) {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        
        // Hour times are in seconds and formatPattern takes milliseconds, so 1700000000 becomes
        // 1700000000000.
        int hour = Integer.parseInt(dateFormatter.formatPattern(timestamp * 1000L, weatherEntity.getOffsetMillis(), "HH"));
        WeatherFormatter weatherFormatter = WeatherFormatter.INSTANCE;
        
        return weatherFormatter.getIconId(icon, hour);
    }

    /**
     * Uses the same seconds-to-milliseconds step and non-null requirement as getWeatherIconRes;
     * the pattern comes from AppUtils.getTimeFormatWithAmPm for this context.
     */
    private final String formatHourLabel(long timestamp) {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        
        return dateFormatter.formatPattern(timestamp * 1000L, weatherEntity.getOffsetMillis(), AppUtils.INSTANCE.getTimeFormatWithAmPm(context));
    }

    /**
     * Page objects are the root views from instantiateItem, so removing that view from the pager
     * is the whole cleanup.
     */
    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Fixed at two pages whatever the size of widgetClasses; instantiateItem handles pages that
     * have no class.
     */
    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Position 1 gets the second title; every other position, including 0, gets the first.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1) {
            return appContext.getString(R.string.widget_title_second);
        }
        return appContext.getString(R.string.widget_title_first);
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        
        // Default layout, kept when the class matches neither size group.
        int layoutResId = R.layout.widget_preview_4x1;
        // No class for this page, for example one entry and position 1: a bare 4x1 layout is
        // returned with no data bound.
        if (widgetClasses.size() < position + 1) {
            View view = LayoutInflater.from(context).inflate(layoutResId, null, false);
            return view;
        }

        List<Class<?>> list = widgetClasses;
        // Standard and transparent providers share one layout per size: 4x1 classes get the 4x1
        // preview, 4x2 classes the 4x2 one.
        if (list.get(position) == WidgetProvider_4x1.class || list.get(position) == WidgetTransparentProvider_4x1.class) {
            layoutResId = R.layout.widget_preview_4x1;
        } else if (list.get(position) == WidgetProvider_4x2.class || list.get(position) == WidgetTransparentProvider_4x2.class) {
            layoutResId = R.layout.widget_preview_4x2;
        }
        // Inflated with a null parent; the view is attached only at the end through
        // container.addView.
        View view2 = LayoutInflater.from(context).inflate(layoutResId, null, false);
        AppServiceLocator.Companion companion = AppServiceLocator.companion;
        AppPreferences preferences = companion.getInstance().getOrCreateCache(appContext);
        // Without weather data the layout is attached just as inflated.
        if (weatherEntity != null) {
            // This offset goes to every date formatting call below, so all shown times use the
            // location's offset.
            int timezoneOffset = weatherEntity.getOffsetMillis();
            TextView showTimeTv = (TextView) view2.findViewById(R.id.tv_time);
            TextView showDateTv = (TextView) view2.findViewById(R.id.tv_date);
            boolean isEnableTimeFormat = preferences.isTimeFormatEnabled();
            TextView showCityTv = (TextView) view2.findViewById(R.id.tv_city);
            ImageView showBackgroundIv = (ImageView) view2.findViewById(R.id.iv_background);
            TextView showSummaryTv = (TextView) view2.findViewById(R.id.tv_summary);
            ImageView showImageResourceIv = (ImageView) view2.findViewById(R.id.iv_weather_icon);
            TextView showTempTv = (TextView) view2.findViewById(R.id.tv_temperature);
            TextView showTempUnitTv = (TextView) view2.findViewById(R.id.tv_temperature_unit);
            TextView showAmPmTv = (TextView) view2.findViewById(R.id.tv_am_pm);
            TextView showHumidityValueTv = (TextView) view2.findViewById(R.id.tv_humidity);
            TextView showRainOrSnowTv = (TextView) view2.findViewById(R.id.tv_rain_probability);
            View updateTimeIv = view2.findViewById(R.id.iv_update_time);
            // 8 is View.GONE and 0 is View.VISIBLE; the update-time icon is always hidden in the
            // preview.
            updateTimeIv.setVisibility(8);
            // The AM/PM label shows only when isTimeFormatEnabled is false.
            showAmPmTv.setVisibility(!isEnableTimeFormat ? 0 : 8);
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            
            
            // Pattern "a" yields only the AM/PM marker for the current moment at the location's
            // offset.
            showAmPmTv.setText(dateFormatter.formatPattern(System.currentTimeMillis(), timezoneOffset, "a"));
            WeatherFormatter weatherFormatter = WeatherFormatter.INSTANCE;
            
            showTempUnitTv.setText(weatherFormatter.getTemperatureUnit(context));
            
            
            showTimeTv.setText(dateFormatter.formatCurrentTime(context, timezoneOffset));
            Address address = this.address;
            showCityTv.setText(address != null ? address.getAddressName() : null);
            // Current local hour, 0 to 23, from the "HH" pattern; it is reused for the background
            // and the current icon.
            int hour = Integer.parseInt(dateFormatter.formatPattern(System.currentTimeMillis(), timezoneOffset, "HH"));
            WidgetUtils companion2 = WidgetUtils.INSTANCE;
            
            
            // Looks up metadata for this page's provider class; a null result falls through to the
            // image background.
            WidgetUtils.WidgetInfo widgetInfo = companion2.findWidgetInfo(widgetClasses.get(position));
            if (widgetInfo != null && widgetInfo.getWidgetType() == 1) {
                float widgetBackgroundOpacity = preferences.getWidgetBackgroundOpacity();
                // Opacity is floored at 0.3 before scaling to 0–255: 0.1 becomes 0.3 and alpha 76,
                // while 0.8 gives 204.
                float alpha = widgetBackgroundOpacity < 0.3f ? 0.3f : widgetBackgroundOpacity;
                ColorDrawable colorBg = new ColorDrawable(ContextCompat.getColor(context, R.color.widget_background));
                colorBg.setAlpha((int) (alpha * 255));
                showBackgroundIv.setImageDrawable(colorBg);
            } else {
                // The image is clipped to the view's outline. Glide then loads the background that
                // WeatherFormatter picks from the current icon and hour; a null currently passes a
                // null icon.
                showBackgroundIv.setClipToOutline(true);
                RequestManager requestManager = Glide.with(context);
                Currently currently = weatherEntity.getCurrently();
                
                requestManager.load(weatherFormatter.getBackgroundId(currently != null ? currently.getIcon() : null, hour)).into(showBackgroundIv);
            }
            
            
            // The date label uses AppUtils.getTimeFormat with false, at the location's offset.
            showDateTv.setText(dateFormatter.formatPattern(System.currentTimeMillis(), timezoneOffset, AppUtils.INSTANCE.getTimeFormat(context, false)));
            Currently currently2 = weatherEntity.getCurrently();
            // Without current conditions, a fog icon and "--" plus the unit take the place of the
            // temperature.
            if (currently2 != null) {
                showTempTv.setText(weatherFormatter.formatTemperature(context, currently2.getTemperature(), false));
                showImageResourceIv.setImageResource(weatherFormatter.getIconId(currently2.getIcon(), hour));
                // The summary, humidity and precipitation views exist only in some layouts, hence
                // each null check.
                if (showSummaryTv != null) {
                    showSummaryTv.setText(weatherFormatter.getSummaryText(context, currently2.getSummary()));
                }
                Currently currently3 = this.weatherEntity.currently;
                if (showHumidityValueTv != null) {
                    currently3.getHumidity();
                    showHumidityValueTv.setText(weatherFormatter.formatHumidity(context, currently3.getHumidity(), false));
                }
                if (showRainOrSnowTv != null) {
                    currently3.getPrecipProbability();
                    showRainOrSnowTv.setText(weatherFormatter.formatPercent(currently3.getPrecipProbability()));
                }
            } else {
                showImageResourceIv.setImageResource(IconThemeManager.Companion.getIconRes(WeatherCondition.INSTANCE.iconToCode("fog")));
                showTempTv.setText("--" + weatherFormatter.getTemperatureUnit(context));
            }

            TextView showMaxTempTv = (TextView) view2.findViewById(R.id.tv_max_temp);
            TextView showMinTempTv = (TextView) view2.findViewById(R.id.tv_min_temp);
            // The high and low labels exist only in some layouts; both must be present before
            // either is filled.
            if (showMaxTempTv != null && showMinTempTv != null) {
                Daily daily = weatherEntity.getDaily();
                if (daily != null) {
                    List<DataDay> data = daily.getData();
                    if (data != null) {
                        // Only the first daily entry is used; an empty list leaves both labels as
                        // inflated.
                        DataDay dataDay = (DataDay) CollectionsKt.firstOrNull(data);
                        if (dataDay != null) {
                            String stringDegreeUnit = context.getString(R.string.degree_symbol);
                            AppServiceLocator.Companion companion3 = AppServiceLocator.companion;
                            // Daily values are treated as Fahrenheit. They are converted with
                            // fahrenheitToCelsius when the Celsius preference is on and otherwise
                            // rounded, so 71.6 shows as 72 followed by the degree_symbol string.
                            if (companion3.getInstance().getOrCreateCache(context).isTemperatureUnitCelsius()) {
                                String format = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(weatherFormatter.fahrenheitToCelsius(dataDay.getTemperatureMax())), stringDegreeUnit}, 2));
                                showMaxTempTv.setText(format);
                                String format2 = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(weatherFormatter.fahrenheitToCelsius(dataDay.getTemperatureMin())), stringDegreeUnit}, 2));
                                showMinTempTv.setText(format2);
                            } else {
                                String format3 = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(MathKt.roundToInt(dataDay.getTemperatureMax())), stringDegreeUnit}, 2));
                                showMaxTempTv.setText(format3);
                                String format4 = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(MathKt.roundToInt(dataDay.getTemperatureMin())), stringDegreeUnit}, 2));
                                showMinTempTv.setText(format4);
                            }
                        }
                    }
                }
            }

            // tv_hourly_temp_2 marks a layout with hourly slots; only such layouts get the hourly
            // section.
            if (view2.findViewById(R.id.tv_hourly_temp_2) != null) {
                Hourly hourly = weatherEntity.getHourly();
                if (hourly != null) {
                    List<DataHour> data2 = hourly.getData();
                    // Hourly slots are filled only on the first page.
                    if (data2 != null && position == 0) {
                        // Each of the five slots is filled only if its index exists and is
                        // non-null; with three hours, slots 4 and 5 keep their inflated content.
                        if (data2.size() > 0 && data2.get(0) != null) {
                            DataHour dataHour = data2.get(0);
                            TextView showHourlyTempOneTv = (TextView) view2.findViewById(R.id.tv_hourly_temp_1);
                            TextView showHourlyTimeOneTv2 = (TextView) view2.findViewById(R.id.tv_hourly_time_1);
                            ImageView showHourlyIconOneIv = (ImageView) view2.findViewById(R.id.iv_hourly_icon_1);
                            showHourlyTempOneTv.setText(weatherFormatter.getTemperatureText(context, dataHour.getTemperature()));
                            showHourlyTimeOneTv2.setText(formatHourLabel(dataHour.getTime()));
                            String icon = dataHour.getIcon();
                            showHourlyIconOneIv.setImageResource(getWeatherIconRes(icon, dataHour.getTime()));
                        }
                        if (data2.size() > 1 && data2.get(1) != null) {
                            DataHour dataHour2 = data2.get(1);
                            TextView showHourlyTempTwoTv = (TextView) view2.findViewById(R.id.tv_hourly_temp_2);
                            TextView showHourlyTimeTwoTv = (TextView) view2.findViewById(R.id.tv_hourly_time_2);
                            ImageView showHourlyIconTwoIv = (ImageView) view2.findViewById(R.id.iv_hourly_icon_2);
                            showHourlyTempTwoTv.setText(weatherFormatter.getTemperatureText(context, dataHour2.getTemperature()));
                            showHourlyTimeTwoTv.setText(formatHourLabel(dataHour2.getTime()));
                            String icon2 = dataHour2.getIcon();
                            showHourlyIconTwoIv.setImageResource(getWeatherIconRes(icon2, dataHour2.getTime()));
                        }
                        if (data2.size() > 2 && data2.get(2) != null) {
                            DataHour dataHour3 = data2.get(2);
                            TextView showHourlyTempThreeTv = (TextView) view2.findViewById(R.id.tv_hourly_temp_3);
                            TextView showHourlyTimeThreeTv = (TextView) view2.findViewById(R.id.tv_hourly_time_3);
                            ImageView showHourlyIconThreeIv = (ImageView) view2.findViewById(R.id.iv_hourly_icon_3);
                            showHourlyTempThreeTv.setText(weatherFormatter.getTemperatureText(context, dataHour3.getTemperature()));
                            showHourlyTimeThreeTv.setText(formatHourLabel(dataHour3.getTime()));
                            String icon3 = dataHour3.getIcon();
                            showHourlyIconThreeIv.setImageResource(getWeatherIconRes(icon3, dataHour3.getTime()));
                        }
                        if (data2.size() > 3 && data2.get(3) != null) {
                            DataHour dataHour4 = data2.get(3);
                            TextView showHourlyTempFourTv = (TextView) view2.findViewById(R.id.tv_hourly_temp_4);
                            TextView showHourlyTimeFourTv = (TextView) view2.findViewById(R.id.tv_hourly_time_4);
                            ImageView showHourlyIconFourIv = (ImageView) view2.findViewById(R.id.iv_hourly_icon_4);
                            showHourlyTempFourTv.setText(weatherFormatter.getTemperatureText(context, dataHour4.getTemperature()));
                            showHourlyTimeFourTv.setText(formatHourLabel(dataHour4.getTime()));
                            String icon4 = dataHour4.getIcon();
                            showHourlyIconFourIv.setImageResource(getWeatherIconRes(icon4, dataHour4.getTime()));
                        }
                        if (data2.size() > 4 && data2.get(4) != null) {
                            DataHour dataHour5 = data2.get(4);
                            TextView showHourlyTempFiveTv = (TextView) view2.findViewById(R.id.tv_hourly_temp_5);
                            TextView showHourlyTimeFiveTv = (TextView) view2.findViewById(R.id.tv_hourly_time_5);
                            ImageView showHourlyIconFiveIv = (ImageView) view2.findViewById(R.id.iv_hourly_icon_5);
                            showHourlyTempFiveTv.setText(weatherFormatter.getTemperatureText(context, dataHour5.getTemperature()));
                            showHourlyTimeFiveTv.setText(formatHourLabel(dataHour5.getTime()));
                            String icon5 = dataHour5.getIcon();
                            showHourlyIconFiveIv.setImageResource(getWeatherIconRes(icon5, dataHour5.getTime()));
                        }
                    }
                }
            }
        }
        // The ViewPager needs the page in the container, and the same view is returned as the
        // page's key object.
        container.addView(view2);
        return view2;
    }

    /**
     * Matches because instantiateItem returns the page view itself.
     */
    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object any) {
        return view == any;
    }
}
