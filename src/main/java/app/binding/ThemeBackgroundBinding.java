/*
 * Casts the given root to a FrameLayout and requires one ThemeBackgroundView beneath it, throwing
 * if that child is absent. The root serves as both getRoot's value and the frameLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;

import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

/**
 * View binding for a frame layout holding the theme background view.
 */
public final class ThemeBackgroundBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ThemeBackgroundView themeBackground;

    private ThemeBackgroundBinding(@NonNull FrameLayout rootLayout,
                            @NonNull FrameLayout frameLayout,
                            @NonNull ThemeBackgroundView themeBackground)
    {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.themeBackground = themeBackground;
    }

    public static ThemeBackgroundBinding bind(@NonNull View rootView)
    {
        // Cast first: a root that is not a FrameLayout fails with ClassCastException before the
        // child lookup happens.
        FrameLayout frameLayout = (FrameLayout) rootView;

        ThemeBackgroundView themeBackground =
                ViewBindings.findChildViewById(rootView, Ids.background);
        // A missing Ids.background child ends binding with a NullPointerException whose message
        // carries that id's resource name.
        if (themeBackground == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.background);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same FrameLayout fills both rootLayout and frameLayout.
        return new ThemeBackgroundBinding(frameLayout, frameLayout, themeBackground);
    }

    @NonNull
    @Override
    public FrameLayout getRoot()
    {
        return rootLayout;
    }
}
