/*
 * Holds direct references to the views of the home_detail_full layout, so callers reach them
 * without repeated id lookups. The inflate methods build the view tree and pass its root to bind.
 * bind finds every required child by id in a fixed order, wraps three included sub-layouts in
 * their own binding objects, and passes everything to the private constructor. If any lookup
 * returns null, bind stops at that view and throws a NullPointerException naming its resource id,
 * so a returned binding has every field set.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class HomeDetailFullBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to FrameLayout, so a layout whose top element has
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Bound to the view with id Ids.topIcon rather than an id matching this field's name, so a
   * change to that id in the layout must be mirrored in bind.
   */
  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final Group badgeGroup;

  /**
   * Binding built from the sub-layout found under Ids.badgeInclude; its inner views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final ThemeBackgroundBinding badgeInclude;

  @NonNull
  public final AppCompatImageView badgeIconOne;

  /**
   * Bound to the view with id Ids.theme_icon.
   */
  @NonNull
  public final AppCompatImageView badgeIconTwo;

  @NonNull
  public final View badgeDivider;

  /**
   * Binding built from the view with id Ids.row_include.
   */
  @NonNull
  public final TextGroupBinding summaryInclude;

  @NonNull
  public final TwoTextBinding2 footerInclude;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  /**
   * Bound to the view with id Ids.contentContainer.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Bound to the view with id Ids.cardTitleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Bound to the view with id Ids.firstText.
   */
  @NonNull
  public final TextView valueText;

  /**
   * Bound to the view with id Ids.suffixText.
   */
  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Bound to the view with id Ids.secondText.
   */
  @NonNull
  public final TextView timeText;

  /**
   * Bound to the view with id Ids.fourthText.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatImageView swipeLeftIcon;

  @NonNull
  public final AppCompatImageView swipeRightIcon;

  /**
   * Bound to the view with id Ids.divider.
   */
  @NonNull
  public final View swipeTopDivider;

  @NonNull
  public final View swipeBottomDivider;

  /**
   * Found by id below the root like the other views, so it is a descendant of the FrameLayout
   * root, not the root itself.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * Called only from bind after every lookup has succeeded; it just stores references, so all
   * checking of the layout happens in bind.
   */
  private HomeDetailFullBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatImageView headerIcon,
      @NonNull View headerDivider, @NonNull LinearLayout infoLayout,
      @NonNull ConstraintLayout cardLayout, @NonNull View cardDivider,
      @NonNull FrameLayout badgeLayout, @NonNull Group badgeGroup,
      @NonNull ThemeBackgroundBinding badgeInclude, @NonNull AppCompatImageView badgeIconOne,
      @NonNull AppCompatImageView badgeIconTwo, @NonNull View badgeDivider,
      @NonNull TextGroupBinding summaryInclude, @NonNull TwoTextBinding2 footerInclude,
      @NonNull LinearLayoutCompat toolbarLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView itemList, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull AppCompatTextView captionText,
      @NonNull TextView valueText, @NonNull AppCompatTextView unitText,
      @NonNull AppCompatTextView hintText, @NonNull TextView timeText, @NonNull TextView dateText,
      @NonNull AppCompatImageView swipeLeftIcon, @NonNull AppCompatImageView swipeRightIcon,
      @NonNull View swipeTopDivider, @NonNull View swipeBottomDivider,
      @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerIcon = headerIcon;
    this.headerDivider = headerDivider;
    this.infoLayout = infoLayout;
    this.cardLayout = cardLayout;
    this.cardDivider = cardDivider;
    this.badgeLayout = badgeLayout;
    this.badgeGroup = badgeGroup;
    this.badgeInclude = badgeInclude;
    this.badgeIconOne = badgeIconOne;
    this.badgeIconTwo = badgeIconTwo;
    this.badgeDivider = badgeDivider;
    this.summaryInclude = summaryInclude;
    this.footerInclude = footerInclude;
    this.toolbarLayout = toolbarLayout;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.hintText = hintText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.swipeLeftIcon = swipeLeftIcon;
    this.swipeRightIcon = swipeRightIcon;
    this.swipeTopDivider = swipeTopDivider;
    this.swipeBottomDivider = swipeBottomDivider;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind; callers add this view to a parent or
    // use it as content.
    return rootView;
  }

  @NonNull
  public static HomeDetailFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters for the root,
    // and the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDetailFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout's own root, which bind needs;
    // the parent is still used to build layout parameters for that root.
    View root = inflater.inflate(Layouts.home_detail_full, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup the id being searched is stored in id, so the code after the block can
   * report which view failed. For example, if Ids.actionButton is found but Ids.topIcon is not,
   * the block exits with id equal to Ids.topIcon, and the message names that resource.
   */
  @NonNull
  public static HomeDetailFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The only way to skip the return at the end of this labeled block is a break, so leaving it
    // always reaches the throw below.
    missingId: {
      id = Ids.actionButton;
      // findChildViewById searches the views below rootView. A found view of a different class is
      // not treated as missing: it fails the cast with ClassCastException.
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.topIcon;
      AppCompatImageView headerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = Ids.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = Ids.infoLayout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = Ids.cardLayout;
      ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = Ids.cardDivider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = Ids.badgeLayout;
      FrameLayout badgeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = Ids.badgeGroup;
      Group badgeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (badgeGroup == null) {
        break missingId;
      }

      id = Ids.badgeInclude;
      // For an include, the found view is the root of the included sub-layout. It is handed to the
      // nested binding's bind before the remaining lookups continue.
      View badgeInclude = ViewBindings.findChildViewById(rootView, id);
      if (badgeInclude == null) {
        break missingId;
      }
      ThemeBackgroundBinding binding_badgeInclude = ThemeBackgroundBinding.bind(badgeInclude);

      id = Ids.badgeIcon_one;
      AppCompatImageView badgeIconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIconOne == null) {
        break missingId;
      }

      id = Ids.theme_icon;
      AppCompatImageView badgeIconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIconTwo == null) {
        break missingId;
      }

      id = Ids.badgeDivider;
      View badgeDivider = ViewBindings.findChildViewById(rootView, id);
      if (badgeDivider == null) {
        break missingId;
      }

      id = Ids.row_include;
      View summaryInclude = ViewBindings.findChildViewById(rootView, id);
      if (summaryInclude == null) {
        break missingId;
      }
      // The same include step as above, with TextGroupBinding wrapping the view found under
      // Ids.row_include.
      TextGroupBinding binding_summaryInclude = TextGroupBinding.bind(summaryInclude);

      id = Ids.footerInclude;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      // The same include step, with TwoTextBinding2 wrapping the view found under
      // Ids.footerInclude.
      TwoTextBinding2 binding_footerInclude = TwoTextBinding2.bind(footerInclude);

      id = Ids.toolbarLayout;
      LinearLayoutCompat toolbarLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = Ids.contentContainer;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.itemList;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = Ids.cardTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.captionText;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = Ids.firstText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = Ids.suffixText;
      AppCompatTextView unitText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = Ids.hintText;
      AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = Ids.secondText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = Ids.fourthText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = Ids.swipeLeftIcon;
      AppCompatImageView swipeLeftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (swipeLeftIcon == null) {
        break missingId;
      }

      id = Ids.swipeRightIcon;
      AppCompatImageView swipeRightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (swipeRightIcon == null) {
        break missingId;
      }

      id = Ids.divider;
      View swipeTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (swipeTopDivider == null) {
        break missingId;
      }

      id = Ids.swipeBottomDivider;
      View swipeBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (swipeBottomDivider == null) {
        break missingId;
      }

      id = Ids.swipeLayout;
      SwipeLayout swipeLayout = (SwipeLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only when all thirty lookups have found a view. Many arguments share a type, such
      // as the TextViews and Views, so swapping two of them would still compile but would bind
      // fields to the wrong views; the order must match the constructor's parameters.
      return new HomeDetailFullBinding((FrameLayout) rootView, actionButton, headerIcon,
          headerDivider, infoLayout, cardLayout, cardDivider, badgeLayout, badgeGroup,
          binding_badgeInclude, badgeIconOne, badgeIconTwo, badgeDivider, binding_summaryInclude,
          binding_footerInclude, toolbarLayout, contentLayout, itemList, titleText, subtitleText,
          captionText, valueText, unitText, hintText, timeText, dateText, swipeLeftIcon,
          swipeRightIcon, swipeTopDivider, swipeBottomDivider, swipeLayout);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate overloads, whenever the layout lacks one of the
    // required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
