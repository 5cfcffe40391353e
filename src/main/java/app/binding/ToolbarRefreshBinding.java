/*
 * Wraps an already inflated ConstraintLayout screen that combines a custom toolbar, a
 * swipe-refresh layout, a nested scroll view, two containers, a divider and two text views. There
 * is no inflate method here, so callers inflate the layout themselves and pass its root to bind.
 * bind resolves eight children by id and returns a binding only when all exist. Otherwise it
 * throws a NullPointerException naming the resource of the first view not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.lifecycle.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.custom.CustomToolbarView;
import com.obralix.weather.ui.custom.OnlyVerticalSwipeRefreshLayout;

public final class ToolbarRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Resolved from Ids.dailyContainer; the field name and the id name differ, so trace it in the
   * layout by the id.
   */
  @NonNull
  public final RelativeLayout llEmptyData;

  /**
   * Resolved from Ids.hourlyContainer rather than an id matching the field name.
   */
  @NonNull
  public final LinearLayout groupWeatherData;

  @NonNull
  public final CustomToolbarView llToolbar;

  /**
   * Named nsv but filled from the constructor parameter scrollView, which bind finds under
   * Ids.nestedScrollView.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ToolbarRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout llEmptyData, @NonNull LinearLayout groupWeatherData,
      @NonNull CustomToolbarView llToolbar, @NonNull NestedScrollView scrollView,
      @NonNull OnlyVerticalSwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.llEmptyData = llEmptyData;
    this.groupWeatherData = groupWeatherData;
    this.llToolbar = llToolbar;
    this.nsv = scrollView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate method, this is the only way to get an instance; rootView must be a
   * ConstraintLayout because the constructor call casts it.
   */
  @NonNull
  public static ToolbarRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.refreshDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Ids.dailyContainer;
      RelativeLayout llEmptyData = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyData == null) {
        break missingId;
      }

      id = Ids.hourlyContainer;
      LinearLayout groupWeatherData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupWeatherData == null) {
        break missingId;
      }

      id = Ids.customToolbar;
      CustomToolbarView llToolbar = (CustomToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = Ids.nestedScrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Fetched by id like the other children, not taken as the root, so the root cast below stays
      // ConstraintLayout.
      id = Ids.refreshLayout;
      OnlyVerticalSwipeRefreshLayout refreshLayout =
          (OnlyVerticalSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = Ids.refreshTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.refreshSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ToolbarRefreshBinding((ConstraintLayout) rootView, divider, llEmptyData,
          groupWeatherData, llToolbar, scrollView, refreshLayout, titleText, subtitleText);
    }
    // Reached only through a break. id then holds the constant of the lookup that failed, checked
    // in the order above from Ids.refreshDivider to Ids.refreshSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
