/*
 * Binds the weather_stat layout. The inflate overloads build the view tree and pass its root to
 * bind. bind finds an icon and three text views below the LinearLayout root in a fixed order, then
 * either builds the binding or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class WeatherStatBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView statIcon;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * valueText and unitText are separate views, so any text joining a value with its unit happens
   * in the caller.
   */
  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView unitText;

  private WeatherStatBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView statIcon,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView unitText) {
    this.rootView = rootView;
    this.statIcon = statIcon;
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherStatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters come from a container, and the root stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout's own root for bind; the parent, when given, supplies its layout
    // parameters.
    View root = inflater.inflate(Layouts.weather_stat, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id is set before each of the four lookups. For example, with statIcon and labelText
   * present but valueText absent, the message names Ids.valueText.
   */
  @NonNull
  public static WeatherStatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = Ids.statIcon;
      AppCompatImageView statIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (statIcon == null) {
        break missingId;
      }

      id = Ids.labelText;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = Ids.valueText;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = Ids.unitText;
      AppCompatTextView unitText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast only here.
      return new WeatherStatBinding((LinearLayout) rootView, statIcon, labelText, valueText,
          unitText);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
