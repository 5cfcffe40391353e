/*
 * Shows one weather warning card (UV, air quality, humidity or rain probability) with a value, a
 * level label, an icon and level colors. updateStatus must run first: it stores the warning type
 * that clicks depend on and maps the raw value to a level object that supplies the label and
 * drawables. A click, once AppUtils allows it, goes to the item click listener when one is set;
 * otherwise it opens an explanation dialog, which is handed the dismissal callback.
 */
package com.obralix.weather.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.WeatherInfoBinding;
import app.notification.AppUtils;
import app.notification.WeatherFormatter;
import app.weather.ui.WarningDialog2;
import com.obralix.weather.helper.weatherwarning.HumidityLevel;
import com.obralix.weather.helper.weatherwarning.RainProbabilityLevel;
import com.obralix.weather.helper.weatherwarning.UvIndexLevel;
import com.obralix.weather.helper.weatherwarning.WarningType;
import com.weather.airquality.utils.AirState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WeatherWarningStatusView extends FrameLayout {

    private WeatherInfoBinding binding;
    /**
     * Null until updateStatus runs; while it is null, clicks neither reach the listener nor open
     * the dialog.
     */
    private WarningType warningType;
    private Runnable explainDismissedCallback;
    private Function1<? super WarningType, Unit> itemClickListener;

    public WeatherWarningStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * AppUtils decides whether a click is allowed at this moment, and a rejected click is dropped.
     */
    private void onItemClick() {
        if (!AppUtils.INSTANCE.isClickAllowed()) return;
        // A set listener replaces the dialog entirely, even while warningType is still null and
        // nothing is delivered.
        if (itemClickListener != null) {
            if (warningType != null) {
                itemClickListener.invoke(warningType);
            }
        } else {
            showExplainDialog();
        }
    }

    private void initViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflated with this view as parent and attached at once, so no addView call is needed.
        binding = WeatherInfoBinding.inflate(LayoutInflater.from(context), this, true);

        if (binding != null) {
            // The whole card and its icon share the same click handling.
            binding.mainLayout.setOnClickListener(v -> onItemClick());
            binding.iconOne.setOnClickListener(v -> onItemClick());
        }
    }

    private void showExplainDialog() {
        Context context = getContext();
        // The dialog needs an AppCompatActivity; when the view's context is any other kind, no
        // dialog is shown.
        AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        if (activity != null && warningType != null) {
            new WarningDialog2(activity).showWarningDialog(warningType, explainDismissedCallback);
        }
    }

    public void updateStatus(@NonNull WarningType warningType, float value) {
        this.warningType = warningType;

        // The default text is the value truncated toward zero, so 57.8 shows "57"; the UV case
        // replaces it with one decimal place.
        String text = String.valueOf((int) value);
        String suffix = "";

        // These -1 placeholders are overwritten by each of the four cases below.
        @StringRes int title = -1;
        int backgroundColor = -1;
        int indicatorBgColor = -1;
        @DrawableRes int icon = -1;

        switch (warningType) {
            case UV:
                text = WeatherFormatter.INSTANCE.formatOneDecimal(value);
                UvIndexLevel uv = UvIndexLevel.fromValue(value);
                title = uv.getLabelRes();
                icon = uv.getStatusDrawableRes();
                backgroundColor = uv.getPrimaryColor();
                indicatorBgColor = uv.getSecondaryColor();
                break;
            case AQI_INDEX:
                AirState airState = AirState.fromAqiValue(value);
                title = airState.getNameRes();
                icon = airState.getStatusDrawableRes();
                backgroundColor = airState.getPrimaryColor();
                indicatorBgColor = airState.getSecondaryColor();
                break;
            case HUMIDITY:
                // Humidity and rain probability append a percent sign, so 64.0 becomes "64%".
                suffix = "%";
                HumidityLevel hu = HumidityLevel.fromValue(value);
                title = hu.getLabelRes();
                icon = hu.getStatusDrawableRes();
                backgroundColor = hu.getPrimaryColor();
                indicatorBgColor = hu.getSecondaryColor();

                break;
            case RAIN_PROBABILITY:
                suffix = "%";
                // Rain probability levels are looked up from the truncated integer, while the
                // other types pass the float value.
                RainProbabilityLevel ran = RainProbabilityLevel.fromValue((int) value);
                title = ran.getSubtitleRes();
                icon = ran.getStatusDrawableRes();
                backgroundColor = ran.getPrimaryColor();
                indicatorBgColor = ran.getSecondaryColor();
                break;
        }

        if (binding != null) {
            binding.labelThree.setText(new StringBuilder().append(text).append(suffix).toString());
            binding.labelTwo.setText(title);
            binding.iconThree.setImageResource(icon);
            // The level's primary value goes to the icon background and its secondary value to the
            // arrow indicator.
            binding.iconThree.setBackgroundResource(backgroundColor);
            binding.arrowIcon.setBackgroundResource(indicatorBgColor);
        }
    }

    /**
     * Passed to the explanation dialog each time one is shown; null is accepted.
     */
    public void setExplainDialogDismissedCallback(@Nullable Runnable explainDismissedCallback) {
        this.explainDismissedCallback = explainDismissedCallback;
    }

    public void setItemClickListener(@Nullable Function1<? super WarningType, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
