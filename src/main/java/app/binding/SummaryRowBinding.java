/*
 * Binds a summary row layout with a LinearLayout root, one container and two text views. inflate
 * creates the layout detached, adds it to parent when asked, and hands the root to bind. bind
 * finds the three children in order, stopping at the first missing one, and throws a
 * NullPointerException carrying that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class SummaryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView firstText;

  /**
   * Filled from the view with id Ids.primaryText, whereas firstText uses Ids.firstText.
   */
  @NonNull
  public final TextView secondText;

  private SummaryRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.root = rootView;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // The container is checked first, so if both it and the first text are absent, the exception
    // names Ids.container and the text is never searched.
    missingId: {
      id = Ids.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Ids.primaryText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast unchecked after the lookups; a root that is not a LinearLayout throws
      // ClassCastException only when all three children exist.
      return new SummaryRowBinding((LinearLayout) rootView, container, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root; addView on parent
    // follows, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(Layouts.summaryRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
