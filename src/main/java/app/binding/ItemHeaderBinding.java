/*
 * Binds a header row made of an icon, a title and a divider under a RelativeLayout root. Both
 * inflate overloads inflate item_header and delegate to bind. bind finds the three children by id
 * and passes them to the private constructor, which stores them in fields whose names differ from
 * its parameter names. bind throws a NullPointerException naming the first id that yields no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from the constructor's iconImage parameter, which bind looks up under Ids.icon_image.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Holds the view found under Ids.header_title, passed to the constructor as titleText.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so any view class under Ids.divider_view is accepted, and no cast can
   * fail for it.
   */
  @NonNull
  public final View viewLine;

  private ItemHeaderBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView titleText, @NonNull View dividerView) {
    this.root = root;
    this.ivIcon = iconImage;
    this.tvTitle = titleText;
    this.viewLine = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(Layouts.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = Ids.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Ids.header_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.divider_view;
      // No cast is applied here, so only a missing divider_view can make this step fail, not a
      // view of the wrong class.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The argument order here matches the parameter order: icon, title, divider. rootView must
      // be a RelativeLayout.
      return new ItemHeaderBinding((RelativeLayout) rootView, iconImage, titleText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
