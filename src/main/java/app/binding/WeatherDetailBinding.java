/*
 * Binds the weather detail layout, whose root is a LinearLayoutCompat: inflate creates
 * Layouts.weather_detail and hands the root to bind, which fetches each required child by ID in a
 * fixed order. The root is exposed twice: as the private rootView behind getRoot and as the public
 * container field, both holding the same object. If any child is missing, bind throws a
 * NullPointerException with that child's resource name, and no binding is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravalor.theme.customview.themeview.ThemeIconImageView;

public final class WeatherDetailBinding implements ViewBinding {
  /**
   * Same instance as container; bind passes the one cast root for both.
   */
  private final LinearLayoutCompat rootView;

  public final ShapeableImageView iconImage;

  public final AppCompatImageView startIcon;

  public final AppCompatImageView windIcon;

  public final AppCompatImageView humidityIcon;

  public final AppCompatImageView pressureIcon;

  public final AppCompatImageView uvIcon;

  public final ThemeIconImageView weatherIcon;

  public final RelativeLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final LinearLayoutCompat detailRowOne;

  public final LinearLayoutCompat detailRowTwo;

  public final LinearLayout footerLayout;

  /**
   * Not a child lookup: it is the root view itself, so layout changes made through container apply
   * to the whole view that getRoot returns.
   */
  public final LinearLayoutCompat container;

  public final TextView descriptionText;

  public final TextView valueText;

  public final TextView unitText;

  public final TextView titleText;

  private WeatherDetailBinding(LinearLayoutCompat rootView, ShapeableImageView iconImage,
      AppCompatImageView startIcon, AppCompatImageView windIcon,
      AppCompatImageView humidityIcon, AppCompatImageView pressureIcon,
      AppCompatImageView uvIcon, ThemeIconImageView weatherIcon, RelativeLayout headerLayout,
      ConstraintLayout contentLayout, LinearLayoutCompat detailRowOne,
      LinearLayoutCompat detailRowTwo, LinearLayout footerLayout, LinearLayoutCompat container,
      TextView descriptionText, TextView valueText, TextView unitText, TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.startIcon = startIcon;
    this.windIcon = windIcon;
    this.humidityIcon = humidityIcon;
    this.pressureIcon = pressureIcon;
    this.uvIcon = uvIcon;
    this.weatherIcon = weatherIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.detailRowOne = detailRowOne;
    this.detailRowTwo = detailRowTwo;
    this.footerLayout = footerLayout;
    this.container = container;
    this.descriptionText = descriptionText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it without a
   * check.
   */
  public static WeatherDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own root view and not parent, which is
    // what bind needs.
    View root = inflater.inflate(Layouts.weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched under rootView, and the root itself must be a LinearLayoutCompat or the
   * cast midway through fails.
   */
  public static WeatherDetailBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = Ids.detail_icon_image;
      ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // start_icon is an ID that the air quality layout also uses; each binding resolves it only
      // under its own root.
      id = Ids.start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = Ids.detail_wind_icon;
      AppCompatImageView windIcon = ViewBindings.findChildViewById(rootView, id);
      if (windIcon == null) {
        break missingId;
      }

      id = Ids.detail_humidity_icon;
      AppCompatImageView humidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (humidityIcon == null) {
        break missingId;
      }

      id = Ids.detail_pressure_icon;
      AppCompatImageView pressureIcon = ViewBindings.findChildViewById(rootView, id);
      if (pressureIcon == null) {
        break missingId;
      }

      id = Ids.detail_uv_icon;
      AppCompatImageView uvIcon = ViewBindings.findChildViewById(rootView, id);
      if (uvIcon == null) {
        break missingId;
      }

      // weatherIcon is declared as ThemeIconImageView, so a plain image view with this ID fails
      // the assignment with ClassCastException.
      id = Ids.detail_weather_icon;
      ThemeIconImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = Ids.detail_header;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Ids.detail_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.detail_row_one;
      LinearLayoutCompat detailRowOne = ViewBindings.findChildViewById(rootView, id);
      if (detailRowOne == null) {
        break missingId;
      }

      id = Ids.detail_row_two;
      LinearLayoutCompat detailRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailRowTwo == null) {
        break missingId;
      }

      id = Ids.detail_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of another type throws ClassCastException
      // before the remaining four children are checked. That failure is not reported as a missing
      // ID.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = Ids.detail_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = Ids.detail_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = Ids.detail_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = Ids.detail_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container is passed as both the root and the container argument, so getRoot() and
      // container refer to one view.
      return new WeatherDetailBinding(container, iconImage, startIcon, windIcon, humidityIcon, pressureIcon, uvIcon, weatherIcon, headerLayout, contentLayout, detailRowOne, detailRowTwo, footerLayout, container, descriptionText, valueText, unitText, titleText);
    }
    // getResourceName resolves id to its package-qualified name for the message; id is the last
    // value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout and the binding do not match; there is no
    // partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
