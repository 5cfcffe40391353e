/*
 * Binds the forecast list layout, whose LinearLayout root holds a frame container, a RecyclerView
 * and an empty-state text. bind casts the root first, then finds the three children in order, and
 * throws with the resource name of the first one missing. The inflate overloads create the layout,
 * optionally attach it, and always route through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class ForecastListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Holds the same object as the root: bind passes the root for both, so innerLayout and getRoot()
   * are interchangeable.
   */
  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  private ForecastListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout innerLayout,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.root = rootView;
    this.frameContainer = frameContainer;
    this.innerLayout = innerLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ForecastListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException even if required children are also missing.
      LinearLayout rootView_ = (LinearLayout) rootView;
      id = Ids.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = Ids.listRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root appears twice because the constructor's second parameter is innerLayout; swapping
      // argument order here would put the root into frameContainer's slot and fail to compile only
      // where the types differ.
      return new ForecastListBinding(rootView_, rootView_, frameContainer, recyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ForecastListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.forecastList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
