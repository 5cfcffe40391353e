/*
 * Binds the main drawer screen: a drawer root holding an included panel, a frame for menu content
 * and a navigation view. bind finds the included panel by ID and wraps it with
 * PanelContainerBinding before looking up the frame and the navigation view. That means the nested
 * binding is built even when a later lookup fails. The one-argument inflate creates the tree with
 * no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.google.android.material.navigation.NavigationView;

public final class MainDrawerBinding implements ViewBinding {

    private final DrawerLayout rootView;

    /**
     * Holds the nested binding for the panel found under Ids.appBar, not a raw view.
     */
    @NonNull public final PanelContainerBinding layoutMain;

    @NonNull public final DrawerLayout drawerLayout;

    @NonNull public final FrameLayout frMenu;

    @NonNull public final NavigationView navigationView;

    /**
     * Parameter names differ from the fields they fill: appBar goes to layoutMain and
     * contentContainer goes to frMenu.
     */
    private MainDrawerBinding(DrawerLayout rootView, PanelContainerBinding appBar,
                              DrawerLayout drawerLayout, FrameLayout contentContainer, NavigationView navigationView) {
        this.rootView = rootView;
        this.layoutMain = appBar;
        this.drawerLayout = drawerLayout;
        this.frMenu = contentContainer;
        this.navigationView = navigationView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainDrawerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = Ids.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // Nothing here catches exceptions, so any failure from PanelContainerBinding.bind
            // leaves this method before the frame and the navigation view are checked.
            PanelContainerBinding binding_appBar = PanelContainerBinding.bind(appBar);

            // The drawer root fills both rootView and drawerLayout. A root of another type fails
            // here with ClassCastException, after the panel lookup but before the remaining ones.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = Ids.contentContainer;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = Ids.navigationView;
            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            return new MainDrawerBinding((DrawerLayout) rootView, binding_appBar, drawerLayout, contentContainer,
                    navigationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with attachToParent false, so the returned root is detached and its
        // layout params are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.mainDrawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
