/*
 * Collects the views of a notification settings screen into one object whose fields are all
 * non-null: four ItemWeatherWarningIndicator views, a ThemeBackgroundView, an
 * ItemNotificationSetting, a SwitchCompat and a Toolbar, all under a RelativeLayout root. The only
 * inflate overload takes a parent and an attach flag and ends in bind. bind resolves the eight
 * children in declaration order and passes them to the private constructor only when none is
 * missing. A missing child makes bind throw a NullPointerException that carries the id's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.custom.ItemWeatherWarningIndicator;
import com.obralix.weather.ui.notification.ItemNotificationSetting;
import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ItemWeatherWarningIndicator warningToday;

  @NonNull
  public final ItemWeatherWarningIndicator warningTomorrow;

  @NonNull
  public final ItemWeatherWarningIndicator warningWeek;

  @NonNull
  public final ItemWeatherWarningIndicator warningAlert;

  @NonNull
  public final ThemeBackgroundView backgroundView;

  @NonNull
  public final ItemNotificationSetting notificationSetting;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNotificationSettingBinding(@NonNull RelativeLayout root,
      @NonNull ItemWeatherWarningIndicator warningToday,
      @NonNull ItemWeatherWarningIndicator warningTomorrow,
      @NonNull ItemWeatherWarningIndicator warningWeek,
      @NonNull ItemWeatherWarningIndicator warningAlert,
      @NonNull ThemeBackgroundView backgroundView,
      @NonNull ItemNotificationSetting notificationSetting, @NonNull SwitchCompat enableSwitch,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.warningToday = warningToday;
    this.warningTomorrow = warningTomorrow;
    this.warningWeek = warningWeek;
    this.warningAlert = warningAlert;
    this.backgroundView = backgroundView;
    this.notificationSetting = notificationSetting;
    this.enableSwitch = enableSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * This class has no single-argument inflate, so callers must always supply a parent (which may
   * be null) and an attach flag.
   */
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only shapes the root's LayoutParams, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(Layouts.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = Ids.warning_today;
      // The cast to the app's own indicator class means a view found under this id but of another
      // class throws a ClassCastException before the null check is reached.
      ItemWeatherWarningIndicator warningToday = (ItemWeatherWarningIndicator) ViewBindings.findChildViewById(rootView, id);
      if (warningToday == null) {
        break missingId;
      }

      // The four warning indicators use four distinct ids, so the same view cannot fill two of
      // these fields.
      id = Ids.warning_tomorrow;
      ItemWeatherWarningIndicator warningTomorrow = (ItemWeatherWarningIndicator) ViewBindings.findChildViewById(rootView, id);
      if (warningTomorrow == null) {
        break missingId;
      }

      id = Ids.warning_week;
      ItemWeatherWarningIndicator warningWeek = (ItemWeatherWarningIndicator) ViewBindings.findChildViewById(rootView, id);
      if (warningWeek == null) {
        break missingId;
      }

      id = Ids.warning_alert;
      ItemWeatherWarningIndicator warningAlert = (ItemWeatherWarningIndicator) ViewBindings.findChildViewById(rootView, id);
      if (warningAlert == null) {
        break missingId;
      }

      id = Ids.background_view;
      ThemeBackgroundView backgroundView = (ThemeBackgroundView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = Ids.notification_setting;
      ItemNotificationSetting notificationSetting = (ItemNotificationSetting) ViewBindings.findChildViewById(rootView, id);
      if (notificationSetting == null) {
        break missingId;
      }

      // For example, if both enable_switch and toolbar were absent, the labelled break fires here,
      // and the exception names enable_switch, never toolbar.
      id = Ids.enable_switch;
      SwitchCompat enableSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The four warning
      // indicators share one type, so swapping two of them would still compile but would bind the
      // wrong views.
      return new ActivityNotificationSettingBinding((RelativeLayout) rootView, warningToday,
          warningTomorrow, warningWeek, warningAlert, backgroundView, notificationSetting,
          enableSwitch, toolbar);
    }
    // getResourceName turns the stored id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
