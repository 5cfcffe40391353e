/*
 * Binds a row layout with a LinearLayout root to an icon and two text views. inflate builds the
 * tree from Layouts.iconTextItem and hands the root to bind, which resolves each child by id or
 * throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class IconTextItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    private IconTextItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView, @NonNull TextView labelText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against the parent for layout params but never lets the inflater attach. A true
        // attachToParent then needs a non-null parent for the explicit addView.
        View root = inflater.inflate(Layouts.iconTextItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextItemBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so the exception after the labeled block names the first
        // missing view. The order of lookups decides which id is reported when several are absent.
        int id;
        missingId: {
            id = Ids.itemIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = Ids.itemLabel;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = Ids.itemValue;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when bind is given a root that is not a
            // LinearLayout.
            return new IconTextItemBinding((LinearLayout) rootView, iconView, labelText, valueText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
