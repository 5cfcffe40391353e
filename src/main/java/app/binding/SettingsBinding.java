/*
 * Binds the settings screen: a LinearLayout root holding a text input, fifteen row containers,
 * eight switches, a toolbar and two text views. Each inflate overload builds the layout and calls
 * bind, which checks twenty-seven ids in declaration order and stops at the first one that
 * resolves to null. On success every reference goes to the private constructor in that same order.
 * On failure the missing view's id is turned into its resource name and thrown in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; being final, it cannot be reassigned after
     * construction.
     */
    private final LinearLayout rootView;
    /**
     * Looked up first in bind, so a layout missing this input fails before any row or switch is
     * checked.
     */
    public final AppCompatEditText editText;
    /**
     * The fifteen rows are numbered to match their Ids constants, settingRow1 through
     * settingRow15, and are searched in ascending order.
     */
    public final LinearLayout settingRow1;
    public final LinearLayout settingRow2;
    public final LinearLayout settingRow3;
    public final LinearLayout settingRow4;
    public final LinearLayout settingRow5;
    public final LinearLayout settingRow6;
    public final LinearLayout settingRow7;
    public final LinearLayout settingRow8;
    public final LinearLayout settingRow9;
    public final LinearLayout settingRow10;
    public final LinearLayout settingRow11;
    public final LinearLayout settingRow12;
    public final LinearLayout settingRow13;
    public final LinearLayout settingRow14;
    public final LinearLayout settingRow15;
    /**
     * The eight switches are searched only after all fifteen rows were found, so a missing row
     * hides whether any switch is also missing.
     */
    public final SwitchCompat settingSwitch1;
    public final SwitchCompat settingSwitch2;
    public final SwitchCompat settingSwitch3;
    public final SwitchCompat settingSwitch4;
    public final SwitchCompat settingSwitch5;
    public final SwitchCompat settingSwitch6;
    public final SwitchCompat settingSwitch7;
    public final SwitchCompat settingSwitch8;
    /** Thanh công cụ */
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Takes the root and all twenty-seven child views by position. Many parameters share a type,
     * so swapping two rows or two switches in a call would compile yet bind the wrong views.
     */
    private SettingsBinding(LinearLayout rootView, AppCompatEditText editText,
            LinearLayout settingRow1, LinearLayout settingRow2, LinearLayout settingRow3,
            LinearLayout settingRow4, LinearLayout settingRow5, LinearLayout settingRow6,
            LinearLayout settingRow7, LinearLayout settingRow8, LinearLayout settingRow9,
            LinearLayout settingRow10, LinearLayout settingRow11, LinearLayout settingRow12,
            LinearLayout settingRow13, LinearLayout settingRow14, LinearLayout settingRow15,
            SwitchCompat settingSwitch1, SwitchCompat settingSwitch2, SwitchCompat settingSwitch3,
            SwitchCompat settingSwitch4, SwitchCompat settingSwitch5, SwitchCompat settingSwitch6,
            SwitchCompat settingSwitch7, SwitchCompat settingSwitch8, Toolbar toolbar,
            TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.editText = editText;
        this.settingRow1 = settingRow1;
        this.settingRow2 = settingRow2;
        this.settingRow3 = settingRow3;
        this.settingRow4 = settingRow4;
        this.settingRow5 = settingRow5;
        this.settingRow6 = settingRow6;
        this.settingRow7 = settingRow7;
        this.settingRow8 = settingRow8;
        this.settingRow9 = settingRow9;
        this.settingRow10 = settingRow10;
        this.settingRow11 = settingRow11;
        this.settingRow12 = settingRow12;
        this.settingRow13 = settingRow13;
        this.settingRow14 = settingRow14;
        this.settingRow15 = settingRow15;
        this.settingSwitch1 = settingSwitch1;
        this.settingSwitch2 = settingSwitch2;
        this.settingSwitch3 = settingSwitch3;
        this.settingSwitch4 = settingSwitch4;
        this.settingSwitch5 = settingSwitch5;
        this.settingSwitch6 = settingSwitch6;
        this.settingSwitch7 = settingSwitch7;
        this.settingSwitch8 = settingSwitch8;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Returns the same LinearLayout passed in as rootView, typed more narrowly than the View
     * declared by ViewBinding.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Inflates with no parent and no attachment, so the root comes back detached and the caller
     * must add it to a view hierarchy.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Inflation always runs with attachment off. When attachToParent is true, the root is added
     * afterwards with addView, which requires parent to be non-null.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Each lookup result is cast to its declared local type, so a view of a different class under
     * one of these ids raises ClassCastException rather than the missing-view exception. A root
     * that is not a LinearLayout fails the same way at the constructor call.
     */
    public static SettingsBinding bind(View rootView) {
        int id;
        // The labeled block replaces a chain of nested ifs: each null check exits with break, and
        // leaving the block this way is the only route to the throw below, since success returns
        // inside it.
        missingId: {
            // id is reassigned before every lookup, so after a break it names exactly the view
            // that was not found.
            id = Ids.settingsEditText;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = Ids.settingRow1;
            LinearLayout settingRow1 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow1 == null) {
                break missingId;
            }
            id = Ids.settingRow2;
            LinearLayout settingRow2 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow2 == null) {
                break missingId;
            }
            id = Ids.settingRow3;
            LinearLayout settingRow3 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow3 == null) {
                break missingId;
            }
            id = Ids.settingRow4;
            LinearLayout settingRow4 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow4 == null) {
                break missingId;
            }
            id = Ids.settingRow5;
            LinearLayout settingRow5 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow5 == null) {
                break missingId;
            }
            id = Ids.settingRow6;
            LinearLayout settingRow6 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow6 == null) {
                break missingId;
            }
            id = Ids.settingRow7;
            LinearLayout settingRow7 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow7 == null) {
                break missingId;
            }
            id = Ids.settingRow8;
            LinearLayout settingRow8 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow8 == null) {
                break missingId;
            }
            id = Ids.settingRow9;
            LinearLayout settingRow9 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow9 == null) {
                break missingId;
            }
            id = Ids.settingRow10;
            LinearLayout settingRow10 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow10 == null) {
                break missingId;
            }
            id = Ids.settingRow11;
            LinearLayout settingRow11 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow11 == null) {
                break missingId;
            }
            id = Ids.settingRow12;
            LinearLayout settingRow12 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow12 == null) {
                break missingId;
            }
            id = Ids.settingRow13;
            LinearLayout settingRow13 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow13 == null) {
                break missingId;
            }
            id = Ids.settingRow14;
            LinearLayout settingRow14 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow14 == null) {
                break missingId;
            }
            id = Ids.settingRow15;
            LinearLayout settingRow15 = ViewBindings.findChildViewById(rootView, id);
            if (settingRow15 == null) {
                break missingId;
            }
            // Example: if rows one to fifteen resolve but settingSwitch1 does not, control leaves
            // the block here with id equal to Ids.settingSwitch1. The seven remaining switch
            // lookups, the toolbar and both texts are then skipped.
            id = Ids.settingSwitch1;
            SwitchCompat settingSwitch1 = ViewBindings.findChildViewById(rootView, id);
            if (settingSwitch1 == null) {
                break missingId;
            }
            id = Ids.settingSwitch2;
            SwitchCompat settingSwitch2 = ViewBindings.findChildViewById(rootView, id);
            if (settingSwitch2 == null) {
                break missingId;
            }
            id = Ids.settingSwitch3;
            SwitchCompat settingSwitch3 = ViewBindings.findChildViewById(rootView, id);
            if (settingSwitch3 == null) {
                break missingId;
            }
            id = Ids.settingSwitch4;
            SwitchCompat settingSwitch4 = ViewBindings.findChildViewById(rootView, id);
            if (settingSwitch4 == null) {
                break missingId;
            }
            id = Ids.settingSwitch5;
            SwitchCompat settingSwitch5 = ViewBindings.findChildViewById(rootView, id);
            if (settingSwitch5 == null) {
                break missingId;
            }
            id = Ids.settingSwitch6;
            SwitchCompat settingSwitch6 = ViewBindings.findChildViewById(rootView, id);
            if (settingSwitch6 == null) {
                break missingId;
            }
            id = Ids.settingSwitch7;
            SwitchCompat settingSwitch7 = ViewBindings.findChildViewById(rootView, id);
            if (settingSwitch7 == null) {
                break missingId;
            }
            id = Ids.settingSwitch8;
            SwitchCompat settingSwitch8 = ViewBindings.findChildViewById(rootView, id);
            if (settingSwitch8 == null) {
                break missingId;
            }
            // The toolbar, title and subtitle come last, so they are checked only once the input,
            // every row and every switch exist.
            id = Ids.settingsToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = Ids.settingsTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = Ids.settingsSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The argument order mirrors the constructor's parameter list exactly. Adding a view
            // means adding a field, a parameter, an assignment, a lookup here and a matching
            // argument.
            return new SettingsBinding((LinearLayout) rootView, editText, settingRow1, settingRow2, settingRow3, settingRow4, settingRow5, settingRow6, settingRow7, settingRow8, settingRow9, settingRow10, settingRow11, settingRow12, settingRow13, settingRow14, settingRow15, settingSwitch1, settingSwitch2, settingSwitch3, settingSwitch4, settingSwitch5, settingSwitch6, settingSwitch7, settingSwitch8, toolbar, titleText, subtitleText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
