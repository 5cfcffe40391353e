/*
 * Binds a small row layout whose LinearLayout root contains a frame container and one further
 * LinearLayout. bind casts the root, looks up the two children in order and throws naming the
 * first missing id. inflate creates the layout detached, adds it to parent when asked, then binds
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class FrameRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Receives the root itself, since bind passes the root as the second constructor argument.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Receives the child found under Ids.innerLayout, which bind holds in a local named bottomLayout
   * and passes as the last argument.
   */
  @NonNull
  public final LinearLayout innerLayout;

  private FrameRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout innerLayout) {
    this.root = rootView;
    this.bottomLayout = bottomLayout;
    this.frameContainer = frameContainer;
    this.innerLayout = innerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout throws ClassCastException before any
      // child is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;
      id = Ids.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = Ids.innerLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Argument order maps root to both root and bottomLayout, and the Ids.innerLayout child to
      // innerLayout; reordering changes which field holds which view.
      return new FrameRowBinding(rootView_, rootView_, frameContainer, bottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FrameRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.frameRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
