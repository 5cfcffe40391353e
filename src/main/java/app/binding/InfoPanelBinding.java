/*
 * Binds an info-panel layout: a RelativeLayout root holding an icon, a LinearLayout list, three
 * text views and four separator views. inflate builds the tree and calls bind. bind resolves each
 * child by id in a fixed order and stops at the first one absent, reporting its resource name in a
 * NullPointerException. The binding cannot change once built, and detailContainer is the same
 * object as the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Not a separate child: bind stores the root itself here, so any change made through this field
   * also changes what getRoot returns.
   */
  @NonNull
  public final RelativeLayout detailContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorMiddle;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorEnd;

  private InfoPanelBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout listContainer, @NonNull RelativeLayout detailContainer,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView footerText,
      @NonNull View separatorTop, @NonNull View separatorMiddle, @NonNull View separatorBottom,
      @NonNull View separatorEnd) {
    this.rootView = rootView;
    this.icon = icon;
    this.listContainer = listContainer;
    this.detailContainer = detailContainer;
    this.titleText = titleText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.separatorTop = separatorTop;
    this.separatorMiddle = separatorMiddle;
    this.separatorBottom = separatorBottom;
    this.separatorEnd = separatorEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout's own root rather than
    // parent. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(Layouts.infoPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPanelBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup returned null, which the code after the block reports.
    int id;
    missingId: {
      // Lookups run in this order, so if both the icon and the title are missing, the error names
      // the icon id.
      id = Ids.infoIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.infoListContainer;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The root view doubles as the detail container.
      RelativeLayout detailContainer = (RelativeLayout) rootView;

      id = Ids.infoTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.infoValue;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = Ids.infoFooter;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Ids.infoSeparatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = Ids.infoSeparatorMiddle;
      View separatorMiddle = ViewBindings.findChildViewById(rootView, id);
      if (separatorMiddle == null) {
        break missingId;
      }

      id = Ids.infoSeparatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = Ids.infoSeparatorEnd;
      View separatorEnd = ViewBindings.findChildViewById(rootView, id);
      if (separatorEnd == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is passed twice, as rootView and as
      // detailContainer.
      return new InfoPanelBinding((RelativeLayout) rootView, icon, listContainer, detailContainer,
          titleText, valueText, footerText, separatorTop, separatorMiddle, separatorBottom,
          separatorEnd);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string, so the message
    // points at the view in the layout rather than at a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
