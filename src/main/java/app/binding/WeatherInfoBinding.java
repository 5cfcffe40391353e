/*
 * Binds the weather info layout, which is rooted at a LinearLayoutCompat. inflate creates
 * Layouts.weather_info, and bind casts the root first, then resolves three icons, the row, frame,
 * list and main layouts, three labels, a divider and an arrow in that order. The cast root fills
 * both the private rootView behind getRoot and the public container field. A missing child ends
 * binding with a NullPointerException that names its resource ID, so every field of a returned
 * binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class WeatherInfoBinding implements ViewBinding {
  /**
   * Holds the same object as container.
   */
  private final LinearLayoutCompat rootView;

  /**
   * The root itself rather than a looked-up child; changes made through it affect the whole
   * layout.
   */
  public final LinearLayoutCompat container;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final LinearLayoutCompat rowLayout;

  public final FrameLayout frameLayout;

  public final LinearLayout listLayout;

  public final ConstraintLayout mainLayout;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final View divider;

  public final AppCompatImageView arrowIcon;

  private WeatherInfoBinding(LinearLayoutCompat rootView, LinearLayoutCompat container,
      AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
      LinearLayoutCompat rowLayout, FrameLayout frameLayout, LinearLayout listLayout,
      ConstraintLayout mainLayout, AppCompatTextView labelOne, AppCompatTextView labelTwo,
      AppCompatTextView labelThree, View divider, AppCompatImageView arrowIcon) {
    this.rootView = rootView;
    this.container = container;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.rowLayout = rowLayout;
    this.frameLayout = frameLayout;
    this.listLayout = listLayout;
    this.mainLayout = mainLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.divider = divider;
    this.arrowIcon = arrowIcon;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static WeatherInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root. When attachToParent is
    // true, the following addView needs parent to be non-null.
    View root = inflater.inflate(Layouts.weather_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat. The cast runs before any lookup, so a wrong root type
   * fails at once with ClassCastException, not as a missing view.
   */
  public static WeatherInfoBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    LinearLayoutCompat rootView_ = (LinearLayoutCompat) rootView;
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = Ids.info_icon_one;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = Ids.info_icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = Ids.info_icon_three;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = Ids.info_row;
      LinearLayoutCompat rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = Ids.info_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = Ids.info_list;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = Ids.info_main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = Ids.info_label_one;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = Ids.info_label_two;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = Ids.info_label_three;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // divider is typed as plain View, so any view class with this ID satisfies the lookup.
      id = Ids.info_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Ids.info_arrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both rootView and container with the one cast root.
      return new WeatherInfoBinding(rootView_, rootView_, iconOne, iconTwo, iconThree, rowLayout, frameLayout, listLayout, mainLayout, labelOne, labelTwo, labelThree, divider, arrowIcon);
    }
    // Runs only after a break; the message uses the resource name of id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
