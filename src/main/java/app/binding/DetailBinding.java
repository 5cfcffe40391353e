/*
 * Gives typed access to the views of the detail layout. inflate builds that layout from
 * Layouts.detail, attaches it to a parent only if asked, and then hands the root to bind; bind can
 * also be called directly on a root that is already inflated. bind resolves 26 child ids in a
 * fixed order and wraps the header view in a ThemeBackgroundBinding. Only when every lookup
 * succeeds does it pass the root and all views to the private constructor. The result never
 * changes: each view sits in a final field, and the root is reached through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class DetailBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. It is typed as FrameLayout because bind
   * casts the root to that class before construction.
   */
  private final FrameLayout rootView;

  public final Barrier barrier;

  public final TextView titleText;

  public final TextView subtitleText;

  public final CardView cardView;

  /**
   * Not a plain view reference: this is the nested binding that ThemeBackgroundBinding.bind built
   * from the view found under Ids.header_view.
   */
  public final ThemeBackgroundBinding headerBinding;

  public final AppCompatImageView imageView;

  public final LinearLayout leftColumn;

  public final LinearLayout rightColumn;

  public final ConstraintLayout infoLayout;

  public final LinearLayoutCompat row1;

  public final LinearLayoutCompat row2;

  public final LinearLayoutCompat row3;

  public final ConstraintLayout footerLayout;

  public final LinearLayoutCompat actionRow;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final AppCompatTextView valueFour;

  public final TextView valueFive;

  public final AppCompatTextView noteOne;

  public final AppCompatTextView noteTwo;

  public final TextView noteThree;

  public final AppCompatTextView noteFour;

  public final TextView noteFive;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every view.
   * The constructor itself checks nothing and just stores each argument.
   */
  private DetailBinding(FrameLayout rootView, Barrier barrier, TextView titleText,
      TextView subtitleText, CardView cardView, ThemeBackgroundBinding headerBinding,
      AppCompatImageView imageView, LinearLayout leftColumn, LinearLayout rightColumn,
      ConstraintLayout infoLayout, LinearLayoutCompat row1, LinearLayoutCompat row2,
      LinearLayoutCompat row3, ConstraintLayout footerLayout, LinearLayoutCompat actionRow,
      AppCompatTextView labelOne, AppCompatTextView labelTwo, TextView valueOne, TextView valueTwo,
      TextView valueThree, AppCompatTextView valueFour, TextView valueFive,
      AppCompatTextView noteOne, AppCompatTextView noteTwo, TextView noteThree,
      AppCompatTextView noteFour, TextView noteFive) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
    this.headerBinding = headerBinding;
    this.imageView = imageView;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.infoLayout = infoLayout;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.footerLayout = footerLayout;
    this.actionRow = actionRow;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.noteOne = noteOne;
    this.noteTwo = noteTwo;
    this.noteThree = noteThree;
    this.noteFour = noteFour;
    this.noteFive = noteFive;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the layout is inflated without parent layout parameters and attached
   * nowhere, so the caller must add getRoot() to a container itself.
   */
  public static DetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters that suit
    // the parent's type. The actual attachment is left to the explicit addView below.
    View root = inflater.inflate(Layouts.detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // one-argument overload always passes false and so never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if bind throws for a missing view, the root has
    // already been added to parent.
    return bind(root);
  }

  public static DetailBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The block's only normal exit is the return at its end, so reaching the code after it
    // always means a view was missing.
    missingId: {
      // Lookup order decides which id is reported. If Ids.barrier and Ids.card_view are both
      // absent, only the barrier's id is reported because it is checked first.
      id = Ids.barrier;
      // ViewBindings.findChildViewById returns null when no view under rootView has this id. Its
      // generic result is assigned straight to the declared type, so a view of another class with
      // this id fails with a ClassCastException, not the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = Ids.btnOk;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.btnDetail;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Ids.header_view;
      // Fetched as a plain View because it is only passed on to ThemeBackgroundBinding.bind. The
      // null check comes first, so a missing header is reported under Ids.header_view.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so any exception it raises comes
      // out before later ids such as Ids.image_view are checked.
      ThemeBackgroundBinding headerBinding = ThemeBackgroundBinding.bind(headerView);

      id = Ids.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.left_column;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = Ids.right_column;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = Ids.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = Ids.row1;
      LinearLayoutCompat row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = Ids.row2;
      LinearLayoutCompat row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = Ids.row3;
      LinearLayoutCompat row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = Ids.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = Ids.action_row;
      LinearLayoutCompat actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = Ids.label_one;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = Ids.first_text;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = Ids.tvSettingsDescription;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = Ids.value_two;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = Ids.value_three;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = Ids.value_four;
      AppCompatTextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = Ids.summary_text;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = Ids.note_one;
      AppCompatTextView noteOne = ViewBindings.findChildViewById(rootView, id);
      if (noteOne == null) {
        break missingId;
      }

      id = Ids.note_two;
      AppCompatTextView noteTwo = ViewBindings.findChildViewById(rootView, id);
      if (noteTwo == null) {
        break missingId;
      }

      id = Ids.note_three;
      TextView noteThree = ViewBindings.findChildViewById(rootView, id);
      if (noteThree == null) {
        break missingId;
      }

      id = Ids.note_four;
      AppCompatTextView noteFour = ViewBindings.findChildViewById(rootView, id);
      if (noteFour == null) {
        break missingId;
      }

      id = Ids.hint_text;
      TextView noteFive = ViewBindings.findChildViewById(rootView, id);
      if (noteFive == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The cast throws ClassCastException if
      // the root given to bind is not a FrameLayout, and that happens only after every lookup has
      // succeeded.
      return new DetailBinding((FrameLayout) rootView, barrier, titleText, subtitleText, cardView,
          headerBinding, imageView, leftColumn, rightColumn, infoLayout, row1, row2, row3,
          footerLayout, actionRow, labelOne, labelTwo, valueOne, valueTwo, valueThree, valueFour,
          valueFive, noteOne, noteTwo, noteThree, noteFour, noteFive);
    }
    // Turns the numeric id left by the failed lookup into its resource name; a missing card view,
    // for example, reports the name of Ids.card_view. getResourceName throws
    // Resources.NotFoundException if the id cannot be resolved through rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so a handler that catches only other exception
    // types will not see it. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
