/*
 * Toolbar with a location title, a date-time subtitle, and left and right icons; the caller
 * supplies the click actions as Runnables. The subtitle comes from DateFormatter for a time-zone
 * offset. That offset is either passed straight to updateTime or taken from the device through
 * updateTimeDefault. setTextLocationTime can overwrite the subtitle with any text until the next
 * time update.
 */
package com.obralix.weather.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.ItemForecastBinding;

import app.notification.DateFormatter;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("SetTextI18n")
public final class CustomToolbarView extends FrameLayout {

    private final ItemForecastBinding binding;
    /**
     * Kept so updateTime can pass a Context to DateFormatter when formatting the subtitle.
     */
    private final Context context;

    public CustomToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        ItemForecastBinding inflate = ItemForecastBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;

        // The sample text appears only in the layout editor preview. At runtime, the title and
        // subtitle start as the layout defines them.
        if (isInEditMode()) {
            binding.titleText.setText("Ha Noi");
            binding.titleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText("Thu 03:46 PM");
        }
    }

    /**
     * Each of the four click handlers just runs the caller's Runnable and ignores the View
     * argument.
     */
    private static final void onLocationIconClick(Runnable clickEvent, View view) {
        Intrinsics.checkNotNullParameter(clickEvent, "$clickEvent");
        clickEvent.run();
    }

    private static final void onLocationTextClick(Runnable clickEvent, View view) {
        Intrinsics.checkNotNullParameter(clickEvent, "$clickEvent");
        clickEvent.run();
    }

    private static final void onLocationDetailClick(Runnable clickEvent, View view) {
        Intrinsics.checkNotNullParameter(clickEvent, "$clickEvent");
        clickEvent.run();
    }

    private static final void onNavigationClick(Runnable clickEvent, View view) {
        Intrinsics.checkNotNullParameter(clickEvent, "$clickEvent");
        clickEvent.run();
    }

    // Default-argument bridge: bit 0 of the mask selects the device's current time zone offset.
    public static void updateTimeDefault(CustomToolbarView customToolbarView, int offsetMillis, int mask, Object unused) {
        // Example: updateTimeDefault(v, 0, 1, null) ignores the 0 and uses
        // TimeZone.getOffset() for the current instant. That value is in milliseconds and
        // includes daylight saving time.
        if ((mask & 1) != 0) {
            offsetMillis = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        }
        customToolbarView.updateTime(offsetMillis);
    }

    public final void resetLocationName() {
        binding.titleText.setText("---");
        // Mask 1 makes the bridge replace the 0 with the device's current offset, so the subtitle
        // shows device-local time next to the placeholder title.
        updateTimeDefault(this, 0, 1, null);
    }

    /**
     * timeOffset goes straight to DateFormatter unchanged; the bridge passes it in milliseconds.
     */
    public final void updateTime(int timeOffset) {
        binding.subtitleText.setText(DateFormatter.INSTANCE.formatDayTime(context, timeOffset));
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public final void setCurrentLocationIconVisible(int visibility) {
        binding.iconLeft.setVisibility(visibility);
    }

    public final void setLocationName(String locationName) {
        Intrinsics.checkNotNullParameter(locationName, "locationName");
        ItemForecastBinding self = binding;
        // Setting the same name again returns early. Because of this, the title is only selected
        // and focused again when its text actually changes.
        if (self.titleText.getText().equals(locationName)) {
            return;
        }

        self.titleText.setText(locationName);
        self.titleText.setSelected(true);
        self.titleText.requestFocus();
    }

    public final void setOnCurrentLocationIconClickListener(Runnable clickEvent) {
        Intrinsics.checkNotNullParameter(clickEvent, "clickEvent");
        binding.iconLeft.setOnClickListener(view -> onLocationIconClick(clickEvent, view));
    }

    /**
     * Both the title text and the left container run the same Runnable, so a tap on either area
     * triggers the same action.
     */
    public final void setOnLocationClickListener(Runnable clickEvent) {
        Intrinsics.checkNotNullParameter(clickEvent, "clickEvent");
        binding.titleText.setOnClickListener(view -> onLocationTextClick(clickEvent, view));
        binding.leftContainer.setOnClickListener(view -> onLocationDetailClick(clickEvent, view));
    }

    public final void setOnNavigationIconClickListener(Runnable clickEvent) {
        Intrinsics.checkNotNullParameter(clickEvent, "clickEvent");
        binding.iconRight.setOnClickListener(view -> onNavigationClick(clickEvent, view));
    }

    /**
     * Overrides the formatted time. The next updateTime or resetLocationName replaces this text.
     */
    public final void setTextLocationTime(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        binding.subtitleText.setText(text);
    }
}
