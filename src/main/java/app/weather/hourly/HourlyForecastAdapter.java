/*
 * Shows an hourly forecast list, one row per hour with a local time, a temperature and a weather
 * icon. The constructor reads the 24-hour setting from the shared cache once, and the time zone
 * offset starts as the device's until updateHours swaps in a new list and offset and redraws every
 * row. Each row's holder reads the adapter's own list and settings at bind time.
 */
package app.weather.hourly;

import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.weathersdk.models.weather.DataHour;

import java.util.ArrayList;
import java.util.TimeZone;

import app.binding.ThemeIconRowBinding;

import app.base.BaseViewHolder;

import app.locator.AppServiceLocator;

public final class HourlyForecastAdapter extends RecyclerView.Adapter<BaseViewHolder<ThemeIconRowBinding>> {
    
    private final Context context;
    private final ArrayList<DataHour> hours;
    
    /**
     * Starts as the device's raw offset, which leaves out daylight saving, and is replaced on each
     * updateHours call.
     */
    private int timeZoneOffset;
    private String timeFormat;
    
    private boolean useCelsius;
    
    public HourlyForecastAdapter(final Context context) {
        this.context = context;
        this.hours = new ArrayList<>();
        this.timeZoneOffset = TimeZone.getDefault()
                                      .getRawOffset();
        this.timeFormat = "HH:mm";
        
        initTimeFormat(context);
        initUnits(context);
    }
    
    public final class HourlyViewHolder extends BaseViewHolder<ThemeIconRowBinding> {
        
        public HourlyViewHolder(final ThemeIconRowBinding binding) {
            super(binding);
            
            // A TextView only scrolls a marquee while it is selected, so long time strings can
            // scroll.
            binding.secondText
                    .setSelected(true);
        }
        
        @Override
        public void setPosition(final int position) {
            // Inner class, so binding reads the current hours, offset and format of the adapter it
            // belongs to.
            super.setPosition(position);
            
            final DataHour hour = hours.get(position);
            final ThemeIconRowBinding binding = getBinding();
            
            // Hour:
            final long datetime = hour.getTime() * 1000L;
            
            final TextView timeText = binding.secondText;
            // The 1000L factor turns epoch seconds into milliseconds in long arithmetic, and the
            // time is formatted at the forecast offset, not the device's.
            timeText.setText(DateFormatter.INSTANCE.formatPattern(datetime, timeZoneOffset, timeFormat));
            
            // Temperature:
            binding.firstText
                    .setText(WeatherFormatter.INSTANCE.getTemperatureText(context, hour.getTemperature()));
            
            // Weather icon:
            final String hourFormat = DateFormatter.INSTANCE.formatPattern(datetime, timeZoneOffset, "HH");
            
            // The "HH" pattern yields a two-digit 24-hour value, so "07" parses to 7 and "23" to
            // 23.
            final int hour24 = Integer.parseInt(hourFormat);
            
            binding.icon
                    .withHour(hour24)
                    .setWeatherStatus(hour.getIcon());
        }
        
    }
    
    @Override
    @NonNull
    public BaseViewHolder<ThemeIconRowBinding> onCreateViewHolder(@NonNull final ViewGroup parent,
                                                                  final int viewType) {
        final ThemeIconRowBinding binding = ThemeIconRowBinding.inflate(LayoutInflater.from(context), parent, false);
        return new HourlyViewHolder(binding);
    }
    
    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder<ThemeIconRowBinding> holder,
                                 final int position) {
        // All binding work happens in the holder's setPosition.
        holder.setPosition(position);
    }
    
    @SuppressLint("NotifyDataSetChanged")
    public void updateHours(@NonNull final ArrayList<DataHour> data, final int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
        hours.clear();
        hours.addAll(data);
        notifyDataSetChanged();
    }
    
    private void initUnits(@NonNull final Context context) {
        useCelsius = AppServiceLocator.Companion.getInstance().getOrCreateCache(context).isTempUnit();
    }
    
    private void initTimeFormat(@NonNull final Context context) {
        final boolean use24HourFormat = AppServiceLocator.Companion
                .getInstance()
                .getOrCreateCache(context).is24HourFormat();
        
        // For example, 14:05 displays as "14:05" or as "02:05 PM".
        this.timeFormat = use24HourFormat ? "HH:mm" : "hh:mm a";
    }
    
    @Override
    public int getItemCount() {
        return hours.size();
    }
}
