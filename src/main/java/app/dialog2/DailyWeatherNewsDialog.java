/*
 * Shows a full-screen daily weather summary from a background service, as a Dialog built around
 * one inflated layout binding. show() creates and displays the Dialog only when none is showing;
 * on every call it then lays out the views, fills them from the address and weather data, and may
 * add a banner ad. Showing registers a time-tick receiver that refreshes the clock. Dismissing
 * unregisters it, stops the screen tracking started in show(), and calls the supplied listener.
 * Buttons either dismiss the dialog or open the main app and then dismiss; back presses show a
 * hint and later dismiss.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.obralix.weather.services.LockScreenService;
import com.obralix.weather.services.WeatherNewsService;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import ads.config.AdFailureCache;
import ads.config.AdViewManager;
import app.analytics.DailyWeatherNewsDialogEvent;
import app.analytics.FirebaseEvents;
import utils.Logger;
import utils.NetworkUtils2;
import app.config.DailyNewsFlag;
import app.binding.DetailBinding;
import share.DeviceSupport;
import app.theme.IconThemeManager;
import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import app.lifecycle.Ids;
import app.lifecycle.StringRes;
import app.notification.AppUtils;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;
import app.weather.WeatherCondition;

import java.util.Arrays;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class DailyWeatherNewsDialog extends ScreenTrackerBase {
    private final WeatherNewsService service;
    /**
     * Runs from the Dialog's dismiss listener, so every dismissal path ends in it.
     */
    private final Function0<Unit> dismissListener;
    /**
     * Null until the first show(). A new Dialog replaces it each time show() runs while nothing is
     * showing.
     */
    private Dialog dialog;
    /**
     * Inflated once in the constructor and reused as the content view of every Dialog this object
     * creates.
     */
    private final DetailBinding binding;
    /**
     * Stays -1 until bindWeather stores the shown address id. openApp passes it to the main
     * intent.
     */
    private long addressId;
    /**
     * Counts back key events seen by keyListener. It is a field, so the count carries across
     * shows.
     */
    private int backPressCount;
    /**
     * Zone offset used for every clock and hour shown. It starts as the device's raw offset and
     * bindWeather replaces it with the weather entity's offset.
     */
    private int offsetMillis;
    /**
     * Preferences are looked up on first use in bindCurrently, not at construction.
     */
    private final Lazy<AppPreferences> settingsLazy;
    private final BroadcastReceiver timeTickReceiver;
    private final View.OnClickListener clickListener;
    private final DialogInterface.OnKeyListener keyListener;

    public DailyWeatherNewsDialog(WeatherNewsService service, Function0<Unit> dismissListener) {
        super("dailyWeatherNewsDialog");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(dismissListener, "dismissListener");
        this.service = service;
        this.dismissListener = dismissListener;
        this.addressId = -1L;
        DetailBinding inflate = DetailBinding.inflate(LayoutInflater.from(service));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        this.offsetMillis = TimeZone.getDefault().getRawOffset();

        final class SettingsLookup extends Lambda implements Function0 {
            SettingsLookup() {
                super(0);
            }

            @Override
            public final AppPreferences invoke() {
                return AppServiceLocator.companion.getInstance().getOrCreateCache(DailyWeatherNewsDialog.this.service);
            }
        }

        this.settingsLazy = LazyKt.lazy(new SettingsLookup());
        // Refreshes the clock on each minute tick, but only while the Dialog is on screen. It is
        // registered in the show listener and unregistered in the dismiss listener.
        this.timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Dialog currentDialog = DailyWeatherNewsDialog.this.dialog;
                if (currentDialog != null && currentDialog.isShowing()) {
                    DailyWeatherNewsDialog.this.updateTime();
                }
            }
        };
        // Dispatches on the clicked view's id: OK dismisses, detail opens the app, and settings
        // opens it with the daily-news settings action. Any other id does nothing.
        this.clickListener = (View v) -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            if (v == null) {
                return;
            }
            int id = v.getId();
            if (id == Ids.btnOk) {
                FirebaseEvents.trackEvent(DailyWeatherNewsDialogEvent.DAILY_WEATHER_NEWS_OK, null, 2, null);
                dismiss();
            } else if (id == Ids.btnDetail) {
                FirebaseEvents.trackEvent(DailyWeatherNewsDialogEvent.DAILY_WEATHER_NEWS_DETAIL, null, 2, null);
                openApp(null);
            } else if (id == Ids.tvSettingsDescription) {
                FirebaseEvents.trackEvent(DailyWeatherNewsDialogEvent.DAILY_WEATHER_NEWS_SETTINGS, null, 2, null);
                openApp("ACTION_OPEN_SETTINGS_DAILY_NEWS");
            }
        };
        // Counts key events, not presses: a back press delivers both its down and up event here.
        // So a count of 2 is reached after one full press (hint toast) and 4 after two (dismiss).
        // Returning false never consumes the key, and since the Dialog is not cancelable, back
        // alone does not close it.
        this.keyListener = (DialogInterface dialogInterface, int i, KeyEvent keyEvent) -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            if (KeyEvent.KEYCODE_BACK == i) {
                this.backPressCount = this.backPressCount + 1;
                if (this.backPressCount == 2) {
                    NetworkUtils2.showToast(this.service, StringRes.backPressHint);
                }
                if (this.backPressCount == 4) {
                    this.dismiss();
                }
            }
            return false;
        };
    }

    /**
     * Unregistering a receiver that is not registered throws. Any failure is swallowed so the
     * dismiss listener can still reach its callback.
     */
    private final void unregisterTimeTickReceiver() {
        try {
            this.service.unregisterReceiver(this.timeTickReceiver);
        } catch (Exception e) {
        }
    }

    private final boolean isShowing() {
        Dialog dialog = this.dialog;
        return dialog != null && dialog.isShowing();
    }

    /**
     * Stops the lock-screen service first, then launches the main activity for the shown address
     * with the screen extra and an optional action. dismiss() runs even when the launch throws;
     * that failure is only printed and logged.
     */
    private final void openApp(String action) {
        stopLockScreenService();
        try {
            Intent createMainIntent = AppUtils.createMainIntent(this.service, this.addressId, "DAILY_NEWS");
            if (action != null) {
                createMainIntent.setAction(action);
            }
            createMainIntent.putExtra("extra_open_screen", "dailyWeatherNewsScreen");
            this.service.startActivity(createMainIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        dismiss();
    }

    private final void stopLockScreenService() {
        if (NetworkUtils2.isServiceRunning(this.service, LockScreenService.class)) {
            LockScreenService.Companion.stop(this.service);
        }
    }

    /**
     * Registered at runtime with the service as context. Failures are swallowed so they do not
     * stop the dialog from showing.
     */
    private final void registerTimeTickReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter("android.intent.action.TIME_TICK");
            this.service.registerReceiver(this.timeTickReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    private final AppPreferences getSettings() {
        return this.settingsLazy.getValue();
    }

    private final void setupViews() {
        ViewGroup.LayoutParams layoutParams = this.binding.cardView.getLayoutParams();
        if (layoutParams != null) {
            // Example: a 1080 px wide screen gives a 1016 px card.
            layoutParams.width = ScreenUtils.getScreenWidth() - 64;
            this.binding.cardView.setLayoutParams(layoutParams);
        }
        // The turn-off hint is built as HTML: the description text, then an underlined,
        // differently coloured settings label.
        if (DailyNewsFlag.INSTANCE.shouldShowTurnOffDescription(this.service)) {
            this.binding.valueOne.setVisibility(0);
            String descHtml = "<font color=\"#FFFFFF\">" + this.service.getString(StringRes.turnOffDailyNewsDescription) + "</font> "
                    + "<u><font color=\"#319CFF\">" + this.service.getString(StringRes.settings) + "</font></u>";
            // The flags overload of Html.fromHtml exists from API 24; older releases use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                this.binding.valueOne.setText(Html.fromHtml(descHtml.toString(), 0));
            } else {
                this.binding.valueOne.setText(Html.fromHtml(descHtml.toString()));
            }
        } else {
            this.binding.valueOne.setVisibility(8);
        }

        // All three views share clickListener, which decides what to do by view id.
        this.binding.titleText.setOnClickListener(this.clickListener);
        this.binding.subtitleText.setOnClickListener(this.clickListener);
        this.binding.valueOne.setOnClickListener(this.clickListener);
        this.binding.labelOne.setSelected(true);
    }

    private final void updateWeatherIcon(String iconKey) {
        // The hour in the shown offset is parsed from the two-digit "HH" text (e.g. "07" → 7). It
        // is passed with the icon key to pick the background weather status.
        int parseInt = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), this.offsetMillis, "HH"));
        this.binding.headerBinding.themeBackground.setWeatherStatus(WeatherCondition.adjustedCode$default(WeatherCondition.INSTANCE, iconKey, parseInt, false, 4, null));
    }

    private final void updateTime() {
        TextView textView = this.binding.valueTwo;
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        // Both the date text and the clock text use offsetMillis. The clock pattern comes from
        // AppUtils.getTimeFormat.
        textView.setText(dateFormatter.formatDateTime(this.service, System.currentTimeMillis(), this.offsetMillis));
        this.binding.valueThree.setText(dateFormatter.formatPattern(System.currentTimeMillis(), this.offsetMillis, AppUtils.instance.getTimeFormat(this.service, false)));
    }

    private final void bindWeather(Address address, WeatherEntity weatherEntity) {
        // Stored before updateTime runs, so the clock and hour follow the location's offset
        // instead of the device's.
        int offsetMillis = weatherEntity.getOffsetMillis();
        this.offsetMillis = offsetMillis;
        DetailBinding detailBinding = this.binding;
        Number number = address.getId();
        Intrinsics.checkNotNullExpressionValue(number, "getId(...)");
        this.addressId = number.longValue();
        updateTime();
        TextView textView = this.binding.labelOne;
        textView.setText(address.getAddressName());
        int parseInt = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), offsetMillis, "HH"));
        // Only the first daily entry is used. A null daily block or an empty list leaves dataDay
        // null and skips the whole block below, including bindCurrently. In that case only the
        // time, the name and the background change.
        DataDay dataDay = (weatherEntity.getDaily() == null || NetworkUtils2.isEmpty(weatherEntity.getDaily().getData())) ? null : weatherEntity.getDaily().getData().get(0);
        if (dataDay != null) {
            WeatherFormatter weatherFormatter = WeatherFormatter.INSTANCE;
            String minTemp = weatherFormatter.formatTemperature(this.service, dataDay.getTemperatureMin(), true);
            String maxTemp = weatherFormatter.formatTemperature(this.service, dataDay.getTemperatureMax(), true);
            detailBinding.imageView.setImageResource(IconThemeManager.ThemeStore.getThemedIcon(dataDay.getIcon(), parseInt));
            TextView textView2 = this.binding.noteFive;
            WeatherNewsService weatherNewsService = this.service;
            String summary2 = dataDay.getSummary();
            Intrinsics.checkNotNullExpressionValue(summary2, "getSummary(...)");
            textView2.setText(weatherFormatter.localizeSummary(weatherNewsService, summary2));
            TextView textView3 = this.binding.valueFive;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String format = String.format("%s - %s", Arrays.copyOf(new Object[]{minTemp, maxTemp}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            textView3.setText(format);
            TextView textView4 = this.binding.labelOne;
            textView4.setText(address.getAddressName());
            this.binding.labelOne.setSelected(true);
            this.binding.labelTwo.setSelected(true);
            this.binding.valueFour.setSelected(true);
            DataDay dataDay2 = (weatherEntity.getDaily() == null || NetworkUtils2.isEmpty(weatherEntity.getDaily().getData())) ? null : weatherEntity.getDaily().getData().get(0);
            Currently currently = weatherEntity.getCurrently();
            Intrinsics.checkNotNullExpressionValue(currently, "getCurrently(...)");
            // bindCurrently runs last and rewrites noteFive and valueFive with the current summary
            // and temperature. What stays visible there is the current reading, not the daily
            // summary and "min - max" range set above.
            bindCurrently(currently, dataDay2);
        }
        // The background always comes from the current conditions, even when no daily data exists.
        String icon = weatherEntity.getCurrently().getIcon();
        updateWeatherIcon(icon);
    }

    private final void bindCurrently(Currently currently, DataDay dataDay) {
        DetailBinding detailBinding = this.binding;
        // Reading the unit flag triggers the lazy preference lookup on first call.
        boolean isCelsius = getSettings().isTemperatureUnitCelsius();
        String tempUnit = this.service.getString(StringRes.degreeSymbol);
        Intrinsics.checkNotNullExpressionValue(tempUnit, "getString(...)");

        TextView textView = this.binding.noteFive;
        WeatherFormatter weatherFormatter = WeatherFormatter.INSTANCE;
        WeatherNewsService weatherNewsService = this.service;
        String summary2 = currently.getSummary();
        Intrinsics.checkNotNullExpressionValue(summary2, "getSummary(...)");
        textView.setText(weatherFormatter.localizeSummary(weatherNewsService, summary2));

        // Source temperatures are treated as Fahrenheit: this branch converts each with
        // fahrenheitToCelsius. noteTwo gets the day's min and noteOne the max, each with the
        // degree string appended, only when dataDay is present.
        if (isCelsius) {
            this.binding.valueFive.setText(String.valueOf(weatherFormatter.fahrenheitToCelsius(currently.getTemperature())));
            this.binding.noteThree.setText(this.service.getString(StringRes.celsiusUnit));
            if (dataDay != null) {
                TextView textView2 = this.binding.noteTwo;
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String format = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(weatherFormatter.fahrenheitToCelsius(dataDay.getTemperatureMin())), tempUnit}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                textView2.setText(format);
                TextView textView3 = this.binding.noteOne;
                String format2 = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(weatherFormatter.fahrenheitToCelsius(dataDay.getTemperatureMax())), tempUnit}, 2));
                Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                textView3.setText(format2);
            }
        } else {
            // Fahrenheit values are only rounded, e.g. 71.6 → 72, with the same min/max layout as
            // the Celsius branch.
            this.binding.valueFive.setText(String.valueOf(kotlin.math.MathKt.roundToInt(currently.getTemperature())));
            this.binding.noteThree.setText(this.service.getString(StringRes.fahrenheitUnit));
            if (dataDay != null) {
                TextView textView4 = this.binding.noteTwo;
                StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
                String format3 = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(kotlin.math.MathKt.roundToInt(dataDay.getTemperatureMin())), tempUnit}, 2));
                Intrinsics.checkNotNullExpressionValue(format3, "format(...)");
                textView4.setText(format3);
                TextView textView5 = this.binding.noteOne;
                String format4 = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(kotlin.math.MathKt.roundToInt(dataDay.getTemperatureMax())), tempUnit}, 2));
                Intrinsics.checkNotNullExpressionValue(format4, "format(...)");
                textView5.setText(format4);
            }
        }

        // Humidity and precipitation probability are set in both unit modes.
        this.binding.labelTwo.setText(weatherFormatter.formatHumidity(this.service, currently.getHumidity(), true));
        this.binding.valueFour.setText(weatherFormatter.formatPercent(currently.getPrecipProbability()));
    }

    private final void showAdIfAllowed() {
        // A banner goes into rightColumn only when AdFailureCache allows it and DeviceSupport
        // reports not supported.
        if (AdFailureCache.getInstance().canShow() && !DeviceSupport.INSTANCE.isSupported()) {
            AdViewManager.getInstance().showBanner(this.binding.rightColumn);
        }
    }

    public final void dismiss() {
        // Does nothing unless showing. The cleanup itself happens in the dismiss listener set in
        // show().
        if (isShowing()) {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public final void show(Address address, WeatherEntity weatherEntity) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(weatherEntity, "weatherEntity");
        // A new Dialog is built only when none is showing. Calls made while it is shown skip to
        // the binding below and just refresh the content.
        if (!isShowing()) {
            Dialog dialog = new Dialog(this.service, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(1);
            // Not cancelable, so back and outside touches do not close it; only keyListener and
            // the buttons do.
            dialog.setCancelable(false);
            dialog.setContentView(this.binding.getRoot());
            dialog.setOnKeyListener(this.keyListener);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                // The dialog's context is a service, and its window type is chosen by whether the
                // API level is at least 26.
                if (Build.VERSION.SDK_INT >= 26) {
                    window.setType(2038);
                } else {
                    window.setType(2003);
                }
                // The current attributes are copied and then width, height and gravity are
                // overridden, keeping the other window settings.
                WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
                attributes.copyFrom(window.getAttributes());
                attributes.width = -1;
                attributes.height = -2;
                attributes.gravity = 17;
                window.setAttributes(attributes);
            }
            this.dialog = dialog;
            // The tick receiver is registered only once the dialog is actually on screen.
            dialog.setOnShowListener((DialogInterface dialogInterface) -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                this.registerTimeTickReceiver();
            });
            Dialog dialog2 = this.dialog;
            if (dialog2 != null) {
                // Every dismissal, whether from dismiss() or openApp(), runs this in order: stop
                // screen tracking, unregister the receiver, notify the caller.
                dialog2.setOnDismissListener((DialogInterface dialogInterface) -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    super.stop();
                    this.unregisterTimeTickReceiver();
                    this.dismissListener.invoke();
                });
            }
            Dialog dialog3 = this.dialog;
            if (dialog3 != null) {
                dialog3.show();
            }
            // Tracking starts after the Dialog is shown. Today's flag and the turn-off hint
            // counter change once per new Dialog, not on refresh calls.
            super.start();
            DailyNewsFlag.INSTANCE.storeTodayFlag(this.service);
            DailyNewsFlag.INSTANCE.incrementTurnOffDescriptionCount(this.service);
        }
        // Runs before bindWeather on every call, resetting the sizing, hint visibility and
        // listeners on the reused binding.
        setupViews();
        bindWeather(address, weatherEntity);
        showAdIfAllowed();
    }
}
