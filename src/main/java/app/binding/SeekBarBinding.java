/*
 * Binds a LinearLayout-rooted layout with two plain ImageViews, two ShapeableImageViews, a
 * SeekBar, a Toolbar and a label. inflate builds the tree and calls bind. bind looks up seven
 * children one after another, breaks out on the first null, and otherwise constructs the binding
 * with the root cast to LinearLayout. The views are public final fields; the root is reachable
 * only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.imageview.ShapeableImageView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeekBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Cast from findChildViewById's result, so the layout element with this id must be a
   * ShapeableImageView or a subclass, else bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final ShapeableImageView thumbnailView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView labelText;

  private SeekBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ShapeableImageView avatarView, @NonNull ShapeableImageView thumbnailView,
      @NonNull ImageView badgeView, @NonNull SeekBar seekBar, @NonNull Toolbar toolbar,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.avatarView = avatarView;
    this.thumbnailView = thumbnailView;
    this.badgeView = badgeView;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root bind expects;
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(Layouts.seekBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarBinding bind(@NonNull View rootView) {
    // Each lookup first stores its constant in id, so after a break id names the view that was not
    // found, for example the seek bar's id when the four images exist.
    int id;
    missingId: {
      id = Ids.seekImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.seekAvatar;
      ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = Ids.seekThumbnail;
      ShapeableImageView thumbnailView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = Ids.seekBadge;
      ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = Ids.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Uses the shared Ids.toolbar constant, the same one ThemeListBinding and
      // RecyclerToolbarBinding look up.
      id = Ids.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.seekLabel;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new SeekBarBinding((LinearLayout) rootView, imageView, avatarView, thumbnailView,
          badgeView, seekBar, toolbar, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
