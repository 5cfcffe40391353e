/*
 * Binds a layout whose RelativeLayout root wraps a single HomeWidgetView. The view can come from
 * an existing view through bind, or from inflating Layouts.homeWidget first. Both inflate
 * overloads end in bind, so the same lookup and null check apply however the view was created.
 * wrapperLayout and the root returned by getRoot are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.home.sub_view.HomeWidgetView;

public final class HomeWidgetBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout wrapperLayout;

    @NonNull
    public final HomeWidgetView widgetView;

    private HomeWidgetBinding(@NonNull RelativeLayout rootLayout,
                              @NonNull RelativeLayout wrapperLayout,
                              @NonNull HomeWidgetView widgetView)
    {
        this.rootLayout = rootLayout;
        this.wrapperLayout = wrapperLayout;
        this.widgetView = widgetView;
    }

    public static HomeWidgetBinding bind(@NonNull View rootView)
    {
        // The cast comes before the lookup, so a root of another type fails with
        // ClassCastException before the widget is searched for.
        RelativeLayout wrapperLayout = (RelativeLayout) rootView;

        HomeWidgetView widgetView = ViewBindings.findChildViewById(rootView, Ids.homeWidget);
        if (widgetView == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.homeWidget);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast root fills both the root slot and wrapperLayout.
        return new HomeWidgetBinding(wrapperLayout, wrapperLayout, widgetView);
    }

    public static HomeWidgetBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent, so the root gets no parent-generated layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static HomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent)
    {
        // The parent is passed only so the root gets matching layout params, and attachToRoot
        // stays false so attaching is done by hand below. parent must be non-null when
        // attachToParent is true, or addView throws NullPointerException; addView also runs before
        // bind, so a failed lookup leaves the view already added.
        View rootView = inflater.inflate(Layouts.homeWidget, parent, false);
        if (attachToParent)
        {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot()
    {
        return rootLayout;
    }
}
