/*
 * Gives typed access to the hourly air-quality chart layout: its curve chart, a frame container, a
 * panel and one title text. inflate creates the layout without attaching it, optionally adds it to
 * the parent, then calls bind. bind looks up the four children in a fixed order and stops at the
 * first one missing, reporting that view's resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.airquality.hourly.ItemAirQualityHourlyCurveChart;

public final class AirQualityHourlyChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ItemAirQualityHourlyCurveChart curveChart;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayoutCompat panelLayout;

  /**
   * Bound to the view with id Ids.primaryText, not an id named after a title.
   */
  @NonNull
  public final TextView titleText;

  private AirQualityHourlyChartBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAirQualityHourlyCurveChart curveChart, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayoutCompat panelLayout, @NonNull TextView titleText) {
    this.root = rootView;
    this.curveChart = curveChart;
    this.frameContainer = frameContainer;
    this.panelLayout = panelLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AirQualityHourlyChartBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // The order of lookups decides which id is reported when several views are missing: with both
    // Ids.chart and Ids.chartPanel absent, only Ids.chart is named, because the block exits at the
    // first null.
    missingId: {
      id = Ids.chart;
      ItemAirQualityHourlyCurveChart curveChart = ViewBindings.findChildViewById(rootView, id);
      if (curveChart == null) {
        break missingId;
      }

      id = Ids.container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = Ids.chartPanel;
      LinearLayoutCompat panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = Ids.primaryText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child lookup succeeded, so a wrong root
      // type surfaces as ClassCastException rather than as a missing view.
      return new AirQualityHourlyChartBinding((LinearLayout) rootView, curveChart, frameContainer,
          panelLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AirQualityHourlyChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives correct layout params yet returns the inflated
    // root instead of parent; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(Layouts.airQualityHourlyChart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
