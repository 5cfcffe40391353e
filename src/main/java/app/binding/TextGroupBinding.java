/*
 * Wraps an already inflated hierarchy whose root is a LinearLayoutCompat and exposes six
 * AppCompatTextView children. There is no inflate here, so bind is the only entry point. It checks
 * the six ids in order, from Ids.first_text to Ids.sixth_text, and builds the instance only when
 * all six are present.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;

public final class TextGroupBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public final AppCompatTextView thirdText;

  public final AppCompatTextView fourthText;

  public final AppCompatTextView fifthText;

  public final AppCompatTextView sixthText;

  private TextGroupBinding(LinearLayoutCompat rootView, AppCompatTextView firstText,
      AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText,
      AppCompatTextView fifthText, AppCompatTextView sixthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a view it inflated or found itself. If several ids are missing, the
   * earliest in order is reported: with Ids.second_text and Ids.fifth_text both absent, the
   * message names the resource of Ids.second_text.
   */
  public static TextGroupBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = Ids.first_text;
      // A view with this id that is not an AppCompatTextView throws ClassCastException at this
      // assignment instead of taking the missing-view path.
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Ids.second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = Ids.third_text;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = Ids.fourth_text;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = Ids.fifth_text;
      AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = Ids.sixth_text;
      AppCompatTextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root of the wrong type fails
      // with ClassCastException only when every child was found.
      return new TextGroupBinding((LinearLayoutCompat) rootView, firstText, secondText, thirdText,
          fourthText, fifthText, sixthText);
    }
    // The failing id becomes its resource name for the exception message. An id that the view's
    // resources cannot resolve makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
