/*
 * Binds a toolbar sub-layout whose RelativeLayout root holds a frame, an androidx Toolbar and a
 * title text, and exposes the root again as container. Only bind is offered, so the caller
 * supplies an already inflated view, as ForecastBinding does with its included toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.lifecycle.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding2 implements ViewBinding {
    private final RelativeLayout root;
    public final FrameLayout frame;
    /**
     * Same instance as root, taken by casting instead of by lookup.
     */
    public final RelativeLayout container;
    public final Toolbar toolbar;
    public final AppCompatTextView title;

    private ToolbarLayoutBinding2(@NonNull RelativeLayout root, @NonNull FrameLayout frame,
                                  @NonNull RelativeLayout container, @NonNull Toolbar toolbar,
                                  @NonNull AppCompatTextView title) {
        this.root = root;
        this.frame = frame;
        this.container = container;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarLayoutBinding2 bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the missing child's id for the error
        // message. The order is frame, toolbar, then title.
        missingId: {
            id = Ids.toolbarFrame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // This cast runs after frame is found. A root of another type throws
            // ClassCastException here rather than the missing-view NullPointerException.
            RelativeLayout container = (RelativeLayout) rootView;

            id = Ids.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = Ids.toolbarTitle;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ToolbarLayoutBinding2((RelativeLayout) rootView, frame, container, toolbar, title);
        }
        // The failing id is turned into its resource name. When called from ForecastBinding, this
        // exception surfaces from that class's bind as well.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
