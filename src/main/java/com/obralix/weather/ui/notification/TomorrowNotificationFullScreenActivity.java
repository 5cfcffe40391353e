/*
 * Full-screen page for the tomorrow-weather notification. It plugs into
 * NotificationFullScreenActivity by supplying the notification to cancel and the click handling
 * for the bound weather layout. Each of the four clickable views logs its own
 * FullScreenTomorrowEvents value before acting. Close finishes the page, settings and explain open
 * screens tagged with tomorrow placements, and the second layout opens details for the address.
 * Companion.createIntent builds the launch intent through the base class, with this class as the
 * target.
 */
package com.obralix.weather.ui.notification;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.DataDay;

import app.binding.ItemWeatherBinding;

import app.analytics.PlacementType;
import app.analytics.FirebaseEvents;
import app.analytics.FullScreenTomorrowEvents;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TomorrowNotificationFullScreenActivity extends NotificationFullScreenActivity {

    @Override
    public void cancelNotification() {
        // Removes the tomorrow notification (TomorrowNotification posts it under 103) when this screen handles it.
        NotificationManagerCompat.from(getApplicationContext()).cancel(103);
    }

    @Override
    public void setupClickListeners(Address address, boolean isDarkTheme) {
        ItemWeatherBinding binding = getBinding();
        // When getBinding returns null, no listeners are attached and the views stay inert.
        if (binding != null) {
            binding.imageLeft.setOnClickListener(view -> {
                FirebaseEvents.logEvent(FullScreenTomorrowEvents.CLOSE,
                        null, 2, null);
                finish();
            });

            binding.imageRight.setOnClickListener(view -> {
                FirebaseEvents.logEvent(FullScreenTomorrowEvents.SETTING,
                        null, 2, null);
                openSettingScreen(PlacementType.NOTIFY_TOMORROW_FULL_SETTING);
            });

            binding.imageCenter.setOnClickListener(view -> {
                FirebaseEvents.logEvent(FullScreenTomorrowEvents.EXPLAIN,
                        null, 2, null);
                openExplainScreen(PlacementType.NOTIFY_TOMORROW_FULL_EXPLAIN);
            });

            // Only this handler uses the address. With a null address the event is still logged,
            // but nothing opens and the page stays.
            binding.layoutSecond.setOnClickListener(view -> {
                FirebaseEvents.logEvent(FullScreenTomorrowEvents.MORE_DETAIL,
                        null, 2, null);
                if (address != null) {
                    Intent intent = buildNavigationIntent(
                            PlacementType.NOTIFY_TOMORROW_FULL_MORE);
                    // The detail screen receives the address id and an empty tomorrow-weather
                    // extra.
                    intent.putExtra("address_id", address.getId().longValue());
                    intent.putExtra("extra_tomorrow_weather", "");
                    startActivity(intent);
                    // Finishing after startActivity closes this page, so going back from the
                    // detail screen does not return here.
                    finish();
                }
            });
        }
    }

    /**
     * Shared companion instance that holds the static-style factory.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Delegates to the base factory and passes this class, so the intent starts this subclass
         * with the given address and day data.
         */
        public final Intent createIntent(Context context, Address address, DataDay dataDay) {
            return NotificationFullScreenActivity.Companion.createIntent(context, address, dataDay,
                    TomorrowNotificationFullScreenActivity.class);
        }
    }
}
