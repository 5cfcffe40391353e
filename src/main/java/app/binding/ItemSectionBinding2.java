/*
 * Binds a row-style layout whose root is a RelativeLayout, exposing two side icons, a content
 * ConstraintLayout, a label, and the root again as container. The inflate overloads build the tree
 * from Layouts.itemSection and pass it to bind, which checks the children in order and throws
 * naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSectionBinding2 implements ViewBinding {
    private final RelativeLayout root;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public final ConstraintLayout content;
    /**
     * Same instance as root, taken by casting rather than by an id lookup.
     */
    public final RelativeLayout container;
    public final AppCompatTextView label;

    private ItemSectionBinding2(@NonNull RelativeLayout root, @NonNull AppCompatImageView iconLeft,
                                @NonNull AppCompatImageView iconRight,
                                @NonNull ConstraintLayout content,
                                @NonNull RelativeLayout container, @NonNull AppCompatTextView label) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.content = content;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSectionBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is built detached and without layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSectionBinding2 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout params here. The view is added below when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(Layouts.itemSection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSectionBinding2 bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so after a break it identifies the missing child, which is
        // then reported by its resource name.
        missingId: {
            id = Ids.iconLeft;
            AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = Ids.iconRight;
            AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = Ids.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // This cast runs after content is found and before label is checked. A root of another
            // type therefore throws ClassCastException once both icons and content were located,
            // even if label is also missing.
            RelativeLayout container = (RelativeLayout) rootView;

            id = Ids.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Every argument is non-null here because each lookup above either succeeded or broke
            // out.
            return new ItemSectionBinding2((RelativeLayout) rootView, iconLeft, iconRight, content, container, label);
        }
        // Turns the id that failed into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
