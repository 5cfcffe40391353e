/*
 * Maps the toolbar layout's views onto typed fields. inflate builds the layout from
 * Layouts.toolbar_layout, optionally adds it to a parent, and hands the root to bind. bind checks
 * 18 child ids in a fixed order, from the navigation container down to the description text, and
 * calls the private constructor only when none is missing. Instances are fixed once built, and the
 * LinearLayout root is exposed through getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before construction.
   */
  private final LinearLayout rootView;

  public final LinearLayoutCompat navContainer;

  public final AppCompatImageView backIcon;

  public final AppCompatImageView menuIcon;

  public final AppCompatImageView searchIcon;

  public final LinearLayoutCompat actionBar;

  /**
   * Held as a plain View, so whatever view class sits under Ids.divider is accepted.
   */
  public final View divider;

  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  /**
   * This is the androidx.appcompat Toolbar, so the view under Ids.toolbar must be that class or a
   * subclass; a platform android.widget.Toolbar fails the assignment in bind.
   */
  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final TextView timeText;

  public final TextView valueText;

  public final TextView unitText;

  public final TextView statusText;

  public final TextView footerText;

  /**
   * Filled from Ids.descriptionText, not from an id matching the field name.
   */
  public final TextView tvDescription;

  /**
   * Private, so only bind creates instances, after confirming every view exists. The constructor
   * itself stores references without checking them.
   */
  private ToolbarLayoutBinding(LinearLayout rootView, LinearLayoutCompat navContainer,
      AppCompatImageView backIcon, AppCompatImageView menuIcon, AppCompatImageView searchIcon,
      LinearLayoutCompat actionBar, View divider, RelativeLayout leftPanel,
      RelativeLayout rightPanel, Toolbar toolbar, TextView titleText, TextView subtitleText,
      TextView dateText, TextView timeText, TextView valueText, TextView unitText,
      TextView statusText, TextView footerText, TextView tvDescription) {
    this.rootView = rootView;
    this.navContainer = navContainer;
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.actionBar = actionBar;
    this.divider = divider;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.tvDescription = tvDescription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root has no parent layout parameters
   * until the caller adds it somewhere.
   */
  public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With a non-null parent, the inflater creates layout parameters for it without attaching. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(Layouts.toolbar_layout, parent, false);
    // When this is true, parent must be non-null. The one-argument overload passes false and skips
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if it throws, the root stays attached to parent.
    return bind(root);
  }

  public static ToolbarLayoutBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each failed lookup breaks here with id set to the failing id. The return at the end of the
    // block is the only normal exit.
    missingId: {
      id = Ids.nav_container;
      // A view with this id but of a different class throws ClassCastException at this assignment
      // rather than being treated as missing.
      LinearLayoutCompat navContainer = ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
        break missingId;
      }

      id = Ids.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = Ids.menu_icon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = Ids.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = Ids.action_bar;
      LinearLayoutCompat actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = Ids.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Ids.left_panel;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = Ids.right_panel;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = Ids.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = Ids.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = Ids.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = Ids.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = Ids.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Ids.descriptionText;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // All 18 lookups succeeded to get here. The root cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ToolbarLayoutBinding((LinearLayout) rootView, navContainer, backIcon, menuIcon,
          searchIcon, actionBar, divider, leftPanel, rightPanel, toolbar, titleText, subtitleText,
          dateText, timeText, valueText, unitText, statusText, footerText, tvDescription);
    }
    // The resource name of the first missing id goes into the message. An id unknown to the view's
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
