/*
 * A card that shows the current weather for one location. bind fills in the address, temperature,
 * icon, summary and background from a WeatherData, and it stores the current conditions and the
 * local hour. While the card is attached it is registered with EventBus. reset and
 * refreshBackground re-read the card color, then either hide the image for card state 1002 or
 * reload it from the stored weather. A refresh brings the image back only after bind has stored
 * non-null weather.
 */
package app.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.binding.WeatherCardBinding;

import com.bumptech.glide.Glide;
import com.obralix.weather.ui.custom.ImageViewCropTop;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.notification.AppUtils;

import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import app.weather.model.WeatherData;

import kotlin.jvm.functions.Function1;

import app.theme.IconThemeManager;
import app.theme.EventBus;
import app.theme.Refreshable;

import app.util.ViewKt;

import app.weather.WeatherCondition;

public final class WeatherCardView extends CardView implements Refreshable {
    private final WeatherCardBinding binding;

    /**
     * The last current conditions set by bind. While this is null, updateBackground shows no image
     * and loads none.
     */
    private Currently currentWeather;
    /**
     * The hour of day, 0 to 23, at the location's UTC offset. It is passed along with the icon
     * name to choose the icon and background resources.
     */
    private int cachedHour;

    public WeatherCardView(Context context, AttributeSet attributeSet, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 of mask means the attribute set was left out, so null is passed instead. For
        // example, mask 2 drops attributeSet and mask 0 keeps it.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public WeatherCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Passing this as the parent with attach set to true adds the inflated layout as the
        // card's child.
        WeatherCardBinding inflate = WeatherCardBinding.inflate(LayoutInflater.from(context), this, true);

        this.binding = inflate;

        // The 8 dp radius and 2 dp elevation are converted to pixels for the device's screen
        // density.
        this.setRadius(AppUtils.dpToPx(context, 8));
        this.setUseCompatPadding(true);
        this.setElevation(AppUtils.dpToPx(context, 2));

        // Set initial card background
        this.setCardBackgroundColor(ContextCompat.getColor(context,
                IconThemeManager.ThemeStore.getCardBackgroundColor()
        ));
    }

    // Loads the weather background image
    private void loadBackground(WeatherCardBinding binding, Currently weather, int currentHour) {
        // The background resource is chosen from the weather icon name together with the local
        // hour.
        int backgroundRes = WeatherFormatter.INSTANCE.getBackgroundId(weather.getIcon(), currentHour);

        Glide.with(getContext())
                .load(backgroundRes)
                .into(binding.ivBackground);
    }

    // Helper to show "empty" state
    private void showEmptyState(WeatherCardBinding binding) {
        // The empty state changes only the icon, to the one themed for the "fog" condition code,
        // and the summary, to "--". The temperature and the other fields keep whatever they showed
        // before.
        binding.iconView.setImageResource(IconThemeManager.ThemeStore.getIconRes(
                WeatherCondition.INSTANCE.iconToCode("fog")
        ));
        binding.tvSummary.setText("--");
    }

    private void updateBackground(int cardState) {
        WeatherCardBinding binding = this.binding;

        // Update card background based on theme
        this.setCardBackgroundColor(ContextCompat.getColor(getContext(),
                IconThemeManager.ThemeStore.getCardBackgroundColor()
        ));

        // Only state 1002 hides the image. Any other value shows the image again and reloads it,
        // but only when bind has already stored current weather.
        if (cardState == 1002) {
            // Hide background image
            ImageViewCropTop ivBackground = binding.ivBackground;
            ViewKt.hide(ivBackground);
        } else {
            Currently weather = currentWeather;
            if (weather != null) {
                ImageViewCropTop ivBackground = binding.ivBackground;
                ViewKt.show(ivBackground);

                // Reuses cachedHour from the last bind, so the hour is not recomputed during a
                // theme refresh.
                loadBackground(binding, weather, cachedHour);
            }
        }
    }

    /**
     * With no callback, clicking the background does nothing; with one, the callback receives the
     * captured address.
     */
    private static final void onLocationClicked(Function1 $onLocationClicked, Address $address, View it) {
        if ($onLocationClicked != null) {
            $onLocationClicked.invoke($address);
        }
    }

    public final void bind(WeatherData weatherData, long homeAddressId, Function1<? super Address, kotlin.Unit> onLocationClicked) {
        WeatherCardBinding binding = this.binding;

        Address address = weatherData.getAddress();

        // The listener is set before any weather checks, so clicks still work in the empty state.
        // Each rebind replaces it, so it always captures the newest address.
        binding.ivBackground.setOnClickListener(v -> onLocationClicked(onLocationClicked, address, v));

        binding.tvAddressName.setText(address.getAddressName());
        binding.tvTemperatureUnit.setText(WeatherFormatter.INSTANCE.getTemperatureUnit(getContext()));

        WeatherEntity weatherEntity = weatherData.getWeatherEntity();
        if (weatherEntity != null) {
            Currently weather = weatherEntity.getCurrently();
            // The value is stored even when it is null. This stops a later refresh from reloading
            // the background of a location bound earlier.
            this.currentWeather = weather;

            // Formats the current time at the location's offset with the pattern "HH" and parses
            // the result. For example, 14:30 local time gives 14.
            cachedHour = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(
                    System.currentTimeMillis(),
                    weatherEntity.getOffsetMillis(),
                    "HH"
            ));


            // Show current location icon if needed
            AppCompatImageView ivLocation = binding.ivLocation;
            // The location and home markers change only when a weather entity exists. Without one,
            // they keep their previous visibility.
            ViewKt.setVisible(ivLocation, address.isCurrentAddress());

            // Show home icon if this is the home address
            AppCompatImageView ivHome = binding.ivHome;
            Long id = address.getId();
            // id is a boxed Long. The null check runs first, so an address without an id never
            // matches, and == then compares the unboxed values.
            ViewKt.setVisible(ivHome, id != null && id == homeAddressId);

            if (weather != null) {
                TextView tvTemperature = binding.tvTemperature;
                Context context = getContext();
                tvTemperature.setText(WeatherFormatter.INSTANCE.formatTemperature(context, weather.getTemperature(), false));
                binding.iconView.setWeatherStatus(weather.getIcon());
                // Like the background, the icon resource depends on both the icon name and
                // cachedHour.
                binding.iconView.setImageResource(WeatherFormatter.INSTANCE.getIconId(weather.getIcon(), cachedHour));
                binding.tvSummary.setText(WeatherFormatter.INSTANCE.getSummaryText(getContext(), weather.getSummary()));

                loadBackground(binding, weather, cachedHour);
            } else {
                // If no weather available, show empty state
                showEmptyState(binding);
            }
        } else {
            // If no weather entity, show empty state
            showEmptyState(binding);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view is registered only while attached; the matching unregister is in
        // onDetachedFromWindow.
        EventBus.INSTANCE.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.INSTANCE.unregister(this);
    }

    @Override
    public void reset() {
        // Runs the interface's default reset first, then redraws using the card state currently
        // held by ThemeStore.
        Refreshable.DefaultImpls.reset(this);
        this.updateBackground(IconThemeManager.ThemeStore.getCardState());
    }

    @Override
    public void refreshBackground(int cardState) {
        // Unlike reset, this uses the state passed in instead of reading it from ThemeStore.
        this.updateBackground(cardState);
    }

}
