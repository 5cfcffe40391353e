/*
 * Binds a small layout holding two text views. inflate builds it from Layouts.two_text and passes
 * the root to bind, which looks up the primary and secondary text by id. The root itself also
 * serves as contentLayout, so only two ids can ever be reported missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class TwoTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, not a separate child view. bind fills it from the cast of
   * rootView.
   */
  public final LinearLayout contentLayout;

  public final TextView primaryText;

  public final TextView secondaryText;

  private TwoTextBinding(LinearLayout rootView, LinearLayout contentLayout, TextView primaryText,
      TextView secondaryText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a container.
   */
  public static TwoTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(Layouts.two_text, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoTextBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before either id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;
      id = Ids.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = Ids.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The constructor receives the same object twice, once as the root and once as
      // contentLayout.
      return new TwoTextBinding((LinearLayout) rootView, contentLayout, primaryText, secondaryText
    );
    }
    // Only Ids.primary_text or Ids.secondary_text can reach this line, primary first when both are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
