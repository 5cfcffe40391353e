/*
 * Binds the weather_info_card layout. inflate builds the view tree and passes its root to bind.
 * bind wraps an included card in WeatherCardBinding, takes the root itself as contentLayout and
 * finds one description text view. If a lookup fails, it throws a NullPointerException naming the
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class WeatherInfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the sub-layout found under Ids.infoInclude.
   */
  @NonNull
  public final WeatherCardBinding infoInclude;

  /**
   * The same object as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView descriptionText;

  private WeatherInfoCardBinding(@NonNull LinearLayout rootView,
      @NonNull WeatherCardBinding infoInclude, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView descriptionText) {
    this.rootView = rootView;
    this.infoInclude = infoInclude;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.weather_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherInfoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = Ids.infoInclude;
      View infoInclude = ViewBindings.findChildViewById(rootView, id);
      if (infoInclude == null) {
        break missingId;
      }
      // The nested bind runs before the root cast below. If the include is missing, that is
      // reported even when the root also has an unexpected type.
      WeatherCardBinding binding_infoInclude = WeatherCardBinding.bind(infoInclude);

      // Here rootView must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = Ids.descriptionText;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is passed as both rootView and
      // contentLayout.
      return new WeatherInfoCardBinding((LinearLayout) rootView, binding_infoInclude, contentLayout,
          descriptionText);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
