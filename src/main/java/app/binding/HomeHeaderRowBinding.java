/*
 * Binds the home_header_row layout. inflate builds the view tree from the layout and passes its
 * root to bind. bind finds five required views below the LinearLayoutCompat root in a fixed order,
 * then either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class HomeHeaderRowBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to LinearLayoutCompat when building the binding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Bound to the view with id Ids.divider, the same id constant that HomeDetailFullBinding uses
   * for its swipeTopDivider field.
   */
  @NonNull
  public final View divider;

  /**
   * Only bind calls this, after every lookup succeeded; it stores the references without further
   * checks.
   */
  private HomeHeaderRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout headerLayout, @NonNull AppCompatImageView headerIcon,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout root itself; the parent still supplies
    // its layout parameters.
    View root = inflater.inflate(Layouts.home_header_row, parent, false);
    // If this flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from headerLayout to divider, with id updated before each one. A
   * missing titleText is therefore reported as Ids.titleText, even if divider is missing too.
   */
  @NonNull
  public static HomeHeaderRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = Ids.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Ids.headerIcon;
      AppCompatImageView headerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = Ids.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast happens only here, after all five views were found, so a wrong root type
      // shows up as ClassCastException only for an otherwise complete layout.
      return new HomeHeaderRowBinding((LinearLayoutCompat) rootView, headerLayout, headerIcon,
          contentLayout, titleText, divider);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
