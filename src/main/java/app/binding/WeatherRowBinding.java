/*
 * Binds a row layout rooted at a LinearLayoutCompat that holds a frame container, an icon, a
 * detail layout, a footer layout and a title. bind checks the frame container first, then casts
 * the root, then checks the remaining four children. It stops at the first missing id with a
 * NullPointerException. The root fills both rootLayout and contentLayout, and both inflate
 * overloads create the view from Layouts.weatherRow and pass it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class WeatherRowBinding implements ViewBinding
{
    /**
     * Same object as contentLayout; returned by getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayoutCompat footerLayout;

    @NonNull
    public final AppCompatTextView titleText;

    private WeatherRowBinding(@NonNull LinearLayoutCompat rootLayout,
                              @NonNull FrameLayout frameLayout,
                              @NonNull LinearLayoutCompat contentLayout,
                              @NonNull AppCompatImageView iconImage,
                              @NonNull LinearLayout detailLayout,
                              @NonNull LinearLayoutCompat footerLayout,
                              @NonNull AppCompatTextView titleText)
    {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.detailLayout = detailLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }

    public static WeatherRowBinding bind(@NonNull View rootView)
    {
        // The frame container is the only lookup made before the root cast, so a missing frame is
        // reported even when the root has the wrong type.
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, Ids.frameContainer);
        if (frameLayout == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.frameContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Taken by cast rather than by lookup, because findChildViewById looks only beneath the
        // root. A root of another type throws ClassCastException once the frame container has been
        // found.
        LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, Ids.iconImage);
        if (iconImage == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.iconImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, Ids.detailLayout);
        if (detailLayout == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.detailLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, Ids.footerLayout);
        if (footerLayout == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.footerLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The title is checked last, so its absence is reported only when every other child
        // exists.
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, Ids.titleText);
        if (titleText == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.titleText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // contentLayout fills both the root slot and its own field.
        return new WeatherRowBinding(contentLayout, frameLayout, contentLayout, iconImage, detailLayout, footerLayout, titleText);
    }

    public static WeatherRowBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Without a parent, the root gets no parent-generated layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static WeatherRowBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent)
    {
        // attachToRoot is false; addView below attaches when asked and needs a non-null parent. It
        // runs before bind, so a failed lookup leaves the view added.
        View rootView = inflater.inflate(Layouts.weatherRow, parent, false);
        if (attachToParent)
        {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot()
    {
        return rootLayout;
    }
}
