/*
 * Binds a RelativeLayout-rooted screen holding a toolbar, its title and subtitle text views, and a
 * ViewPager2. The view can come from an existing view or from inflating Layouts.toolbarPager. bind
 * checks the four children in a fixed order, stops at the first missing one and names its resource
 * in a NullPointerException. The root is cast only when the constructor is called, and only the
 * three-argument inflate exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class ToolbarPagerBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final ViewPager2 viewPager;

    private ToolbarPagerBinding(@NonNull RelativeLayout rootLayout,
                                @NonNull Toolbar toolbar,
                                @NonNull AppCompatTextView titleText,
                                @NonNull AppCompatTextView subtitleText,
                                @NonNull ViewPager2 viewPager)
    {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }

    public static ToolbarPagerBinding bind(@NonNull View rootView)
    {
        // Each lookup searches the views beneath the root; the order decides only which missing id
        // is reported first.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, Ids.toolbar);
        if (toolbar == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, Ids.toolbarTitle);
        if (titleText == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.toolbarTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, Ids.subtitleText);
        if (subtitleText == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.subtitleText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, Ids.viewPager);
        if (viewPager == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.viewPager);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast is inline: a root that is not a RelativeLayout throws ClassCastException here,
        // and only after all four children were found.
        return new ToolbarPagerBinding((RelativeLayout) rootView, toolbar,
                titleText, subtitleText, viewPager);
    }

    public static ToolbarPagerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent)
    {
        // The parent only supplies layout params, since attachToRoot is false. Attachment happens
        // below when asked, which needs a non-null parent, and comes before bind, so a failed
        // lookup leaves the view added.
        View rootView = inflater.inflate(Layouts.toolbarPager, parent, false);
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
