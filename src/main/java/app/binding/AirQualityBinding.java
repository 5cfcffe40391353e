/*
 * Gives typed access to the air quality screen's views. inflate builds the layout from
 * Layouts.air_quality and hands its root to bind. bind looks up each required child by its ID from
 * Ids and only then builds the binding through the private constructor. Because that constructor
 * is private and only bind calls it, every public field refers to a view that was found, so
 * callers can use them without null checks. A missing child stops binding with a
 * NullPointerException naming that resource, and getRoot returns the ConstraintLayout that bind
 * was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.google.android.material.tabs.TabLayout;
import com.obralix.weather.ui.airquality.daily.AirQualityDailyView;
import com.obralix.weather.ui.airquality.hourly.AirQualityHourlyView;
import com.obralix.weather.ui.custom.AirQualityOverviewView;
import com.obralix.weather.ui.custom.chart.RoundedBarChart;

public final class AirQualityBinding implements ViewBinding {
  /**
   * Root of the bound layout. It stays private and is reached through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public field below is set once in the constructor and holds a view that bind found under
   * the root.
   */
  public final LinearLayoutCompat chartLayout;

  public final RoundedBarChart barChart;

  public final AppCompatTextView barLabelOne;

  public final AppCompatTextView barLabelTwo;

  public final AppCompatTextView barLabelThree;

  public final AppCompatTextView barLabelFour;

  public final AppCompatImageView startIcon;

  public final ConstraintLayout mainLayout;

  public final LinearLayoutCompat cardLayout;

  public final AirQualityDailyView dailyView;

  public final RecyclerView recyclerView;

  public final AirQualityHourlyView hourlyView;

  public final ScrollView scrollView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final AppCompatTextView detailTextOne;

  public final AppCompatTextView detailTextTwo;

  public final AppCompatTextView detailTextThree;

  public final AppCompatTextView detailTextFour;

  public final AppCompatTextView detailTextFive;

  public final AirQualityOverviewView overviewView;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null here.
   */
  private AirQualityBinding(ConstraintLayout rootView, LinearLayoutCompat chartLayout,
      RoundedBarChart barChart, AppCompatTextView barLabelOne, AppCompatTextView barLabelTwo,
      AppCompatTextView barLabelThree, AppCompatTextView barLabelFour,
      AppCompatImageView startIcon, ConstraintLayout mainLayout, LinearLayoutCompat cardLayout,
      AirQualityDailyView dailyView, RecyclerView recyclerView, AirQualityHourlyView hourlyView,
      ScrollView scrollView, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout,
      Toolbar toolbar, AppCompatTextView detailTextOne, AppCompatTextView detailTextTwo,
      AppCompatTextView detailTextThree, AppCompatTextView detailTextFour,
      AppCompatTextView detailTextFive, AirQualityOverviewView overviewView) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.barChart = barChart;
    this.barLabelOne = barLabelOne;
    this.barLabelTwo = barLabelTwo;
    this.barLabelThree = barLabelThree;
    this.barLabelFour = barLabelFour;
    this.startIcon = startIcon;
    this.mainLayout = mainLayout;
    this.cardLayout = cardLayout;
    this.dailyView = dailyView;
    this.recyclerView = recyclerView;
    this.hourlyView = hourlyView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.detailTextOne = detailTextOne;
    this.detailTextTwo = detailTextTwo;
    this.detailTextThree = detailTextThree;
    this.detailTextFour = detailTextFour;
    this.detailTextFive = detailTextFive;
    this.overviewView = overviewView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView is
   * called on it without a check.
   */
  public static AirQualityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout
    // root itself rather than parent, and bind needs that root for its lookups. parent is still
    // passed so the root gets layout parameters generated by it.
    View root = inflater.inflate(Layouts.air_quality, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same view tree as letting the inflater attach,
      // while root still points at the inflated view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an air quality layout. Each child is searched under it, and it is
   * cast to ConstraintLayout only after every lookup succeeds, so a root of another type fails
   * with ClassCastException rather than a missing-view error.
   */
  public static AirQualityBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each step stores the ID before looking it up. When a lookup returns null and break leaves
    // this block, id names exactly the view that was missing; reaching the return means all were
    // found.
    missingId: {
      id = Ids.air_quality_chart_layout;
      // The result is assigned to the declared view type, so a view with this ID but of another
      // class fails here with ClassCastException.
      LinearLayoutCompat chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = Ids.air_quality_bar_chart;
      RoundedBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = Ids.air_quality_bar_label_one;
      AppCompatTextView barLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (barLabelOne == null) {
        break missingId;
      }

      id = Ids.air_quality_bar_label_two;
      AppCompatTextView barLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (barLabelTwo == null) {
        break missingId;
      }

      id = Ids.air_quality_bar_label_three;
      AppCompatTextView barLabelThree = ViewBindings.findChildViewById(rootView, id);
      if (barLabelThree == null) {
        break missingId;
      }

      id = Ids.air_quality_bar_label_four;
      AppCompatTextView barLabelFour = ViewBindings.findChildViewById(rootView, id);
      if (barLabelFour == null) {
        break missingId;
      }

      // start_icon and toolbar are IDs that other layouts also use, but each lookup searches only
      // under this rootView, so views from other bound layouts are not picked up.
      id = Ids.start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = Ids.air_quality_main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = Ids.air_quality_card;
      LinearLayoutCompat cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = Ids.air_quality_daily;
      AirQualityDailyView dailyView = ViewBindings.findChildViewById(rootView, id);
      if (dailyView == null) {
        break missingId;
      }

      id = Ids.air_quality_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.air_quality_hourly;
      AirQualityHourlyView hourlyView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyView == null) {
        break missingId;
      }

      id = Ids.air_quality_scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.air_quality_swipe_refresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = Ids.air_quality_tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.air_quality_detail_text_one;
      AppCompatTextView detailTextOne = ViewBindings.findChildViewById(rootView, id);
      if (detailTextOne == null) {
        break missingId;
      }

      id = Ids.air_quality_detail_text_two;
      AppCompatTextView detailTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTextTwo == null) {
        break missingId;
      }

      id = Ids.air_quality_detail_text_three;
      AppCompatTextView detailTextThree = ViewBindings.findChildViewById(rootView, id);
      if (detailTextThree == null) {
        break missingId;
      }

      id = Ids.air_quality_detail_text_four;
      AppCompatTextView detailTextFour = ViewBindings.findChildViewById(rootView, id);
      if (detailTextFour == null) {
        break missingId;
      }

      id = Ids.air_quality_detail_text_five;
      AppCompatTextView detailTextFive = ViewBindings.findChildViewById(rootView, id);
      if (detailTextFive == null) {
        break missingId;
      }

      id = Ids.air_quality_overview;
      AirQualityOverviewView overviewView = ViewBindings.findChildViewById(rootView, id);
      if (overviewView == null) {
        break missingId;
      }

      // The root is cast here, last, after every child was found; this same object is what getRoot
      // later returns.
      return new AirQualityBinding((ConstraintLayout) rootView, chartLayout, barChart, barLabelOne, barLabelTwo, barLabelThree, barLabelFour, startIcon, mainLayout, cardLayout, dailyView, recyclerView, hourlyView, scrollView, swipeRefreshLayout, tabLayout, toolbar, detailTextOne, detailTextTwo, detailTextThree, detailTextFour, detailTextFive, overviewView);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its full
    // resource name, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
