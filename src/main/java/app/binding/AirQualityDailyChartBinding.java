/*
 * Wraps the inflated daily air-quality chart layout so callers get typed references to its chart,
 * two containers and two text views instead of looking each up by id. inflate builds the layout
 * and hands its root to bind, which resolves every child once and throws, naming the first view it
 * cannot find. All references are final, so they point at the views found when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.airquality.daily.ItemAirQualityDailyChart;

public final class AirQualityDailyChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ItemAirQualityDailyChart chart;

  @NonNull
  public final LinearLayoutCompat firstContainer;

  @NonNull
  public final LinearLayoutCompat secondContainer;

  /**
   * Filled from the view with id Ids.primaryText, while titleText comes from Ids.secondaryText;
   * the field names do not follow the id names.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private AirQualityDailyChartBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAirQualityDailyChart chart, @NonNull LinearLayoutCompat firstContainer,
      @NonNull LinearLayoutCompat secondContainer, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.chart = chart;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AirQualityDailyChartBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Each step stores its id before searching, so breaking out at the first null leaves id naming
    // the missing view, and later views are never looked up. For example, if the chart is found
    // but Ids.container is absent, the exception names the container id.
    missingId: {
      id = Ids.chart;
      ItemAirQualityDailyChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = Ids.container;
      LinearLayoutCompat firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = Ids.chartPanel;
      LinearLayoutCompat secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = Ids.primaryText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.secondaryText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here, after all five children were found.
      return new AirQualityDailyChartBinding((LinearLayout) rootView, chart, firstContainer,
          secondContainer, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AirQualityDailyChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params while
    // still returning the layout's own root for bind; attaching is then done by hand, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(Layouts.airQualityDailyChart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
