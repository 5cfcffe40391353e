/*
 * Binds the news list item layout: inflate creates Layouts.news_item, and bind looks up its icon,
 * content, title and divider children in that order. A missing child fails binding with a
 * NullPointerException that names the first missing ID. The resulting object exposes those views
 * as non-null fields and the RelativeLayout root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class NewsItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView iconImage;

  public final LinearLayout contentLayout;

  public final AppCompatTextView titleText;

  public final View divider;

  private NewsItemBinding(RelativeLayout rootView, AppCompatImageView iconImage,
      LinearLayout contentLayout, AppCompatTextView titleText, View divider) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes no parent and does not attach. Without a parent, the inflater creates no
   * layout parameters for the root from its XML attributes.
   */
  public static NewsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(Layouts.news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsItemBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = Ids.news_item_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Ids.news_item_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.news_item_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.news_item_divider;
      // divider is typed only as View, so any view class carrying this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four lookups pass.
      return new NewsItemBinding((RelativeLayout) rootView, iconImage, contentLayout, titleText,
          divider);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
