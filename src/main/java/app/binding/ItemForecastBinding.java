/*
 * Gives typed access to a forecast row: two image views, two LinearLayout containers and two
 * AppCompatTextViews, with a LinearLayout root. inflate builds item_forecast and hands its root to
 * bind. bind finds five of the six views by id. rightContainer, however, is not looked up; it is
 * filled with the root view itself. If any id lookup returns null, bind throws a
 * NullPointerException that names that id.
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

public final class ItemForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  /**
   * leftContainer is a separate child found by id, unlike rightContainer, which holds the root.
   */
  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ItemForecastBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView iconLeft,
      @NonNull AppCompatImageView iconRight, @NonNull LinearLayout leftContainer,
      @NonNull LinearLayout rightContainer, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.root = root;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * This is the only inflate overload. It always runs through bind, so the same missing-view check
   * applies.
   */
  @NonNull
  public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. A true attachToParent adds the root to the parent
    // by hand and requires that parent to be non-null.
    View root = inflater.inflate(Layouts.item_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = Ids.icon_left;
      AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = Ids.icon_right;
      AppCompatImageView iconRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // The left_container lookup is the last check before rightContainer is assigned. Filling
      // rightContainer changes neither id nor any check, so a failure on title_text or
      // subtitle_text is still reported under its own id.
      id = Ids.left_container;
      LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // rightContainer is the root view itself, not a found child. It is never null here, no id
      // check applies, and it is the same object that getRoot() returns.
      LinearLayout rightContainer = (LinearLayout) rootView;

      // The title_text id is also the one that ItemWeatherBinding looks up for its textFirst
      // field.
      id = Ids.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as rightContainer, so changes made through
      // either field act on the same LinearLayout.
      return new ItemForecastBinding((LinearLayout) rootView, iconLeft, iconRight, leftContainer,
          rightContainer, titleText, subtitleText);
    }
    // Only the five ids looked up above can appear in this message. rightContainer has no id
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
