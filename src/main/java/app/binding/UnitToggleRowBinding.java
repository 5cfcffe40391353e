/*
 * Binds a unit-toggle row: a LinearLayout root holding an inner layout, an icon, a custom toggle
 * view and two unit texts. bind finds the first layout, casts the root, then finds the icon,
 * toggle and both texts in order, throwing with the first missing resource name. The inflate
 * overloads create the layout, optionally attach it, and always finish through bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.custom.UnitToggleView;

public final class UnitToggleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Receives the root itself; bind passes the root both as root and as this field.
   */
  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final UnitToggleView unitToggle;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private UnitToggleRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout secondLayout,
      @NonNull UnitToggleView unitToggle, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.root = rootView;
    this.firstLayout = firstLayout;
    this.iconImage = iconImage;
    this.secondLayout = secondLayout;
    this.unitToggle = unitToggle;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnitToggleRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // This lookup runs before the root cast, so a missing Ids.firstLayout is reported as a
      // missing view even when the root has the wrong type.
      id = Ids.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // Placed after the first lookup: once firstLayout is found, a root that is not a
      // LinearLayout throws ClassCastException before the remaining children are checked.
      LinearLayout rootView_ = (LinearLayout) rootView;
      id = Ids.unitIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Ids.unitToggle;
      UnitToggleView unitToggle = ViewBindings.findChildViewById(rootView, id);
      if (unitToggle == null) {
        break missingId;
      }

      // The two text fields come from Ids.firstUnitText and Ids.secondUnitText; if both are
      // absent, only Ids.firstUnitText is named because the block exits at the first null.
      id = Ids.firstUnitText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Ids.secondUnitText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Root occupies the first and fourth positions, matching root and secondLayout in the
      // constructor; reordering would misplace views between fields.
      return new UnitToggleRowBinding(rootView_, firstLayout, iconImage, rootView_, unitToggle,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UnitToggleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitToggleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root for bind; addView is then
    // called directly, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(Layouts.unitToggleRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
