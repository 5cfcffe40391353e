/*
 * Runs a modal dialog where the user picks display units: a Celsius toggle, a 12/24-hour toggle,
 * and pickers for date format, wind speed, visibility, pressure and precipitation. The stored
 * values from AppPreferences seed the dialog when it opens. Each choice is held only in dialog
 * fields until the header is clicked. That click writes just the values that differ from storage,
 * posts one MessageEvent listing what changed, refreshes widgets and closes the dialog. Each
 * picker opens a child dialog whose selection callback updates a pending field and the row's
 * displayed label, and whose item callback only logs an analytics event.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.obralix.weather.services.WidgetsControllerService;

import analytics.AnalyticsEvent;
import app.analytics.FirebaseEvents;
import share.OptionStrings;
import app.binding.UnitSettingsBinding;
import events.AppEvent;
import event.MessageEvent;
import event.SettingEvent;
import app.notification.AppUtils;
import app.notification.WeatherFormatter;
import app.util.DialogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.widget.OnViewStringListener;
import app.locator.AppServiceLocator;
import org.greenrobot.eventbus.EventBus;
import app.adapter.PickerAdapter;
import app.prefs.AppPreferences;
import app.lifecycle.Ids;
import app.lifecycle.StringRes;
import app.weather.model.LengthUnit;
import app.weather.model.PressureUnit;
import app.weather.model.SpeedUnit;
import app.weather.model.WindSpeedUnit;
import utils.NetworkUtils2;
import app.widget.WidgetUtils;

import java.util.ArrayList;

/**
 * One instance owns one inflated binding and one set of pending choices, so every picker opened
 * from it writes into the same session state that saveChanges later reads.
 */
public final class UnitSettingsDialog extends BaseDialog {
    private final UnitSettingsBinding binding;
    private final AppPreferences settings;
    /**
     * Working copies of the two toggles; refreshValues seeds them from storage and the toggle
     * listeners overwrite them, so saveChanges compares them with the stored flags.
     */
    private boolean celsius;
    private boolean time24h;
    /**
     * An empty string means no choice has been made in this session for that unit; saveChanges
     * skips empty values, and each picker then falls back to the stored value.
     */
    private String pendingDateFormat;
    private String pendingWindSpeedUnit;
    private String pendingVisibilityUnit;
    private String pendingPressureUnit;
    private String pendingPrecipitationUnit;
    /**
     * A single listener is shared by the header and the five picker rows, and it dispatches on
     * view id in onUnitClicked.
     */
    private final View.OnClickListener unitClickListener;

    public UnitSettingsDialog(FragmentActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Starting every pending value empty is what makes saveChanges leave all five stored
        // settings alone until a picker selection fills one in.
        this.pendingDateFormat = "";
        this.pendingWindSpeedUnit = "";
        this.pendingVisibilityUnit = "";
        this.pendingPressureUnit = "";
        this.pendingPrecipitationUnit = "";
        AppServiceLocator locator = AppServiceLocator.Companion.getInstance();
        AppPreferences preferences = locator.getOrCreateCache(activity);
        this.settings = preferences;
        // The layout is inflated once in the constructor, and showDialog later attaches this same
        // root view to the Dialog it creates.
        UnitSettingsBinding inflate = UnitSettingsBinding.inflate(activity.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // The lambda captures this instance so the static dispatcher can reach its pickers and
        // saveChanges.
        this.unitClickListener = (view) -> UnitSettingsDialog.onUnitClicked(this, view);
    }

    public final UnitSettingsBinding getBinding() {
        return this.binding;
    }

    public final boolean is24HourFormat() {
        return this.time24h;
    }

    public final boolean isCelsius() {
        return this.celsius;
    }

    /**
     * Called by the second toggle's listener; the value is only persisted when saveChanges runs.
     */
    public final void setTimeFormat24h(boolean value) {
        this.time24h = value;
    }

    /**
     * Called by the first toggle's listener; like the time flag, it stays in memory until
     * saveChanges.
     */
    public final void setCelsius(boolean value) {
        this.celsius = value;
    }

    /**
     * Routes a click on a row to its picker or to saving. A view id that matches none of the six
     * ids is ignored.
     */
    private static final void onUnitClicked(UnitSettingsDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (view == null) {
            return;
        }

        int viewId = view.getId();
        UnitSettingsBinding binding = this$0.getBinding();
        // The header acts as the confirm control: it saves and then dismisses.
        if (viewId == Ids.headerText) {
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_DONE, null, 2, null);
            this$0.saveChanges();
        } else if (viewId == Ids.temperatureUnit) {
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_DATE_FORMAT, null, 2, null);
            this$0.showDateFormatPicker();
        } else if (viewId == Ids.timeFormatUnit) {
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_WIND_SPEED, null, 2, null);
            this$0.showWindSpeedPicker();
        } else if (viewId == Ids.visibilityUnit) {
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_VISIBILITY, null, 2, null);
            this$0.showVisibilityPicker();
        } else if (viewId == Ids.pressureUnit) {
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_PRESSURE, null, 2, null);
            this$0.showPressurePicker();
        } else if (viewId == Ids.speedUnit) {
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_PRECIPITATION, null, 2, null);
            this$0.showPrecipitationPicker();
        }
    }

    /**
     * Copies the stored settings into the toggle fields and the row labels. It reads storage, not
     * the pending fields, so it shows what is saved rather than any unsaved picks.
     */
    private final void refreshValues() {
        UnitSettingsBinding binding = getBinding();
        this.celsius = this.settings.isTemperatureUnitCelsius();
        this.time24h = this.settings.isTimeFormatEnabled();
        String dateFormat = this.settings.getDateFormat();
        String windSpeedUnit = this.settings.getWindSpeedUnit();
        String visibilityUnit = this.settings.getVisibilitySpeedUnit();
        String pressureUnit = this.settings.getPressureUnit();
        String precipitationUnit = this.settings.getPrecipitationUnit();

        FragmentActivity activity = getActivity();
        // The toggle fields are already updated above, so even on this early return saveChanges
        // would compare them with fresh stored values.
        if (activity == null) {
            return;
        }

        // The first toggle gets the Celsius flag directly, while the second gets the negated
        // 24-hour flag, so true selects a different side on each.
        binding.distanceUnit.setToggleSelectBySide(this.celsius);
        binding.precipitationUnit.setToggleSelectBySide(!this.time24h);

        long now = System.currentTimeMillis();
        // The date row shows the current moment rendered in the stored pattern, not the pattern
        // text, so the user sees an example date.
        String formattedDate = NetworkUtils2.getDateTime(now, dateFormat);
        Intrinsics.checkNotNullExpressionValue(formattedDate, "getDateTime(...)");
        binding.temperatureUnit.setSelectionValue(formattedDate);
        // valueOf needs the stored string to match a constant name exactly, otherwise it throws
        // IllegalArgumentException; the picker selections store enum toString values, so those
        // must round-trip through valueOf.
        binding.timeFormatUnit.setSelectionValue(
                AppUtils.INSTANCE.getSpeedUnitLabel(activity, WindSpeedUnit.valueOf(windSpeedUnit)));
        // Visibility is stored as a SpeedUnit and labelled with getWindSpeedUnitLabel, while the
        // wind row uses getSpeedUnitLabel with WindSpeedUnit.
        binding.visibilityUnit.setSelectionValue(
                AppUtils.INSTANCE.getWindSpeedUnitLabel(activity, SpeedUnit.valueOf(visibilityUnit)));
        binding.pressureUnit.setSelectionValue(
                AppUtils.INSTANCE.getPressureUnitLabel(activity, PressureUnit.valueOf(pressureUnit)));
        binding.speedUnit.setSelectionValue(
                AppUtils.INSTANCE.getLengthUnitLabel(activity, LengthUnit.valueOf(precipitationUnit)));
    }

    /**
     * Persists each changed setting, collects a SettingEvent for each write, and then notifies
     * listeners. The dialog is dismissed whether or not anything changed.
     */
    private final void saveChanges() {
        // The events are added in a fixed order, temperature first and precipitation last, and
        // that is the order listeners receive them.
        ArrayList changedEvents = new ArrayList();
        boolean currentCelsius = this.settings.isTemperatureUnitCelsius();
        boolean currentTime24h = this.settings.isTimeFormatEnabled();
        String currentDateFormat = this.settings.getDateFormat();
        String currentWindSpeedUnit = this.settings.getWindSpeedUnit();
        String currentVisibilityUnit = this.settings.getVisibilitySpeedUnit();
        String currentPressureUnit = this.settings.getPressureUnit();
        String currentPrecipitationUnit = this.settings.getPrecipitationUnit();

        // A toggle counts as changed only when it differs from storage, so flipping a toggle and
        // flipping it back writes nothing.
        boolean selectedCelsius = celsius;
        if (currentCelsius != selectedCelsius) {
            this.settings.setTempUnit(selectedCelsius);
            changedEvents.add(SettingEvent.TEMPERATURE_FORMAT_CHANGED);
        }

        boolean selected24h = time24h;
        if (currentTime24h != selected24h) {
            this.settings.setTimeFormat(selected24h);
            changedEvents.add(SettingEvent.TIME_FORMAT_CHANGED);
        }

        // A picker value is saved only if one was chosen and it differs from storage. For example,
        // stored "Kmh" with pending "Mph" writes "Mph" and adds WIND_SPEED_UNIT_CHANGED, while
        // choosing Mph and then Kmh again leaves pending "Kmh", which equals storage, so nothing
        // is written.
        if (this.pendingDateFormat.length() > 0 && !Intrinsics.areEqual(currentDateFormat, this.pendingDateFormat)) {
            this.settings.setDateFormat(this.pendingDateFormat);
            changedEvents.add(SettingEvent.DATE_FORMAT_CHANGED);
        }

        if (this.pendingWindSpeedUnit.length() > 0 && !Intrinsics.areEqual(currentWindSpeedUnit, this.pendingWindSpeedUnit)) {
            this.settings.setWindSpeedUnit(this.pendingWindSpeedUnit);
            changedEvents.add(SettingEvent.WIND_SPEED_UNIT_CHANGED);
        }

        if (this.pendingVisibilityUnit.length() > 0 && !Intrinsics.areEqual(currentVisibilityUnit, this.pendingVisibilityUnit)) {
            this.settings.setVisibilitySpeedUnit(this.pendingVisibilityUnit);
            changedEvents.add(SettingEvent.VISIBILITY_SPEED_UNIT_CHANGED);
        }

        if (this.pendingPressureUnit.length() > 0 && !Intrinsics.areEqual(currentPressureUnit, this.pendingPressureUnit)) {
            this.settings.setPressureUnit(this.pendingPressureUnit);
            changedEvents.add(SettingEvent.PRESSURE_UNIT_CHANGED);
        }

        if (this.pendingPrecipitationUnit.length() > 0 && !Intrinsics.areEqual(currentPrecipitationUnit, this.pendingPrecipitationUnit)) {
            this.settings.setPrecipitationUnit(this.pendingPrecipitationUnit);
            changedEvents.add(SettingEvent.PRECIPITATION_UNIT_CHANGED);
        }

        // Nothing is posted and no widgets are refreshed when no setting changed.
        if (!changedEvents.isEmpty()) {
            MessageEvent event = new MessageEvent(AppEvent.UNIT_SETTING_CHANGED, changedEvents);
            EventBus.getDefault().post(event);

            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Any change refreshes all widgets through WidgetUtils.
                WidgetUtils.INSTANCE.refreshAllWidgets(activity);
            }

            // Temperature and time changes also send the controller service's refresh broadcast,
            // which the other unit changes do not.
            if (changedEvents.contains(SettingEvent.TEMPERATURE_FORMAT_CHANGED) ||
                    changedEvents.contains(SettingEvent.TIME_FORMAT_CHANGED)) {
                FragmentActivity activity2 = getActivity();
                if (activity2 != null) {
                    WidgetsControllerService.ServiceLauncher companion = WidgetsControllerService.Companion;
                    companion.sendRefreshBroadcast(activity2);
                }
            }
        }

        // Dismissal is inherited from BaseDialog and happens last, after the writes and
        // notifications.
        dismissDialog();
    }

    /**
     * Sizes the content and attaches listeners. It must run after refreshValues so the initial
     * toggle state is already applied when the listeners go on.
     */
    private final void setupViews() {
        UnitSettingsBinding binding = getBinding();
        ViewGroup.LayoutParams layoutParams = binding.layout.getLayoutParams();
        if (layoutParams != null) {
            Intrinsics.checkNotNull(layoutParams);
            // The content is made 64 pixels narrower than the screen; on a 1080-pixel-wide screen
            // the layout width becomes 1016.
            layoutParams.width = ScreenUtils.getScreenWidth() - 64;
            binding.layout.setLayoutParams(layoutParams);
        }

        // The toggle reports the chosen side's text, so Celsius is detected by comparing that text
        // with the localized Celsius string; any other text counts as Fahrenheit.
        binding.distanceUnit.setToggleValueChangedListener(new OnViewStringListener() {
            @Override
            public void onSelect(View view, String value) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(value, "value");
                // Matching on the displayed string ties this check to the toggle showing exactly
                // the temperatureCelsius resource text.
                boolean isFirst = Intrinsics.areEqual(value, view.getContext().getString(StringRes.temperatureCelsius));
                UnitSettingsDialog.this.setCelsius(isFirst);
                AnalyticsEvent analyticsEvent = UnitSettingsDialog.this.isCelsius()
                        ? AnalyticsEvent.UNIT_SETTING_TEMPERATURE_C
                        : AnalyticsEvent.UNIT_SETTING_TEMPERATURE_F;
                FirebaseEvents.trackEvent(analyticsEvent, null, 2, null);
            }
        });

        binding.precipitationUnit.setToggleValueChangedListener(new OnViewStringListener() {
            @Override
            public void onSelect(View view, String value) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(value, "value");
                // Same text comparison as the temperature toggle: only the 24-hour resource string
                // sets true, and any other text means 12-hour.
                boolean is24h = Intrinsics.areEqual(value, view.getContext().getString(StringRes.timeFormat24h));
                UnitSettingsDialog.this.setTimeFormat24h(is24h);
                AnalyticsEvent analyticsEvent = UnitSettingsDialog.this.is24HourFormat()
                        ? AnalyticsEvent.UNIT_SETTING_TIME_FORMAT_24
                        : AnalyticsEvent.UNIT_SETTING_TIME_FORMAT_12;
                FirebaseEvents.trackEvent(analyticsEvent, null, 2, null);
            }
        });

        // All six clickable views share one listener, which tells them apart by id.
        binding.temperatureUnit.setOnClickListener(this.unitClickListener);
        binding.timeFormatUnit.setOnClickListener(this.unitClickListener);
        binding.visibilityUnit.setOnClickListener(this.unitClickListener);
        binding.pressureUnit.setOnClickListener(this.unitClickListener);
        binding.speedUnit.setOnClickListener(this.unitClickListener);
        binding.headerText.setOnClickListener(this.unitClickListener);
    }

    // Default-argument bridge: bit 0 of the mask means onDismiss was omitted.
    public static boolean showDialogDefault(UnitSettingsDialog dialog, Function0 onDismiss, int mask, Object marker) {
        // Only bit 0 of the mask is read, and the marker argument is ignored.
        if ((mask & 1) != 0) {
            onDismiss = null;
        }
        return dialog.showDialog(onDismiss);
    }

    /**
     * Builds and shows a fresh Dialog around the binding's root. Returns false without showing
     * anything when there is no activity or DialogUtils reports it is no longer alive, and true
     * once the dialog is shown.
     */
    public final boolean showDialog(Function0<Unit> onDismiss) {
        FragmentActivity activity = getActivity();
        if (activity == null || !DialogUtils.isActivityAlive(activity)) {
            return false;
        }

        Dialog dialog = new Dialog(activity);
        // Window feature 1 is the platform's no-title feature; it has to be requested before
        // setContentView.
        dialog.requestWindowFeature(1);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A color of 0 is fully transparent, so only the layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            // Width -1 and height -2 are the platform's match-parent and wrap-content values, and
            // gravity 17 centers the window; setupViews then narrows the content by 64 pixels.
            params.width = -1;
            params.height = -2;
            params.gravity = 17;
            window.setAttributes(params);
        }

        // The content is set first so the binding's views are attached when refreshValues fills
        // them in and setupViews resizes them.
        dialog.setContentView(getBinding().getRoot());
        refreshValues();
        setupViews();
        // The caller's callback runs on every dismissal, whether it comes from saving or from
        // elsewhere.
        dialog.setOnDismissListener((dialogInterface) -> {
            onDialogDismissed(onDismiss, dialogInterface);
        });
        dialog.show();
        // The Dialog is handed to the base class only after it is shown; dismissDialog in
        // saveChanges relies on this.
        setDialog(dialog);
        return true;
    }

    /**
     * A null callback, which happens when the default bridge was used, makes dismissal do nothing
     * extra.
     */
    private static final void onDialogDismissed(Function0 onDismiss, DialogInterface dialog) {
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    /**
     * Opens the date-format picker on the pending format, or on the stored one if none was picked
     * this session.
     */
    private final void showDateFormatPicker() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String currentFormat = this.pendingDateFormat;
        String appliedFormat;
        // An empty pending value is the "not chosen yet" marker, so the picker starts on the
        // stored format.
        if (currentFormat.length() == 0) {
            appliedFormat = this.settings.getDateFormat();
        } else {
            appliedFormat = currentFormat;
        }

        // The pattern string itself is the selected value, and DateFormatSelect receives the
        // chosen pattern.
        StringOptionDialog dialog = new StringOptionDialog(activity);
        dialog.showWithSelection(appliedFormat, new DateFormatSelect(), new BasePickerDialog.OnActionCallback() {
            @Override
            public void onAction() {
                // Cancelling only logs an event; the pending format and the row keep their current
                // values.
                FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_CANCEL, null, 2, null);
            }
        }, new PickerAdapter.OnSelectListener() {
            @Override
            public void onItemSelected(String item) {
                Intrinsics.checkNotNullParameter(item, "item");
                // The picker item is display text, so it is identified by rendering the current
                // time in each known pattern and comparing the results.
                long now = System.currentTimeMillis();
                Long timeInMillis = now;
                String[] dateFormats = OptionStrings.INSTANCE.getDateFormats();
                AnalyticsEvent event;
                // The checks run from index 0 upward and the first match wins, so if two patterns
                // render the same text at this moment the lower index is logged. The array is read
                // up to index 12 only when no earlier pattern matched.
                if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(timeInMillis, dateFormats[0]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_1;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[1]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_2;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[2]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_3;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[3]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_4;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[4]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_5;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[5]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_6;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[6]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_7;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[7]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_8;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[8]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_9;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[9]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_10;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[10]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_11;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[11]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_12;
                } else if (Intrinsics.areEqual(item, NetworkUtils2.getDateTime(now, dateFormats[12]))) {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_13;
                } else {
                    event = AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_1;
                }

                FirebaseEvents.trackEvent(event, null, 2, null);
            }
        });
    }

    /**
     * The selection callback for the date picker. It receives the chosen pattern string, not its
     * display text.
     */
    private final class DateFormatSelect extends Lambda implements Function1 {
        DateFormatSelect() {
            super(1);
        }

        public void select(String dateFormat) {
            Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_DATE_FORMAT_DONE, null, 2, null);
            // Only the pending field changes; storage is written later by saveChanges.
            UnitSettingsDialog.this.setPendingDateFormat(dateFormat);

            // The row is updated the same way refreshValues does it, with the current time in the
            // new pattern.
            long now = System.currentTimeMillis();
            String formattedDate = NetworkUtils2.getDateTime(now, dateFormat);
            Intrinsics.checkNotNullExpressionValue(formattedDate, "getDateTime(...)");
            UnitSettingsDialog.this.getBinding().temperatureUnit.setSelectionValue(formattedDate);
        }

        @Override
        public Object invoke(Object o) {
            select((String) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * A null argument throws, which keeps the empty-string marker the only "unset" value.
     */
    public final void setPendingDateFormat(String format) {
        Intrinsics.checkNotNullParameter(format, "<set-?>");
        this.pendingDateFormat = format;
    }

    /**
     * Opens the wind speed picker on the pending unit or the stored one, with the same fallback
     * rule as the date picker.
     */
    private final void showWindSpeedPicker() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String currentUnit = this.pendingWindSpeedUnit;
        String appliedUnit;
        // Whichever string is chosen here goes through WindSpeedUnit.valueOf, so it must name a
        // constant.
        if (currentUnit.length() == 0) {
            appliedUnit = this.settings.getWindSpeedUnit();
        } else {
            appliedUnit = currentUnit;
        }

        // WindSpeedSelect gets the activity so it can build the localized label for the row.
        EnumOptionDialog dialog = new EnumOptionDialog(activity);
        dialog.showWithSelection(WindSpeedUnit.valueOf(appliedUnit), new WindSpeedSelect(activity), new BasePickerDialog.OnActionCallback() {
            @Override
            public void onAction() {
                FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_WIND_SPEED_CANCEL, null, 2, null);
            }
        }, new PickerAdapter.OnSelectListener() {
            @Override
            public void onItemSelected(String item) {
                AppUtils formatter = AppUtils.INSTANCE;

                AnalyticsEvent event;
                // The activity is read again before each comparison, and checkNotNull throws if
                // the dialog no longer has one when an item is picked.
                FragmentActivity activity = UnitSettingsDialog.this.getActivity();
                Intrinsics.checkNotNull(activity);
                // Item text is matched against AppUtils labels. Any unmatched item is
                // logged as KM_H.
                if (Intrinsics.areEqual(item, formatter.getSpeedUnitLabel(activity, WindSpeedUnit.Kmh))) {
                    event = AnalyticsEvent.UNIT_SETTING_WIND_SPEED_KM_H;
                } else {
                    FragmentActivity activity1 = UnitSettingsDialog.this.getActivity();
                    Intrinsics.checkNotNull(activity1);
                    if (Intrinsics.areEqual(item, formatter.getSpeedUnitLabel(activity1, WindSpeedUnit.Mph))) {
                        event = AnalyticsEvent.UNIT_SETTING_WIND_SPEED_MI_H;
                    } else {
                        FragmentActivity activity2 = UnitSettingsDialog.this.getActivity();
                        Intrinsics.checkNotNull(activity2);
                        if (Intrinsics.areEqual(item, formatter.getSpeedUnitLabel(activity2, WindSpeedUnit.Ms))) {
                            event = AnalyticsEvent.UNIT_SETTING_WIND_SPEED_M_S;
                        } else {
                            FragmentActivity activity3 = UnitSettingsDialog.this.getActivity();
                            Intrinsics.checkNotNull(activity3);
                            if (Intrinsics.areEqual(item, formatter.getSpeedUnitLabel(activity3, WindSpeedUnit.Knot))) {
                                event = AnalyticsEvent.UNIT_SETTING_WIND_SPEED_KNOTS;
                            } else {
                                FragmentActivity activity4 = UnitSettingsDialog.this.getActivity();
                                Intrinsics.checkNotNull(activity4);
                                if (Intrinsics.areEqual(item, formatter.getSpeedUnitLabel(activity4, WindSpeedUnit.Fts))) {
                                    event = AnalyticsEvent.UNIT_SETTING_WIND_SPEED_FT_S;
                                } else {
                                    event = AnalyticsEvent.UNIT_SETTING_WIND_SPEED_KM_H;
                                }
                            }
                        }
                    }
                }

                FirebaseEvents.trackEvent(event, null, 2, null);
            }
        });
    }

    /**
     * The wind speed selection callback; it stores the enum's toString form as the pending value
     * and shows its label on the row.
     */
    private final class WindSpeedSelect extends Lambda implements Function1 {
        private final FragmentActivity activity;

        WindSpeedSelect(FragmentActivity activity) {
            super(1);
            this.activity = activity;
        }

        public void select(WindSpeedUnit windSpeed) {
            Intrinsics.checkNotNullParameter(windSpeed, "windSpeed");
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_WIND_SPEED_DONE, null, 2, null);
            // This string is later passed to WindSpeedUnit.valueOf when the picker reopens, and it
            // is compared with storage in saveChanges.
            UnitSettingsDialog.this.setPendingWindSpeedUnit(windSpeed.toString());

            // The label comes from the same getSpeedUnitLabel call that refreshValues uses, so the
            // row text matches between open and pick.
            String label = AppUtils.INSTANCE.getSpeedUnitLabel(this.activity, windSpeed);
            UnitSettingsDialog.this.getBinding().timeFormatUnit.setSelectionValue(label);
        }

        @Override
        public Object invoke(Object o) {
            select((WindSpeedUnit) o);
            return Unit.INSTANCE;
        }
    }

    public final void setPendingWindSpeedUnit(String unit) {
        Intrinsics.checkNotNullParameter(unit, "<set-?>");
        this.pendingWindSpeedUnit = unit;
    }

    /**
     * Opens the visibility picker on the pending or stored SpeedUnit.
     */
    private final void showVisibilityPicker() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String currentUnit = this.pendingVisibilityUnit;
        String appliedUnit;
        // Empty pending means the stored visibility value is used as the initial selection.
        if (currentUnit.length() == 0) {
            appliedUnit = this.settings.getVisibilitySpeedUnit();
        } else {
            appliedUnit = currentUnit;
        }

        ChoiceListDialog dialog = new ChoiceListDialog(activity);
        // Cancel only logs, so an earlier visibility pick in this session is kept.
        dialog.showWithSelection(SpeedUnit.valueOf(appliedUnit), new VisibilitySelect(activity), new BasePickerDialog.OnActionCallback() {
            @Override
            public void onAction() {
                FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_VISIBILITY_CANCEL, null, 2, null);
            }
        }, new PickerAdapter.OnSelectListener() {
            @Override
            public void onItemSelected(String item) {
                Intrinsics.checkNotNullParameter(item, "item");
                AnalyticsEvent event;
                // Items are compared with the literal texts "km" and "mile"; any other text,
                // including a localized label, is logged as KM.
                if (Intrinsics.areEqual(item, "km")) {
                    event = AnalyticsEvent.UNIT_SETTING_VISIBILITY_KM;
                } else if (Intrinsics.areEqual(item, "mile")) {
                    event = AnalyticsEvent.UNIT_SETTING_VISIBILITY_MILE;
                } else {
                    event = AnalyticsEvent.UNIT_SETTING_VISIBILITY_KM;
                }

                FirebaseEvents.trackEvent(event, null, 2, null);
            }
        });
    }

    /**
     * The visibility selection callback, working on SpeedUnit values.
     */
    private final class VisibilitySelect extends Lambda implements Function1 {
        private final FragmentActivity activity;

        VisibilitySelect(FragmentActivity activity) {
            super(1);
            this.activity = activity;
        }

        public void select(SpeedUnit visibilitySpeed) {
            Intrinsics.checkNotNullParameter(visibilitySpeed, "visibilitySpeed");
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_VISIBILITY_DONE, null, 2, null);
            UnitSettingsDialog.this.setPendingVisibilityUnit(visibilitySpeed.toString());

            // Uses getWindSpeedUnitLabel, matching refreshValues, so the visibility row shows the
            // same label on open and after a pick.
            String label = AppUtils.INSTANCE.getWindSpeedUnitLabel(this.activity, visibilitySpeed);
            UnitSettingsDialog.this.getBinding().visibilityUnit.setSelectionValue(label);
        }

        @Override
        public Object invoke(Object o) {
            select((SpeedUnit) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Set only from VisibilitySelect; saveChanges reads it.
     */
    public final void setPendingVisibilityUnit(String unit) {
        Intrinsics.checkNotNullParameter(unit, "<set-?>");
        this.pendingVisibilityUnit = unit;
    }

    /**
     * Opens the pressure picker on the pending or stored PressureUnit.
     */
    private final void showPressurePicker() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String currentUnit = this.pendingPressureUnit;
        String appliedUnit;
        if (currentUnit.length() == 0) {
            appliedUnit = this.settings.getPressureUnit();
        } else {
            appliedUnit = currentUnit;
        }

        // PressureSelect gets the activity so it can build the localized pressure label.
        OptionPickerDialog dialog = new OptionPickerDialog(activity);
        dialog.showWithSelection(PressureUnit.valueOf(appliedUnit), new PressureSelect(activity), new BasePickerDialog.OnActionCallback() {
            @Override
            public void onAction() {
                FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_PRESSURE_CANCEL, null, 2, null);
            }
        }, new PickerAdapter.OnSelectListener() {
            @Override
            public void onItemSelected(String item) {
                Intrinsics.checkNotNullParameter(item, "item");
                AnalyticsEvent event;
                // Items are compared with each enum's getLabel text in the order mmHg, inHg, hPa,
                // mBar; an item that matches none is logged as MMHG.
                if (Intrinsics.areEqual(item, PressureUnit.mmHg.getLabel())) {
                    event = AnalyticsEvent.UNIT_SETTING_PRESSURE_MMHG;
                } else if (Intrinsics.areEqual(item, PressureUnit.inHg.getLabel())) {
                    event = AnalyticsEvent.UNIT_SETTING_PRESSURE_INHG;
                } else if (Intrinsics.areEqual(item, PressureUnit.hPa.getLabel())) {
                    event = AnalyticsEvent.UNIT_SETTING_PRESSURE_HPA;
                } else if (Intrinsics.areEqual(item, PressureUnit.mBar.getLabel())) {
                    event = AnalyticsEvent.UNIT_SETTING_PRESSURE_MBAR;
                } else {
                    event = AnalyticsEvent.UNIT_SETTING_PRESSURE_MMHG;
                }

                FirebaseEvents.trackEvent(event, null, 2, null);
            }
        });
    }

    /**
     * The pressure selection callback; it records the pending unit and relabels the pressure row.
     */
    private final class PressureSelect extends Lambda implements Function1 {
        private final FragmentActivity activity;

        PressureSelect(FragmentActivity activity) {
            super(1);
            this.activity = activity;
        }

        public void select(PressureUnit pressure) {
            Intrinsics.checkNotNullParameter(pressure, "pressure");
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_PRESSURE_DONE, null, 2, null);
            // Stored as toString so that PressureUnit.valueOf in showPressurePicker and
            // refreshValues can parse it back.
            UnitSettingsDialog.this.setPendingPressureUnit(pressure.toString());

            String label = AppUtils.INSTANCE.getPressureUnitLabel(this.activity, pressure);
            UnitSettingsDialog.this.getBinding().pressureUnit.setSelectionValue(label);
        }

        @Override
        public Object invoke(Object o) {
            select((PressureUnit) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Set only from PressureSelect; an empty value means saveChanges leaves stored pressure
     * unchanged.
     */
    public final void setPendingPressureUnit(String unit) {
        Intrinsics.checkNotNullParameter(unit, "<set-?>");
        this.pendingPressureUnit = unit;
    }

    /**
     * Opens the precipitation picker, which stores LengthUnit values, on the pending or stored
     * unit.
     */
    private final void showPrecipitationPicker() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String currentUnit = this.pendingPrecipitationUnit;
        String appliedUnit;
        if (currentUnit.length() == 0) {
            appliedUnit = this.settings.getPrecipitationUnit();
        } else {
            appliedUnit = currentUnit;
        }

        // PrecipitationSelect gets the activity so it can build the localized length label.
        ChoicePickerDialog dialog = new ChoicePickerDialog(activity);
        dialog.showWithSelection(LengthUnit.valueOf(appliedUnit), new PrecipitationSelect(activity), new BasePickerDialog.OnActionCallback() {
            @Override
            public void onAction() {
                FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_PRECIPITATION_CANCEL, null, 2, null);
            }
        }, new PickerAdapter.OnSelectListener() {
            @Override
            public void onItemSelected(String item) {
                Intrinsics.checkNotNullParameter(item, "item");
                AnalyticsEvent event;
                // Only the literal texts "mm" and "inch" are recognized; anything else is logged
                // as MM.
                if (Intrinsics.areEqual(item, "mm")) {
                    event = AnalyticsEvent.UNIT_SETTING_PRECIPITATION_MM;
                } else if (Intrinsics.areEqual(item, "inch")) {
                    event = AnalyticsEvent.UNIT_SETTING_PRECIPITATION_INCH;
                } else {
                    event = AnalyticsEvent.UNIT_SETTING_PRECIPITATION_MM;
                }

                FirebaseEvents.trackEvent(event, null, 2, null);
            }
        });
    }

    /**
     * The precipitation selection callback; its label goes on the row bound as speedUnit.
     */
    private final class PrecipitationSelect extends Lambda implements Function1 {
        private final FragmentActivity activity;

        PrecipitationSelect(FragmentActivity activity) {
            super(1);
            this.activity = activity;
        }

        public void select(LengthUnit precipitation) {
            Intrinsics.checkNotNullParameter(precipitation, "precipitation");
            FirebaseEvents.trackEvent(AnalyticsEvent.UNIT_SETTING_PRECIPITATION_DONE, null, 2, null);
            UnitSettingsDialog.this.setPendingPrecipitationUnit(precipitation.toString());

            // getLengthUnitLabel is also what refreshValues uses for this row, so the text matches
            // between open and pick.
            String label = AppUtils.INSTANCE.getLengthUnitLabel(this.activity, precipitation);
            UnitSettingsDialog.this.getBinding().speedUnit.setSelectionValue(label);
        }

        @Override
        public Object invoke(Object o) {
            select((LengthUnit) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Set only from PrecipitationSelect; saveChanges writes it only if it is non-empty and differs
     * from storage.
     */
    public final void setPendingPrecipitationUnit(String unit) {
        Intrinsics.checkNotNullParameter(unit, "<set-?>");
        this.pendingPrecipitationUnit = unit;
    }
}
