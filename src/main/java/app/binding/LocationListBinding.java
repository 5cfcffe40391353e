/*
 * Binds the location-list layout, whose FrameLayout root holds one ListLocationViewNavigation
 * child. inflate inflates Layouts.locationList, attaches the root to parent if asked, and
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.home.sub_view.navigation.ListLocationViewNavigation;

public final class LocationListBinding implements ViewBinding {

    private final FrameLayout rootFrame;
    public final ListLocationViewNavigation viewListLocation;

    private LocationListBinding(FrameLayout rootFrame, ListLocationViewNavigation navigation) {
        this.rootFrame = rootFrame;
        this.viewListLocation = navigation;
    }

    public static LocationListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.locationList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LocationListBinding bind(View view) {
        int id = Ids.locationListNavigation;
        ListLocationViewNavigation navigation = ViewBindings.findChildViewById(view, id);
        // This single lookup throws as soon as it returns null, using the same message format as
        // the nested chains in the other bindings.
        if (navigation == null) {
            String id1Name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(id1Name));
        }
        // The root is cast only after the child is found, so a root that is not a FrameLayout but
        // does hold the child fails here with ClassCastException.
        return new LocationListBinding((FrameLayout) view, navigation);
    }

    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
