/*
 * Exposes the hourly forecast screen as typed fields: a custom hourly view, three images, a tab
 * layout, header and footer layouts, a toolbar, title and subtitle texts and eight label texts
 * under a ConstraintLayout root. inflate builds the layout detached, optionally attaches it, and
 * passes the root to bind. bind looks up all eighteen children one by one, stopping at the first
 * missing view and throwing a NullPointerException that carries its resource name. Nothing is
 * optional, so the layout must contain every listed id or the screen cannot be bound at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.custom.CustomTabLayout;
import com.obralix.weather.ui.custom.CustomToolbarView;
import com.obralix.weather.ui.hourly.sub_view.HourlyView;

public final class HourlyScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The eight label fields are filled from Ids.labelText1 through Ids.labelText8 respectively,
   * each looked up last in bind after the header, toolbar and footer views.
   */
  @NonNull
  public final AppCompatTextView labelText1;

  @NonNull
  public final AppCompatTextView labelText2;

  @NonNull
  public final AppCompatTextView labelText3;

  @NonNull
  public final AppCompatTextView labelText4;

  @NonNull
  public final AppCompatTextView labelText5;

  @NonNull
  public final AppCompatTextView labelText6;

  @NonNull
  public final AppCompatTextView labelText7;

  @NonNull
  public final AppCompatTextView labelText8;

  /**
   * Found first in bind, so a layout missing this view is always reported by this id even when
   * other views are also absent.
   */
  @NonNull
  public final HourlyView hourlyView;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatImageView secondaryImage;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView tertiaryImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CustomToolbarView toolbar;

  /**
   * Parameter order here differs from both the field order and the lookup order in bind, so
   * changes must keep the argument list in the return statement aligned with these positions.
   */
  private HourlyScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelText1, @NonNull AppCompatTextView labelText2,
      @NonNull AppCompatTextView labelText3, @NonNull AppCompatTextView labelText4,
      @NonNull AppCompatTextView labelText5, @NonNull AppCompatTextView labelText6,
      @NonNull AppCompatTextView labelText7, @NonNull AppCompatTextView labelText8,
      @NonNull HourlyView hourlyView, @NonNull AppCompatImageView primaryImage,
      @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout headerLayout,
      @NonNull AppCompatImageView secondaryImage, @NonNull CustomTabLayout tabLayout,
      @NonNull TextView subtitleText, @NonNull AppCompatImageView tertiaryImage,
      @NonNull TextView titleText, @NonNull CustomToolbarView toolbar) {
    this.root = rootView;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.hourlyView = hourlyView;
    this.primaryImage = primaryImage;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.secondaryImage = secondaryImage;
    this.tabLayout = tabLayout;
    this.subtitleText = subtitleText;
    this.tertiaryImage = tertiaryImage;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HourlyScreenBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run in a fixed order: hourly view, three images, tab layout, header, toolbar,
    // footer, title, subtitle, then labels one to eight. If, for example, the hourly view and all
    // three images exist but the tab layout does not, id holds Ids.tabLayout at the break and the
    // message names that resource, while the header and everything after it are never searched.
    missingId: {
      id = Ids.hourlyView;
      HourlyView hourlyView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyView == null) {
        break missingId;
      }

      id = Ids.primaryImage;
      AppCompatImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = Ids.secondaryImage;
      AppCompatImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = Ids.tertiaryImage;
      AppCompatImageView tertiaryImage = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryImage == null) {
        break missingId;
      }

      id = Ids.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Ids.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Ids.toolbar;
      CustomToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = Ids.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Title and subtitle are plain TextView lookups, unlike the labels that follow, which are
      // typed as AppCompatTextView; the layout must declare compatible classes or the assignment
      // fails at runtime.
      id = Ids.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.labelText1;
      AppCompatTextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = Ids.labelText2;
      AppCompatTextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = Ids.labelText3;
      AppCompatTextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = Ids.labelText4;
      AppCompatTextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = Ids.labelText5;
      AppCompatTextView labelText5 = ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }

      id = Ids.labelText6;
      AppCompatTextView labelText6 = ViewBindings.findChildViewById(rootView, id);
      if (labelText6 == null) {
        break missingId;
      }

      id = Ids.labelText7;
      AppCompatTextView labelText7 = ViewBindings.findChildViewById(rootView, id);
      if (labelText7 == null) {
        break missingId;
      }

      id = Ids.labelText8;
      AppCompatTextView labelText8 = ViewBindings.findChildViewById(rootView, id);
      if (labelText8 == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all eighteen lookups succeeded.
      return new HourlyScreenBinding((ConstraintLayout) rootView, labelText1, labelText2, labelText3,
          labelText4, labelText5, labelText6, labelText7, labelText8, hourlyView, primaryImage,
          footerLayout, headerLayout, secondaryImage, tabLayout, subtitleText, tertiaryImage, titleText,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HourlyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind expects; when
    // attachToParent is true, addView is called directly on parent, which therefore must not be
    // null.
    View root = inflater.inflate(Layouts.hourlyScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
