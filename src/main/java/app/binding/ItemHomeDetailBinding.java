/*
 * Binds a RelativeLayout item with a left and a right image and two text views to typed fields,
 * either by inflating or from an existing view through bind. bind searches the children in order
 * and throws, naming the first missing id. It stores the root view twice, as root and as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class ItemHomeDetailBinding implements ViewBinding {

    private final RelativeLayout root;
    public final RelativeLayout content;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView primary;
    public final AppCompatTextView secondary;

    private ItemHomeDetailBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AppCompatImageView leftIcon, @androidx.annotation.NonNull AppCompatImageView rightIcon, @androidx.annotation.NonNull RelativeLayout content, @androidx.annotation.NonNull AppCompatTextView primary, @androidx.annotation.NonNull AppCompatTextView secondary) {
        this.root = rootView;
        this.content = content;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ItemHomeDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(Layouts.itemHomeDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemHomeDetailBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            AppCompatImageView leftIcon;
            if ((leftIcon = ViewBindings.findChildViewById(rootView, id = Ids.leftIcon)) == null) {
                break missingId;
            }
            AppCompatImageView rightIcon;
            // rightIcon is resolved through Ids.rowIcon, the same id constant HeaderRowBinding
            // uses for its icon. Which view fills this field depends on that id alone.
            if ((rightIcon = ViewBindings.findChildViewById(rootView, id = Ids.rowIcon)) == null) {
                break missingId;
            }
            // content is not looked up; it is the root itself. This cast runs before the text
            // lookups, so a root that is not a RelativeLayout throws ClassCastException before
            // either text view is checked.
            RelativeLayout content = (RelativeLayout) rootView;
            AppCompatTextView primary;
            // If both text views are absent, the error names Ids.primaryText, since it is checked
            // first.
            if ((primary = ViewBindings.findChildViewById(rootView, id = Ids.primaryText)) == null) {
                break missingId;
            }
            AppCompatTextView secondary;
            if ((secondary = ViewBindings.findChildViewById(rootView, id = Ids.secondaryText)) == null) {
                break missingId;
            }
            // The argument order must match the constructor, where content comes after the two
            // icons. The two image views share a type, and so do the two text views, so swapping
            // either pair would still compile.
            return new ItemHomeDetailBinding((RelativeLayout) rootView, leftIcon, rightIcon, content, primary, secondary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
