/*
 * Gathers four RadioButtons under a LinearLayout root into one object. Both inflate overloads
 * inflate item_radio_options and finish in bind. bind checks the four option ids in order, one
 * through four. It builds the binding only if all four resolve and otherwise throws with the
 * missing id's name. The binding sets no checked state of its own; it only hands back the buttons
 * as they were inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class ItemRadioOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final RadioButton optionFour;

  private ItemRadioOptionsBinding(@NonNull LinearLayout root, @NonNull RadioButton optionOne,
      @NonNull RadioButton optionTwo, @NonNull RadioButton optionThree,
      @NonNull RadioButton optionFour) {
    this.root = root;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRadioOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root is not attached and gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. When attachToParent is true, a non-null
    // parent is required for the addView call.
    View root = inflater.inflate(Layouts.item_radio_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Each option is found under its own id. A view under one of these ids that is not a
      // RadioButton throws a ClassCastException at its cast.
      id = Ids.option_one;
      RadioButton optionOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = Ids.option_two;
      RadioButton optionTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = Ids.option_three;
      RadioButton optionThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      // If option_four is the only one missing, the three earlier lookups succeed and the message
      // names option_four.
      id = Ids.option_four;
      RadioButton optionFour = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      // All four arguments share the type RadioButton, so the compiler would not catch a
      // reordering. The order must follow the constructor's parameters, one through four.
      return new ItemRadioOptionsBinding((LinearLayout) rootView, optionOne, optionTwo,
          optionThree, optionFour);
    }
    // getResourceName converts the stored id into its resource name. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
