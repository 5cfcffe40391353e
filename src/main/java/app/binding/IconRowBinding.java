/*
 * Binds the icon-row layout, whose LinearLayoutCompat root also serves as firstRow, and exposes
 * two icons, a second row and a label. inflate inflates Layouts.iconRow and calls bind, which
 * looks up four children in order and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class IconRowBinding implements ViewBinding {

    private final LinearLayoutCompat root;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final LinearLayoutCompat firstRow;
    public final LinearLayoutCompat secondRow;
    public final TextView labelText;

    private IconRowBinding(LinearLayoutCompat root, AppCompatImageView firstIcon,
                           AppCompatImageView secondIcon, LinearLayoutCompat firstRow,
                           LinearLayoutCompat secondRow, TextView labelText) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.labelText = labelText;
    }

    public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies the layout params for the root; it must be non-null when attachToParent
        // is true, because addView is called on it.
        View root = inflater.inflate(Layouts.iconRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconRowBinding bind(View view) {
        int id = Ids.iconRowFirstIcon;
        AppCompatImageView firstIcon = ViewBindings.findChildViewById(view, id);
        if (firstIcon != null) {
            id = Ids.iconRowSecondIcon;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(view, id);
            if (secondIcon != null) {
                // The root cast runs only after both icons are found. A root of the wrong type
                // that lacks an icon reports the missing id, while one that has both icons fails
                // here with ClassCastException.
                LinearLayoutCompat firstRow = (LinearLayoutCompat) view;
                id = Ids.iconRowSecondRow;
                LinearLayoutCompat secondRow = ViewBindings.findChildViewById(view, id);
                if (secondRow != null) {
                    id = Ids.iconRowLabel;
                    TextView labelText = ViewBindings.findChildViewById(view, id);
                    if (labelText != null) {
                        // firstRow fills both root and firstRow, so getRoot and the firstRow field
                        // return the same view.
                        return new IconRowBinding(firstRow, firstIcon, secondIcon, firstRow, secondRow,
                                labelText);
                    }
                }
            }
        }
        // If, for example, secondIcon is absent, id still equals Ids.iconRowSecondIcon, and that
        // is the name reported.
        String id1Name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id1Name));
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
