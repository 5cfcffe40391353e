/*
 * Binds a rain chart layout holding an hourly curve chart, a precipitation chart, a cup view and a
 * summary text, together with their containers, under a LinearLayout root. inflate creates the
 * layout and passes its root to bind. bind checks six children in a fixed order and throws a
 * NullPointerException naming the first one missing. No field refers to the root itself, so it is
 * reachable only through getRoot.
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

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.custom.chart.ItemHourlyCurveChart;
import com.obralix.weather.ui.custom.chart.ItemRainProbabilityCurveChart;
import com.obralix.weather.ui.custom.chart.RainProbabilityCupView;

public final class RainChartBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ItemHourlyCurveChart hourlyChart;

   /**
    * Filled from the view found under Ids.rainChart.
    */
   @NonNull
   public final ItemRainProbabilityCurveChart precipitationChart;

   @NonNull
   public final FrameLayout chartContainer;

   @NonNull
   public final LinearLayoutCompat listContainer;

   @NonNull
   public final RainProbabilityCupView rainCupView;

   @NonNull
   public final TextView summaryText;

   private RainChartBinding(@NonNull LinearLayout rootView,
       @NonNull ItemHourlyCurveChart hourlyChart,
       @NonNull ItemRainProbabilityCurveChart rainChart, @NonNull FrameLayout chartContainer,
       @NonNull LinearLayoutCompat listContainer, @NonNull RainProbabilityCupView rainCupView,
       @NonNull TextView summaryText) {
     this.rootView = rootView;
     this.hourlyChart = hourlyChart;
     this.precipitationChart = rainChart;
     this.chartContainer = chartContainer;
     this.listContainer = listContainer;
     this.rainCupView = rainCupView;
     this.summaryText = summaryText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static RainChartBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Parent supplies layout params only. The addView below attaches when asked and needs a
     // non-null parent in that case.
     View root = inflater.inflate(Layouts.rainChart, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static RainChartBinding bind(@NonNull View rootView) {
     // Each missing view breaks out of the block with its id for the error message.
     int id;
     missingId: {
       // Order matters for reporting: when several views are missing, the first one in this
       // sequence is the one named.
       id = Ids.hourlyChart;
       ItemHourlyCurveChart hourlyChart = (ItemHourlyCurveChart) ViewBindings.findChildViewById(rootView, id);
       if (hourlyChart == null) {
         break missingId;
       }

       id = Ids.rainChart;
       ItemRainProbabilityCurveChart rainChart = (ItemRainProbabilityCurveChart) ViewBindings.findChildViewById(rootView, id);
       if (rainChart == null) {
         break missingId;
       }

       id = Ids.chartContainer;
       // Both containers are looked up beneath the root rather than cast from it, so they must be
       // descendants, not the root itself.
       FrameLayout chartContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (chartContainer == null) {
         break missingId;
       }

       id = Ids.listContainer;
       LinearLayoutCompat listContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
       if (listContainer == null) {
         break missingId;
       }

       id = Ids.rainCupView;
       RainProbabilityCupView rainCupView = (RainProbabilityCupView) ViewBindings.findChildViewById(rootView, id);
       if (rainCupView == null) {
         break missingId;
       }

       id = Ids.summaryText;
       TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (summaryText == null) {
         break missingId;
       }

       // The root cast happens only after every lookup succeeds, so a missing child is reported
       // before a root of the wrong type would throw ClassCastException.
       return new RainChartBinding((LinearLayout) rootView, hourlyChart, rainChart, chartContainer,
           listContainer, rainCupView, summaryText);
     }
     // id holds the value assigned just before the break that led here.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
