/*
 * Binds the settings item layout to typed fields. inflate creates it from Layouts.settings_item,
 * adds it to a parent when asked, and passes the root to bind. bind looks up 20 child ids in a
 * fixed order and builds an instance only when all of them are found; otherwise it reports the
 * first one that is absent. This class has only the three-argument inflate, so every caller
 * supplies a parent argument and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.dravalor.theme.customview.themeview.ThemeIconImageView;

public final class SettingsItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the root to that class. getRoot returns it
   * unchanged.
   */
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView arrowIcon;

  public final AppCompatImageView checkIcon;

  public final AppCompatImageView leadIcon;

  public final AppCompatImageView trailIcon;

  public final AppCompatImageView badgeIcon;

  /**
   * Declared with the imported ThemeIconImageView type, so the view under Ids.weather_icon must be
   * of that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  public final ThemeIconImageView weatherIcon;

  public final RelativeLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final LinearLayoutCompat rowFirst;

  public final LinearLayoutCompat rowSecond;

  public final TextView labelText;

  public final AppCompatTextView descriptionText;

  public final LinearLayout listContainer;

  public final RelativeLayout switchRow;

  /**
   * Declared as the platform android.widget.Switch, so the view under Ids.toggle_switch must be a
   * Switch or a subclass of it.
   */
  public final Switch toggleSwitch;

  public final TextView titleText;

  public final TextView summaryText;

  public final TextView valueText;

  public final TextView hintText;

  /**
   * Held as a plain View, so any view class under Ids.item_divider is accepted; only its absence
   * makes bind fail.
   */
  public final View divider;

  /**
   * Private, so bind is the only source of instances and the only place where non-null views are
   * guaranteed. The constructor performs no checks and only stores references.
   */
  private SettingsItemBinding(LinearLayoutCompat rootView, AppCompatImageView arrowIcon,
      AppCompatImageView checkIcon, AppCompatImageView leadIcon, AppCompatImageView trailIcon,
      AppCompatImageView badgeIcon, ThemeIconImageView weatherIcon, RelativeLayout headerLayout,
      ConstraintLayout contentLayout, LinearLayoutCompat rowFirst, LinearLayoutCompat rowSecond,
      TextView labelText, AppCompatTextView descriptionText, LinearLayout listContainer,
      RelativeLayout switchRow, Switch toggleSwitch, TextView titleText, TextView summaryText,
      TextView valueText, TextView hintText, View divider) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.checkIcon = checkIcon;
    this.leadIcon = leadIcon;
    this.trailIcon = trailIcon;
    this.badgeIcon = badgeIcon;
    this.weatherIcon = weatherIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.labelText = labelText;
    this.descriptionText = descriptionText;
    this.listContainer = listContainer;
    this.switchRow = switchRow;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.divider = divider;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true, the addView call below needs
   * a real container.
   */
  public static SettingsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it create layout parameters for the
    // parent's type without attaching. Attachment then happens only through addView.
    View root = inflater.inflate(Layouts.settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a missing-view exception from bind leaves it
    // in parent.
    return bind(root);
  }

  public static SettingsItemBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Every null lookup breaks out with id holding the failing id. The return inside the block is
    // the only way out without an exception.
    missingId: {
      id = Ids.arrow_icon;
      // A null result means no view under rootView has this id. A view of a different class with
      // this id throws ClassCastException at the assignment instead.
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = Ids.check_icon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = Ids.lead_icon;
      AppCompatImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadIcon == null) {
        break missingId;
      }

      id = Ids.trail_icon;
      AppCompatImageView trailIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailIcon == null) {
        break missingId;
      }

      id = Ids.badge_icon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = Ids.weather_icon;
      // This is the only lookup whose declared type comes from outside the platform and androidx.
      // A mismatch here surfaces as a ClassCastException, not as a missing id.
      ThemeIconImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = Ids.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Ids.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.row_first;
      LinearLayoutCompat rowFirst = ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = Ids.row_second;
      LinearLayoutCompat rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = Ids.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = Ids.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = Ids.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = Ids.switch_row;
      RelativeLayout switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = Ids.toggle_switch;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = Ids.item_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = Ids.item_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = Ids.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = Ids.item_divider;
      // Because this is declared as View, the generic result needs no narrowing cast, so the null
      // check is the only way this lookup can fail.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayoutCompat.
      return new SettingsItemBinding((LinearLayoutCompat) rootView, arrowIcon, checkIcon, leadIcon,
          trailIcon, badgeIcon, weatherIcon, headerLayout, contentLayout, rowFirst, rowSecond,
          labelText, descriptionText, listContainer, switchRow, toggleSwitch, titleText,
          summaryText, valueText, hintText, divider);
    }
    // Converts the failing id to its resource name for the message. If the id cannot be resolved,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
