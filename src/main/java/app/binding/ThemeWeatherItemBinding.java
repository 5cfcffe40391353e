/*
 * Binds the theme_weather_item layout. inflate builds the view tree and passes its root to bind.
 * bind finds a themed icon, an included row wrapped in its own binding, a ConstraintLayout and
 * four TextViews, in that order. If a lookup returns null, it throws a NullPointerException naming
 * that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.dravalor.theme.customview.themeview.ThemeIconImageView;

public final class ThemeWeatherItemBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bound to the view with id Ids.theme_icon, which must be a ThemeIconImageView; a view of
   * another class there fails the cast.
   */
  @NonNull
  public final ThemeIconImageView themeIcon;

  /**
   * Built from the view with id Ids.row_include. HomeDetailFullBinding wraps a view with that same
   * id constant in TextGroupBinding, so the class of the nested binding depends on which layout is
   * bound.
   */
  @NonNull
  public final WeatherIndexListBinding rowInclude;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Only bind calls this; it stores the references without further checks.
   */
  private ThemeWeatherItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ThemeIconImageView themeIcon, @NonNull WeatherIndexListBinding rowInclude,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.themeIcon = themeIcon;
    this.rowInclude = rowInclude;
    this.itemLayout = itemLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout's own root for bind, while the parent, if any, supplies layout
    // parameters.
    View root = inflater.inflate(Layouts.theme_weather_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a failure names the first missing view. For example, if the icon
   * and row exist but Ids.itemLayout does not, the message names Ids.itemLayout.
   */
  @NonNull
  public static ThemeWeatherItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = Ids.theme_icon;
      ThemeIconImageView themeIcon = (ThemeIconImageView) ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = Ids.row_include;
      View rowInclude = ViewBindings.findChildViewById(rootView, id);
      if (rowInclude == null) {
        break missingId;
      }
      // The included row's root is passed to the nested binding's bind before the remaining
      // lookups run.
      WeatherIndexListBinding binding_rowInclude = WeatherIndexListBinding.bind(rowInclude);

      id = Ids.itemLayout;
      ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = Ids.firstText;
      // firstText to fourthText are found one by one in numeric order, so a gap is reported at the
      // lowest missing number.
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Ids.secondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = Ids.thirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = Ids.fourthText;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast happens only at this point.
      return new ThemeWeatherItemBinding((LinearLayoutCompat) rootView, themeIcon,
          binding_rowInclude, itemLayout, firstText, secondText, thirdText, fourthText);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
