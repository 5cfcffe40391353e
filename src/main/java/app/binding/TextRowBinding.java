/*
 * Binds a LinearLayout row of three text views. Each inflate overload inflates the row layout and
 * calls bind. bind looks up the first, second and third text ids in that order and builds the
 * binding when all three exist; otherwise it throws a NullPointerException with the first missing
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView firstText;
    /**
     * Typed as a plain TextView, unlike the other two, so only the middle view may be a
     * non-AppCompat text view.
     */
    public final TextView secondText;
    public final AppCompatTextView thirdText;
    private TextRowBinding(LinearLayout rootView, AppCompatTextView firstText,
            TextView secondText, AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Same as the three-argument form with a null parent and attachToParent false.
     */
    public static TextRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.textRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * If the second text is missing, control breaks out with id set to Ids.rowSecondText and the
     * third id is never checked.
     */
    public static TextRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.rowFirstText;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = Ids.rowSecondText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = Ids.rowThirdText;
                    AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        return new TextRowBinding((LinearLayout) rootView, firstText, secondText, thirdText);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Control reaches this point only through break, since success returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
