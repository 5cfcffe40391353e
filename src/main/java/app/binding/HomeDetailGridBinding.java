/*
 * Holds references to the twelve item views of the home_detail_grid layout, all of one custom item
 * view type. inflate builds the tree and hands its root to bind. bind takes the root itself as
 * rootLayout, then looks up item1 to item12 in order and throws a NullPointerException naming the
 * first id it cannot find. There is no one-argument inflate, so callers always pass a parent and
 * an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.home.sub_view.ItemHomeDetailView;

public final class HomeDetailGridBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts it to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The same object as rootView: bind casts the root itself instead of searching for a child, so
   * no id lookup can fail for this field.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * The fields item1 to item12 map one-to-one to Ids.item1 to Ids.item12. All twelve share one
   * type, so a mix-up in the constructor arguments would still compile and swap views silently.
   */
  @NonNull
  public final ItemHomeDetailView item1;

  @NonNull
  public final ItemHomeDetailView item2;

  @NonNull
  public final ItemHomeDetailView item3;

  @NonNull
  public final ItemHomeDetailView item4;

  @NonNull
  public final ItemHomeDetailView item5;

  @NonNull
  public final ItemHomeDetailView item6;

  @NonNull
  public final ItemHomeDetailView item7;

  @NonNull
  public final ItemHomeDetailView item8;

  @NonNull
  public final ItemHomeDetailView item9;

  @NonNull
  public final ItemHomeDetailView item10;

  @NonNull
  public final ItemHomeDetailView item11;

  @NonNull
  public final ItemHomeDetailView item12;

  /**
   * Only bind calls this, after all twelve items were found; it just stores the references.
   */
  private HomeDetailGridBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat rootLayout, @NonNull ItemHomeDetailView item1,
      @NonNull ItemHomeDetailView item2, @NonNull ItemHomeDetailView item3,
      @NonNull ItemHomeDetailView item4, @NonNull ItemHomeDetailView item5,
      @NonNull ItemHomeDetailView item6, @NonNull ItemHomeDetailView item7,
      @NonNull ItemHomeDetailView item8, @NonNull ItemHomeDetailView item9,
      @NonNull ItemHomeDetailView item10, @NonNull ItemHomeDetailView item11,
      @NonNull ItemHomeDetailView item12) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDetailGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root for bind, while the parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(Layouts.home_detail_grid, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id is recorded before each lookup, so a failure reports the first missing item. For
   * example, if item1 to item4 exist but item5 does not, the message names Ids.item5.
   */
  @NonNull
  public static HomeDetailGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any id is recorded. A root of another type therefore fails with
      // ClassCastException, not with the missing-view message.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = Ids.item1;
      // A found view that is not the custom item type fails this cast, rather than being reported
      // as missing.
      ItemHomeDetailView item1 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = Ids.item2;
      ItemHomeDetailView item2 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = Ids.item3;
      ItemHomeDetailView item3 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = Ids.item4;
      ItemHomeDetailView item4 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = Ids.item5;
      ItemHomeDetailView item5 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = Ids.item6;
      ItemHomeDetailView item6 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = Ids.item7;
      ItemHomeDetailView item7 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = Ids.item8;
      ItemHomeDetailView item8 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = Ids.item9;
      ItemHomeDetailView item9 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      id = Ids.item10;
      ItemHomeDetailView item10 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item10 == null) {
        break missingId;
      }

      id = Ids.item11;
      ItemHomeDetailView item11 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item11 == null) {
        break missingId;
      }

      id = Ids.item12;
      ItemHomeDetailView item12 = (ItemHomeDetailView) ViewBindings.findChildViewById(rootView, id);
      if (item12 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. rootView is passed twice, once as the root
      // and once as rootLayout.
      return new HomeDetailGridBinding((LinearLayoutCompat) rootView, rootLayout, item1, item2,
          item3, item4, item5, item6, item7, item8, item9, item10, item11, item12);
    }
    // Converts the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
