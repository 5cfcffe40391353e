/*
 * Wraps the app's default SharedPreferences in typed getters and setters for display units,
 * notification schedules and their target addresses, widget state, permission prompts and
 * migration status. Most accessors go through the private store and read helpers at the bottom,
 * which write with apply, while a few flags go through utils.Prefs with a Context instead. The
 * constructor registers one change listener on the store, and that listener passes each change on
 * to the weakly held listeners added with registerListener, except while setMigrating(true) is in
 * effect. Some setters also have side effects: the home address and radar layer setters post
 * EventBus events, and the weather alert setter schedules or cancels a background worker.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.config.WeatherAlertHelper;
import app.data.LegacyData;
import app.event.AppEventType;
import app.event.TimedEvent;
import app.lifecycle.BuildFlags;
import event.SettingEvent;
import utils.Logger;
import utils.Prefs;
import app.weather.model.LengthUnit;
import app.weather.model.PressureUnit;
import app.weather.model.SpeedUnit;
import app.weather.model.TimeOfDay;
import app.weather.model.WindSpeedUnit;

import com.obralix.weather.worker.FreqSendFcmInfoWork;
import com.obralix.weathersdk.models.Address;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;

import kotlin.Unit;

public final class AppPreferences {
    public static final Companion Companion = new Companion();
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Weak references keyed by the decimal string of each listener's hashCode; a listener that
     * gets garbage collected leaves its entry behind, and dispatch simply skips it.
     */
    private final HashMap<String, WeakReference<SharedPreferences.OnSharedPreferenceChangeListener>> listeners;
    /**
     * Kept in a field because SharedPreferences holds registered change listeners weakly; without
     * this strong reference the lambda could be collected and no change would reach the listeners
     * map.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    /**
     * Changed only through setMigrating; while true, dispatchPreferenceChanged drops every change
     * notification instead of forwarding it.
     */
    private boolean migrating;

    public AppPreferences(Context context) {
        this.context = context;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.preferences = defaultSharedPreferences;
        this.listeners = new HashMap<>();
        this.preferenceChangeListener = (sharedPreferences, key) ->
            dispatchPreferenceChanged(AppPreferences.this, sharedPreferences, key);
        // Registration happens once per instance, so each AppPreferences created forwards changes
        // only to its own listeners map.
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    public final boolean isEnableGpsDoNotShowAgain() {
        return readBoolean("pref_enable_gps_do_not_show_again", false);
    }

    public final void setEnableGpsDoNotShowAgain(boolean doNotShowAgain) {
        storeBoolean("pref_enable_gps_do_not_show_again", doNotShowAgain);
    }

    public final String getAppLanguage(Context context) {
        // The context argument is not consulted; the value comes from this instance's store and is
        // empty when no language has been saved.
        return readString("PREF_LANGUAGE_APP", "");
    }

    public final void setAppLanguage(String languageCode) {
        storeString("PREF_LANGUAGE_APP", languageCode);
    }

    public final long getHomeAddressId() {
        // -1 means no home address has been saved.
        return readLong("pref_home_address_id", -1);
    }

    public final boolean isHomeAddress(Address address) {
        Long id = address.getId();
        long homeAddressId = getHomeAddressId();
        // An address with a null id never matches; when no home is set, only an address whose id
        // is exactly -1 compares equal.
        return id != null && id.longValue() == homeAddressId;
    }

    public final void setHomeAddressId(long homeAddressId, boolean sendEvent) {
        // The value is written before the event is posted, and apply updates the in-memory copy at
        // once, so subscribers that call getHomeAddressId already see the new id.
        storeLong("pref_home_address_id", homeAddressId);
        if (sendEvent) {
            // The TimedEvent carries the address id through setTimestamp rather than a clock time,
            // and it is posted only when sendEvent is true.
            EventBus.getDefault().post(new TimedEvent(AppEventType.HOME_LOCATION_CHANGED).setTimestamp(homeAddressId));
        }
    }

    // sendEvent defaults to true unless bit 2 of the mask is cleared
    public static void setHomeAddressId(AppPreferences appPreferences, long id, boolean z, int i, Object obj) {
        // With the 2 bit set in the mask, z is ignored and the event is always posted: i=2,
        // z=false gives sendEvent true, while i=0, z=false suppresses the event.
        appPreferences.setHomeAddressId(id, (i & 2) != 0 ? true : z);
    }

    public final long getHomeScreenAddressDisplaying() {
        return readLong("PREF_HOME_SCREEN_ADDRESS_DISPLAYING", -1);
    }

    public final void setHomeScreenAddressDisplaying(long addressId) {
        storeLong("PREF_HOME_SCREEN_ADDRESS_DISPLAYING", addressId);
    }

    /**
     * This and the following alias methods forward to the primary accessors below, so both names
     * read the same key and default.
     */
    public final boolean isSoundNotificationEnabled() {
        return isEnableSoundNotification();
    }

    public final boolean isTimeFormatEnabled() {
        return isTimeFormat();
    }

    public final boolean is24HourFormat() {
        return isTimeFormat();
    }

    public final boolean isTemperatureUnitCelsius() {
        return isTempUnit();
    }

    public final String getListViewHome() {
        return getHomeListView();
    }

    public final void setListViewHome(String listViewJson) {
        setHomeListView(listViewJson);
    }

    public final boolean canCheckRmForLockScreenAndNews(Context context) {
        return isCanCheckRmForLockScreenAndNews(context);
    }

    public final boolean isEnableSoundNotification() {
        return readBoolean("PREF_ENABLE_SOUND_NOTIFICATION", true);
    }

    public final void setEnableSoundNotification(boolean enable) {
        storeBoolean("PREF_ENABLE_SOUND_NOTIFICATION", enable);
    }

    public final boolean isShowExitDialog() {
        return readBoolean("pref_show_exit_dialog", true);
    }

    public final void setShowExitDialog(boolean show) {
        storeBoolean("pref_show_exit_dialog", show);
    }

    /**
     * The alias is24HourFormat returns this value, so true selects the 24-hour format; the default
     * is false.
     */
    public final boolean isTimeFormat() {
        return readBoolean("pref_time_format", false);
    }

    public final void setTimeFormat(boolean time24) {
        storeBoolean("pref_time_format", time24);
    }

    public final String getDateFormat() {
        String readString = readString("pref_date_format", "MMM dd, yyyy");
        // The null check covers a null result from readString and falls back to the same pattern
        // used as the read default.
        return readString != null ? readString : "MMM dd, yyyy";
    }

    public final void setDateFormat(String format) {
        storeString("pref_date_format", format);
    }

    public final boolean isTempUnit() {
        // isTemperatureUnitCelsius returns this value; with nothing stored the default is true.
        return readBoolean("pref_temperature_unit", true);
    }

    public final void setTempUnit(boolean celsius) {
        storeBoolean("pref_temperature_unit", celsius);
    }

    public final String getWindSpeedUnit() {
        WindSpeedUnit kmh = WindSpeedUnit.Kmh;
        // Units are stored as the enum's toString text and returned as a String, so callers
        // compare or parse it themselves.
        String readString = readString("pref_wind_speed_unit", kmh.toString());
        return readString != null ? readString : kmh.toString();
    }

    public final void setWindSpeedUnit(String unit) {
        storeString("pref_wind_speed_unit", unit);
    }

    public final String getVisibilitySpeedUnit() {
        SpeedUnit speedUnit = SpeedUnit.Kmh;
        String readString = readString("pref_visibility_speed_unit", speedUnit.toString());
        return readString != null ? readString : speedUnit.toString();
    }

    public final void setVisibilitySpeedUnit(String unit) {
        storeString("pref_visibility_speed_unit", unit);
    }

    public final String getPressureUnit() {
        PressureUnit pressureUnit = PressureUnit.mBar;
        String readString = readString("pref_pressure_unit", pressureUnit.toString());
        return readString != null ? readString : pressureUnit.toString();
    }

    public final void setPressureUnit(String unit) {
        storeString("pref_pressure_unit", unit);
    }

    public final String getPrecipitationUnit() {
        LengthUnit lengthUnit = LengthUnit.mm;
        String readString = readString("pref_precipitation_unit", lengthUnit.toString());
        return readString != null ? readString : lengthUnit.toString();
    }

    public final void setPrecipitationUnit(String unit) {
        storeString("pref_precipitation_unit", unit);
    }

    public final LengthUnit getPrecipitationUnitValue() {
        // valueOf needs an exact constant name, so it throws IllegalArgumentException when the
        // stored string does not match a LengthUnit constant, for example text in a different case
        // saved through setPrecipitationUnit.
        return LengthUnit.valueOf(getPrecipitationUnit());
    }

    public final String getBadWeatherWarningSelectedIndexList() {
        // The selection is stored as one opaque string; turning it into indexes is left to
        // callers.
        return readString("PREF_LIST_SELECTED_INDEX_NOTIFICATION_BAD_WEATHER_WARNING", "");
    }

    public final void setBadWeatherWarningSelectedIndexList(String value) {
        storeString("PREF_LIST_SELECTED_INDEX_NOTIFICATION_BAD_WEATHER_WARNING", value);
    }

    public final String getHomeListView() {
        return readString("PREF_LIST_VIEW_HOME", "");
    }

    public final void setHomeListView(String listViewJson) {
        storeString("PREF_LIST_VIEW_HOME", listViewJson);
    }

    public final String getFcmToken() {
        String readString = readString("fcm_token", "");
        // Never returns null; the result is empty when no token has been saved.
        return readString != null ? readString : "";
    }

    public final void setFcmToken(String fcmToken) {
        storeString("fcm_token", fcmToken);
    }

    public final boolean isFirstCheckConfig() {
        // Starts true and reads false after resetFirstCheckConfig; nothing in this class sets it
        // back to true.
        return readBoolean("pref_first_check_config", true);
    }

    public final void resetFirstCheckConfig() {
        storeBoolean("pref_first_check_config", false);
    }

    public final boolean isTransparentWidgetBackground() {
        return readBoolean("PREF_TRANSPARENT_WIDGET_BACKGROUND", true);
    }

    public final void setTransparentWidgetBackground(boolean transparent) {
        storeBoolean("PREF_TRANSPARENT_WIDGET_BACKGROUND", transparent);
    }

    public final float getWidgetBackgroundOpacity() {
        // Opacity defaults to 0.3 when no value has been saved.
        return readFloat("PREF_OPACITY_BACKGROUND_WIDGET", 0.3f);
    }

    public final void setWidgetBackgroundOpacity(float opacity) {
        storeFloat("PREF_OPACITY_BACKGROUND_WIDGET", opacity);
    }

    public final boolean isShowCurrentLocationName() {
        return readBoolean("PREF_SHOW_CURRENT_LOCATION_NAME", true);
    }

    public final void setShowCurrentLocationName(boolean show) {
        storeBoolean("PREF_SHOW_CURRENT_LOCATION_NAME", show);
    }

    public final boolean isShowSettingsOptionOnWidget() {
        return readBoolean("PREF_SHOW_SETTINGS_OPTION_ON_WIDGET", true);
    }

    public final void setShowSettingsOptionOnWidget(boolean show) {
        storeBoolean("PREF_SHOW_SETTINGS_OPTION_ON_WIDGET", show);
    }

    public final String getWidgetAddressLocation(int appWidgetId) {
        // Keys are built by appending the widget id directly, so widget 42 uses
        // PREF_WIDGET_ADDRESS_LOCATION42; each widget keeps its own entry, and nothing in this
        // class removes these entries.
        return readString("PREF_WIDGET_ADDRESS_LOCATION" + appWidgetId, "");
    }

    public final void setWidgetAddressLocation(int appWidgetId, String address) {
        storeString("PREF_WIDGET_ADDRESS_LOCATION" + appWidgetId, address);
    }

    public final void setWidgetAddedToHomeScreen(int appWidgetId, boolean added) {
        storeBoolean("PREF_WIDGET_ADDED_TO_HOME_SCREEN" + appWidgetId, added);
    }

    public final int getWidgetStartIndexHourly(int appWidgetId) {
        // The start index defaults to 0 for a widget that has never saved one; the daily index
        // below works the same way.
        return readInt("PREF_WIDGET_START_INDEX_HOURLY" + appWidgetId, 0);
    }

    public final void setWidgetStartIndexHourly(int appWidgetId, int startIndex) {
        storeInt("PREF_WIDGET_START_INDEX_HOURLY" + appWidgetId, startIndex);
    }

    public final int getWidgetStartIndexDaily(int appWidgetId) {
        return readInt("PREF_WIDGET_START_INDEX_DAILY" + appWidgetId, 0);
    }

    public final void setWidgetStartIndexDaily(int appWidgetId, int startIndex) {
        storeInt("PREF_WIDGET_START_INDEX_DAILY" + appWidgetId, startIndex);
    }

    public final boolean isAddWidgetFromHomeScreen() {
        // This flag goes through utils.Prefs with the constructor's context, not through the
        // preferences field, so it bypasses the store and read helpers; the Boolean result is
        // unboxed on return.
        Boolean z = Prefs.getBoolean(this.context, "PREF_ADD_WIDGET_FROM_HOME_SCREEN", Boolean.FALSE);
        return z;
    }

    /**
     * Uses the passed context rather than the one given to the constructor, as do the other
     * Prefs-based methods that take a Context.
     */
    public final void setAddWidgetFromHomeScreen(Context context, boolean fromHomeScreen) {
        Prefs.putBoolean(context, "PREF_ADD_WIDGET_FROM_HOME_SCREEN", fromHomeScreen);
    }

    public final void setAddWidgetSuccessScreen(Context context, String screenName) {
        Prefs.putString(context, "PREF_SHOULD_SHOW_MSG_ADD_WIDGET_SUCCESSFULLY", screenName);
    }

    public final boolean isCanCheckRmForLockScreenAndNews(Context context) {
        Boolean z = Prefs.getBoolean(context, "can_check_rm_for_lock_screen_and_news", Boolean.FALSE);
        return z;
    }

    public final void setCanCheckRmForLockScreenAndNews(Context context, boolean canCheck) {
        Prefs.putBoolean(context, "can_check_rm_for_lock_screen_and_news", canCheck);
    }

    public final int getNotificationChannelId() {
        return readInt("PREF_NOTIFICATION_CHANNEL_ID", 0);
    }

    public final void incrementNotificationChannelId() {
        // Read-modify-write: with nothing stored the first call writes 1, the next writes 2, and
        // so on; apply updates the in-memory value at once, so back-to-back calls on one thread
        // each see the previous increment.
        storeInt("PREF_NOTIFICATION_CHANNEL_ID", getNotificationChannelId() + 1);
    }

    private final String getDailyNotificationFlag() {
        String readString = readString("pref_daily_notification_flag", "");
        return readString != null ? readString : "";
    }

    public final boolean isDailyNotificationFlag(String containsFlag) {
        // Compares for exact equality, not containment; with no stored flag the value is empty, so
        // only an empty argument returns true. The tomorrow flag below follows the same rule.
        return getDailyNotificationFlag().equals(containsFlag);
    }

    public final void setDailyNotificationFlag(String value) {
        storeString("pref_daily_notification_flag", value);
    }

    private final String getTomorrowNotificationFlag() {
        String readString = readString("pref_tomorrow_notification_flag", "");
        return readString != null ? readString : "";
    }

    public final boolean isTomorrowNotificationFlag(String containsFlag) {
        return getTomorrowNotificationFlag().equals(containsFlag);
    }

    public final void setTomorrowNotificationFlag(String value) {
        storeString("pref_tomorrow_notification_flag", value);
    }

    public final boolean isLockScreenEnabled() {
        return readBoolean("pref_lock_screen_enable", false);
    }

    public final void setLockScreenEnabled(boolean enabled) {
        storeBoolean("pref_lock_screen_enable", enabled);
    }

    public final boolean isWeatherAlertEnabled() {
        return readBoolean("pref_weather_alert_enable", false);
    }

    public final void setWeatherAlertEnabled(boolean enabled) {
        storeBoolean("pref_weather_alert_enable", enabled);
        if (enabled) {
            // Enabling schedules the recurring worker; the flag has already been stored by this
            // point.
            FreqSendFcmInfoWork.companion.scheduleWork(this.context);
            // When BuildFlags.enabled is set, a test alert is also sent right after scheduling.
            if (BuildFlags.enabled) {
                WeatherAlertHelper.INSTANCE.sendTestAlert(this.context);
                return;
            }
            return;
        }
        // Disabling cancels the worker; no alert is sent on this path.
        FreqSendFcmInfoWork.companion.cancelWork(this.context);
    }

    public final boolean isBadWeatherWarningEnabled() {
        return readBoolean("PREF_BAD_WEATHER_WARNING_ENABLE", false);
    }

    public final void setBadWeatherWarningEnabled(boolean enabled) {
        storeBoolean("PREF_BAD_WEATHER_WARNING_ENABLE", enabled);
    }

    public final long getBadWeatherWarningAddressId() {
        // Falls back to the current home address id, which is itself -1 when unset, so while no
        // warning address is saved the warning address follows any later change of home.
        return readLong("PREF_ADDRESS_NOTIFICATION_BAD_WEATHER_WARNING", getHomeAddressId());
    }

    public final void setBadWeatherWarningAddressId(long value) {
        storeLong("PREF_ADDRESS_NOTIFICATION_BAD_WEATHER_WARNING", value);
    }

    public final boolean hasBadWeatherWarningAddress() {
        // Tells an explicitly saved address apart from the home-address fallback that the getter
        // returns.
        return hasKey("PREF_ADDRESS_NOTIFICATION_BAD_WEATHER_WARNING");
    }

    public final void clearBadWeatherWarningAddress() {
        // Removing the key, rather than storing -1, restores the fallback to the home address id.
        this.preferences.edit().remove("PREF_ADDRESS_NOTIFICATION_BAD_WEATHER_WARNING").apply();
    }

    public final boolean isTomorrowNotificationEnabled() {
        // The default depends on the welcome screen: while it is still required, which is the
        // initial state, an unset flag reads false; after setWelcomeScreenRequired(false) an unset
        // flag reads true. An explicitly stored value wins in both cases.
        return readBoolean("pref_tomorrow_notification_enable", !isWelcomeScreenRequired());
    }

    public final void setTomorrowNotificationEnabled(boolean enabled) {
        storeBoolean("pref_tomorrow_notification_enable", enabled);
    }

    public final boolean isOngoingNotificationEnabled() {
        // Uses the same welcome-screen-dependent default as isTomorrowNotificationEnabled.
        return readBoolean("pref_ongoing_notification_enable", !isWelcomeScreenRequired());
    }

    public final void setOngoingNotificationEnabled(boolean enabled) {
        storeBoolean("pref_ongoing_notification_enable", enabled);
    }

    public final boolean isWeatherNewsEnabled() {
        return readBoolean("pref_weather_news_enable", false);
    }

    public final void setWeatherNewsEnabled(boolean enabled) {
        storeBoolean("pref_weather_news_enable", enabled);
    }

    public final boolean isDailyNotificationEnabled() {
        // Uses the same welcome-screen-dependent default as isTomorrowNotificationEnabled.
        return readBoolean("pref_daily_notification_enable", !isWelcomeScreenRequired());
    }

    public final void setDailyNotificationEnabled(boolean enabled) {
        storeBoolean("pref_daily_notification_enable", enabled);
    }

    public final boolean isCurrentLocationEnabled() {
        return readBoolean("pref_current_location_enable", false);
    }

    public final void setCurrentLocationEnabled(boolean enabled) {
        storeBoolean("pref_current_location_enable", enabled);
    }

    public final boolean isDarkBackgroundEnabled() {
        return readBoolean("pref_dark_background_enable", false);
    }

    public final void setDarkBackgroundEnabled(boolean enabled) {
        storeBoolean("pref_dark_background_enable", enabled);
    }

    public final long getDailyNotificationAddressId() {
        // The per-feature address ids here and below default to -1 when no address has been
        // chosen.
        return readLong("pref_address_id_for_daily_notification", -1);
    }

    public final void setDailyNotificationAddressId(long value) {
        storeLong("pref_address_id_for_daily_notification", value);
    }

    public final long getTomorrowNotificationAddressId() {
        return readLong("pref_address_id_for_tomorrow_notification", -1);
    }

    public final void setTomorrowNotificationAddressId(long value) {
        storeLong("pref_address_id_for_tomorrow_notification", value);
    }

    public final long getOngoingNotificationAddressId() {
        return readLong("pref_address_id_for_on_going_notification", -1);
    }

    public final void setOngoingNotificationAddressId(long value) {
        storeLong("pref_address_id_for_on_going_notification", value);
    }

    public final long getWeatherNewsAddressId() {
        return readLong("pref_address_id_for_weather_news", -1);
    }

    public final void setWeatherNewsAddressId(long value) {
        storeLong("pref_address_id_for_weather_news", value);
    }

    public final long getTomorrowNotificationTime() {
        // Times are stored as epoch milliseconds, with a fixed default instant used when nothing
        // has been saved.
        return readLong("pref_tomorrow_notification_time", 1691586000000L);
    }

    public final void setTomorrowNotificationTime(long value) {
        storeLong("pref_tomorrow_notification_time", value);
    }

    public final long getDailyNotificationMorningTime() {
        return readLong("PREF_DAILY_NOTIFICATION_MORNING_TIME", 1691542800000L);
    }

    public final void setDailyNotificationMorningTime(long value) {
        storeLong("PREF_DAILY_NOTIFICATION_MORNING_TIME", value);
    }

    public final long getDailyNotificationAfternoonTime() {
        return readLong("PREF_DAILY_NOTIFICATION_AFTERNOON_TIME", 1691557200000L);
    }

    public final void setDailyNotificationAfternoonTime(long value) {
        storeLong("PREF_DAILY_NOTIFICATION_AFTERNOON_TIME", value);
    }

    public final long getDailyNewsEndTime() {
        return readLong("pref_daily_news_end_time", 1691978400000L);
    }

    public final void setDailyNewsEndTime(long value) {
        storeLong("pref_daily_news_end_time", value);
    }

    public final TimeOfDay getDailyNewsEndTimeOfDay() {
        long endTime = getDailyNewsEndTime();
        // Calendar.getInstance uses the device's default time zone, so the same stored instant
        // gives a different hour after a time-zone change; seconds and milliseconds are dropped,
        // and the second field passed to TimeOfDay is always 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return new TimeOfDay(hour, minute, 0);
    }

    public final long getDailyNewsStartTime() {
        return readLong("pref_daily_news_start_time", 1691964000000L);
    }

    public final void setDailyNewsStartTime(long value) {
        storeLong("pref_daily_news_start_time", value);
    }

    public final TimeOfDay getDailyNewsStartTimeOfDay() {
        // Same conversion as getDailyNewsEndTimeOfDay, applied to the start time.
        long startTime = getDailyNewsStartTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return new TimeOfDay(hour, minute, 0);
    }

    public final void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Because entries are keyed by hashCode, registering the same listener twice keeps one
        // entry, and a different listener whose hashCode equals an existing key is not added.
        String valueOf = String.valueOf(listener.hashCode());
        if (!this.listeners.containsKey(valueOf)) {
            // Only a weak reference is kept, so callers must hold their listener strongly for as
            // long as they want callbacks.
            this.listeners.put(valueOf, new WeakReference<>(listener));
        }
    }

    public final void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        String valueOf = String.valueOf(listener.hashCode());
        // Removal also goes by the hashCode key, so the entry of any listener sharing that hash is
        // removed; a listener that was never registered is ignored.
        if (this.listeners.containsKey(valueOf)) {
            this.listeners.remove(valueOf);
        }
    }

    // Runs the migration from version 0 only when there is old data to migrate
    public final void migrateVersion(Function2<? super Integer, ? super Integer, Unit> onMigrate,
                                     Function1<? super String, Unit> onMigrated) {
        // A missing key reads as 0, the version before any migration.
        int readInt = readInt("PREF_VERSION_CODE", 0);
        if (readInt < 1) {
            // For a stored version below 1, onMigrate runs only when LegacyData reports existing
            // data for this context.
            if (readInt > 0 || LegacyData.Checker.INSTANCE.hasData(this.context)) {
                // onMigrate receives the old and target versions, for example (0, 1); the version
                // is written only after it returns, so if it throws, version 0 stays and the next
                // call tries again. onMigrated is not called on this path.
                onMigrate.invoke(readInt, 1);
                storeInt("PREF_VERSION_CODE", 1);
                return;
            }
            // Installs with no legacy data skip onMigrate, report through onMigrated and are still
            // stamped as version 1, so the legacy check is not repeated.
            notifyNoMigrationNeeded(onMigrated);
            storeInt("PREF_VERSION_CODE", 1);
            return;
        }
        // At version 1 or above nothing is written, and only onMigrated is notified.
        notifyNoMigrationNeeded(onMigrated);
    }

    public final void setMigrating(boolean migrating) {
        // migrateVersion does not set this flag itself; callers set it around their migration work
        // to silence dispatchPreferenceChanged, and they must reset it to false afterwards, or no
        // later change is forwarded.
        this.migrating = migrating;
    }

    public final boolean isEnableRunningBackgroundPermission() {
        // Only an enabling method exists, so once true, nothing in this class turns the flag back
        // off.
        return readBoolean("PREF_USER_AGREED_ENABLE_RUNNING_BACKGROUND_PERMISSION", false);
    }

    public final void enableRunningBackgroundPermission() {
        storeBoolean("PREF_USER_AGREED_ENABLE_RUNNING_BACKGROUND_PERMISSION", true);
    }

    public final boolean isNotificationPermissionRequired() {
        // Only set and clear methods exist, storing true and false; there is no setter that takes
        // a value.
        return readBoolean("pref_must_request_notification_permission", false);
    }

    public final void setNotificationPermissionRequired() {
        storeBoolean("pref_must_request_notification_permission", true);
    }

    public final void clearNotificationPermissionRequired() {
        storeBoolean("pref_must_request_notification_permission", false);
    }

    public final boolean isFullScreenNotificationExplainRequired() {
        // Reads the store directly instead of using readBoolean; after
        // clearFullScreenNotificationExplainRequired removes the key, this returns the default
        // false.
        return this.preferences.getBoolean("pref_must_show_fullscreen_notification_explain", false);
    }

    public final void setFullScreenNotificationExplainRequired() {
        this.preferences.edit().putBoolean("pref_must_show_fullscreen_notification_explain", true).apply();
    }

    public final void clearFullScreenNotificationExplainRequired() {
        this.preferences.edit().remove("pref_must_show_fullscreen_notification_explain").apply();
    }

    public final int getNotificationStyle() {
        // The style defaults to 1 when none has been saved.
        return readInt("pref_notification_style", 1);
    }

    public final void setNotificationStyle(int style) {
        storeInt("pref_notification_style", style);
    }

    public final boolean isFullScreenNotification() {
        // Starts true and reads false once markFullScreenNotificationDescriptionShown runs;
        // nothing in this class sets it back to true.
        return readBoolean("PREF_SHOW_DIALOG_DESCRIPTION_FULL_SCREEN_DAILY_NOTIFICATION", true);
    }

    public final void markFullScreenNotificationDescriptionShown() {
        storeBoolean("PREF_SHOW_DIALOG_DESCRIPTION_FULL_SCREEN_DAILY_NOTIFICATION", false);
    }

    public final boolean isOpenWeatherApp() {
        return readBoolean("PREF_OPEN_ALARM_CLOCK_WHEN_CLICK_ON_TIME", true);
    }

    public final void setOpenWeatherApp(boolean openApp) {
        storeBoolean("PREF_OPEN_ALARM_CLOCK_WHEN_CLICK_ON_TIME", openApp);
    }

    public final boolean isOpenCalApp() {
        return readBoolean("PREF_OPEN_CALENDAR_WHEN_CLICK_ON_DATE", true);
    }

    public final void setOpenCalApp(boolean openApp) {
        storeBoolean("PREF_OPEN_CALENDAR_WHEN_CLICK_ON_DATE", openApp);
    }

    public final void setRadarLayerType(String radarLayerType) {
        storeString("pref_radar_layer_type", radarLayerType);
        // Posted after the store, so subscribers that call getRadarLayerType get the new value;
        // the event is a constant and does not carry the layer type itself.
        EventBus.getDefault().post(SettingEvent.RADAR_LAYER_TYPE_CHANGED);
    }

    public final String getRadarLayerType() {
        String readString = readString("pref_radar_layer_type", "wind");
        return readString != null ? readString : "wind";
    }

    public final void setBatteryOptimizeCheckOnStartup(boolean enabled) {
        storeBoolean("pref_check_battery_optimize_when_startup", enabled);
    }

    public final boolean isBatteryOptimizeCheckOnStartup() {
        // Defaults to true, so the startup check stays on until it is explicitly disabled.
        return readBoolean("pref_check_battery_optimize_when_startup", true);
    }

    public final boolean isWeatherAlertDialogExplain() {
        return readBoolean("pref_weather_alert_dialog_explain", true);
    }

    public final void setWeatherAlertDialogExplain(boolean show) {
        storeBoolean("pref_weather_alert_dialog_explain", show);
    }

    public final void setLocationPermissionDoNotAskAgain(boolean doNotAskAgain) {
        storeBoolean("pref_location_permission_do_not_asked_again", doNotAskAgain);
    }

    public final boolean isLocationPermissionDoNotAskAgain() {
        return readBoolean("pref_location_permission_do_not_asked_again", false);
    }

    public final void setBackgroundLocationPermissionDoNotAskAgain(boolean doNotAskAgain) {
        storeBoolean("pref_background_location_permission_do_not_asked_again", doNotAskAgain);
    }

    public final boolean isBackgroundLocationPermissionDoNotAskAgain() {
        return readBoolean("pref_background_location_permission_do_not_asked_again", false);
    }

    public final void incrementLocationPermissionDenied() {
        // Counts denials; with nothing stored, the first call writes 1.
        storeInt("pref_do_not_allow_location_permission", readInt("pref_do_not_allow_location_permission", 0) + 1);
    }

    public final boolean canRequestLocationPermission() {
        // True only while the denial count is below 1, so a single
        // incrementLocationPermissionDenied call blocks any further request.
        return readInt("pref_do_not_allow_location_permission", 0) < 1;
    }

    public final int incrementTimesOpenAppShowDialog() {
        // Returns the updated count, so the first call ever returns 1 and callers can compare the
        // result against a threshold.
        int times = readInt("PREF_TIMES_OPEN_APP_SHOW_DIALOG_ADD_WIDGET", 0) + 1;
        storeInt("PREF_TIMES_OPEN_APP_SHOW_DIALOG_ADD_WIDGET", times);
        return times;
    }

    public final boolean isWelcomeScreenRequired() {
        // Defaults to true; the daily, tomorrow and ongoing notification defaults above use the
        // opposite of this value.
        return readBoolean("pref_must_show_welcome_screen", true);
    }

    public final void setWelcomeScreenRequired(boolean required) {
        storeBoolean("pref_must_show_welcome_screen", required);
    }

    /**
     * Stored through Prefs with the passed context rather than through the preferences field.
     */
    public final void setBackgroundDetectLocationEnabled(Context context, boolean backgroundDetectLocationEnabled) {
        Prefs.putBoolean(context, "background_detect_location_enable", backgroundDetectLocationEnabled);
    }

    public final void markBackgroundDetectLocationDescriptionShown(Context context) {
        Prefs.putBoolean(context, "background_detect_location_description_shown", Boolean.TRUE);
    }

    public final boolean shouldShowBackgroundDetectLocationDescription(Context context) {
        // Returns true until markBackgroundDetectLocationDescriptionShown has stored true under
        // the same key.
        return !Prefs.getBoolean(context, "background_detect_location_description_shown", Boolean.FALSE);
    }

    public final boolean isBackgroundDetectLocationEnabled(Context context) {
        Boolean z = Prefs.getBoolean(context, "background_detect_location_enable", Boolean.FALSE);
        return z;
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background, and the change
     * listener registered in the constructor fires for each write; the other store helpers follow
     * the same pattern.
     */
    public final void storeString(String key, String value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    private final void storeInt(String key, int value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    private final void storeFloat(String key, float value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    private final void storeLong(String key, long value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    private final void storeBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public final String readString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent; if a value of another type is stored under
        // the same key, the platform throws ClassCastException, and the other read helpers behave
        // the same way.
        return this.preferences.getString(key, defaultValue);
    }

    private final long readLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    private final int readInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    private final float readFloat(String key, float defaultValue) {
        return this.preferences.getFloat(key, defaultValue);
    }

    private final boolean readBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public final boolean hasKey(String key) {
        // True for a value of any type stored under the key, whichever getter would read it.
        return this.preferences.contains(key);
    }

    public final boolean isAlwaysEnabled() {
        // Constant true, independent of any stored value.
        return true;
    }

    private final void notifyNoMigrationNeeded(Function1<? super String, Unit> onMigrated) {
        // onMigrated may be null and is then skipped; migrateVersion does not check onMigrate for
        // null in this way.
        if (onMigrated != null) {
            onMigrated.invoke("Not need migrate data");
        }
    }

    // Forwards preference changes to the registered listeners unless a migration is running
    private static void dispatchPreferenceChanged(AppPreferences appPreferences, SharedPreferences preferences, String key) {
        // Changes made during migration are dropped, not queued, so listeners never learn about
        // those writes later.
        if (appPreferences.migrating) {
            Logger.log("Is on Migrate processing. Stop push preferences changed event");
            return;
        }
        // Listeners must not register or unregister from inside their callback, because the map's
        // values view is being iterated here and a change to the map would throw
        // ConcurrentModificationException.
        Collection<WeakReference<SharedPreferences.OnSharedPreferenceChangeListener>> values = appPreferences.listeners.values();
        for (WeakReference<SharedPreferences.OnSharedPreferenceChangeListener> weakReference : values) {
            SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener = weakReference.get();
            // Cleared references are skipped but stay in the map.
            if (onSharedPreferenceChangeListener != null) {
                onSharedPreferenceChangeListener.onSharedPreferenceChanged(preferences, key);
            }
        }
    }

    /**
     * Has no members; its private constructor means the static Companion field holds its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

}
