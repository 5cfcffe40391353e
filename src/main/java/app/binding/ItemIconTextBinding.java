/*
 * Binds a constraint-layout item holding one icon and one text view. bind casts the root before
 * any lookup and then requires the icon and the text child. inflate builds the item from its
 * layout and passes it to bind. The result exposes the root both through getRoot and through the
 * layout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class ItemIconTextBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout layout;

    @NonNull public final AppCompatImageView iconView;

    @NonNull public final TextView textView;

    private ItemIconTextBinding(ConstraintLayout rootView, ConstraintLayout layout,
                                AppCompatImageView iconView, TextView textView) {
        this.rootView = rootView;
        this.layout = layout;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconTextBinding bind(@NonNull View rootView) {
        // This cast runs outside the labeled block and before any lookup, so a wrong root type
        // fails first, with ClassCastException.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = Ids.iconView;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The label is found under Ids.iconText, so the layout must keep that ID on its text
            // view.
            id = Ids.iconText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The same layout object fills both rootView and layout.
            return new ItemIconTextBinding(layout, layout, iconView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The addView below does the attaching, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(Layouts.itemIconText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
