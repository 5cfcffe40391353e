/*
 * Binds the news settings screen: inflate builds Layouts.news_setting, adds it to parent if asked,
 * and passes the root to bind. bind resolves the top and bottom containers, the theme background,
 * two ItemWeatherNewsSetting rows, the switch, the toolbar and two texts in a fixed order. It
 * builds the binding only when all are present; otherwise it throws a NullPointerException
 * carrying the resource name of the first absent ID. The fields are therefore never null after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.daily_news.ItemWeatherNewsSetting;
import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

public final class NewsSettingBinding implements ViewBinding {
  /**
   * The root that getRoot returns as a RelativeLayout; bind casts the given view to this type.
   */
  private final RelativeLayout rootView;

  public final FrameLayout containerTop;

  public final FrameLayout containerBottom;

  public final ThemeBackgroundView themeBackground;

  public final ItemWeatherNewsSetting settingNotification;

  public final ItemWeatherNewsSetting settingDailyNews;

  public final SwitchCompat enableSwitch;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  private NewsSettingBinding(RelativeLayout rootView, FrameLayout containerTop,
      FrameLayout containerBottom, ThemeBackgroundView themeBackground,
      ItemWeatherNewsSetting settingNotification, ItemWeatherNewsSetting settingDailyNews,
      SwitchCompat enableSwitch, Toolbar toolbar, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.containerTop = containerTop;
    this.containerBottom = containerBottom;
    this.themeBackground = themeBackground;
    this.settingNotification = settingNotification;
    this.settingDailyNews = settingDailyNews;
    this.enableSwitch = enableSwitch;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it without a check.
   */
  public static NewsSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always false here so the returned view is the inflated root, which bind searches; attaching
    // is done on the next lines instead.
    View root = inflater.inflate(Layouts.news_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsSettingBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = Ids.news_setting_container_top;
      FrameLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = Ids.news_setting_container_bottom;
      FrameLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = Ids.news_setting_background;
      ThemeBackgroundView themeBackground = ViewBindings.findChildViewById(rootView, id);
      if (themeBackground == null) {
        break missingId;
      }

      // settingNotification and settingDailyNews share a class but not an ID. The order of these
      // two lookups only affects which ID is reported when both are missing.
      id = Ids.news_setting_notification;
      ItemWeatherNewsSetting settingNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingNotification == null) {
        break missingId;
      }

      id = Ids.news_setting_daily_news;
      ItemWeatherNewsSetting settingDailyNews = ViewBindings.findChildViewById(rootView, id);
      if (settingDailyNews == null) {
        break missingId;
      }

      id = Ids.news_setting_switch;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      // Uses the same toolbar ID as the air quality layout; the search stays within this root.
      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.news_setting_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.news_setting_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type shows up only when every child
      // was found.
      return new NewsSettingBinding((RelativeLayout) rootView, containerTop, containerBottom,
          themeBackground, settingNotification, settingDailyNews, enableSwitch, toolbar, titleText,
          subtitleText);
    }
    // Only a break from the block above reaches this point, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
