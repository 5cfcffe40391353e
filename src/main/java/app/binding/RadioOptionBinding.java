/*
 * Binds one radio-option row: a RelativeLayout root with a radio button, a title and a divider.
 * inflate inflates Layouts.radioOption and calls bind, which checks the three children in order
 * and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class RadioOptionBinding implements ViewBinding {

    private final RelativeLayout root;
    public final RelativeLayout container;
    public final AppCompatRadioButton radioButton;
    public final TextView titleText;
    public final View divider;

    private RadioOptionBinding(RelativeLayout root, RelativeLayout container,
                               AppCompatRadioButton radioButton, TextView titleText, View divider) {
        this.root = root;
        this.container = container;
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.divider = divider;
    }

    public static RadioOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.radioOption, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RadioOptionBinding bind(View view) {
        // The root is cast before any lookup, so a root of the wrong type throws
        // ClassCastException before any missing-view check.
        RelativeLayout rootLayout = (RelativeLayout) view;
        int id = Ids.optionRadioButton;
        AppCompatRadioButton radioButton = ViewBindings.findChildViewById(view, id);
        if (radioButton != null) {
            id = Ids.optionTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = Ids.optionDivider;
                // divider is typed as a plain View, so a view of any class under Ids.optionDivider
                // is accepted.
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    // rootLayout fills both root and container.
                    return new RadioOptionBinding(rootLayout, rootLayout, radioButton, titleText, divider);
                }
            }
        }
        // If radioButton is found but titleText is absent, id equals Ids.optionTitleText, and that
        // name appears in the message.
        String id1Name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id1Name));
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
