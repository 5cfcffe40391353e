/*
 * Binds an existing FrameLayout tree that holds a header icon. The class has no inflate method, so
 * callers pass a view they obtained elsewhere, and bind throws if the icon child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;

public final class IncludedHeaderBinding implements ViewBinding {

    private final FrameLayout root;
    public final FrameLayout container;
    public final AppCompatImageView iconImage;

    private IncludedHeaderBinding(FrameLayout root, FrameLayout container,
                                  AppCompatImageView iconImage) {
        this.root = root;
        this.container = container;
        this.iconImage = iconImage;
    }

    public static IncludedHeaderBinding bind(View view) {
        // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
        // first.
        FrameLayout frameLayout = (FrameLayout) view;
        int id = Ids.headerIcon;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            // The same FrameLayout fills both root and container.
            return new IncludedHeaderBinding(frameLayout, frameLayout, iconImage);
        }
        String id1Name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id1Name));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
