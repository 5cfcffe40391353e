/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout, and is built
 * only through bind. bind looks up the guideline, two image views and the dot-animated text view
 * beneath the root, in that order, and throws on the first one absent. It then hands everything to
 * the private constructor. The root view fills both the value returned by getRoot and the
 * splashScreen field, so both point at one object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;

import com.obralix.weather.utils.dotanimatetext.TextAndAnimationView;

public final class DotAnimateBinding implements ViewBinding
{
    /**
     * Returned by getRoot; it is the same ConstraintLayout that bind stores in splashScreen.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivAppIcon;

    @NonNull
    public final AppCompatImageView ivAppIconOverlay;

    @NonNull
    public final ConstraintLayout splashScreen;

    @NonNull
    public final TextAndAnimationView tvSplashLoading;

    private DotAnimateBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull Guideline guideline,
                              @NonNull AppCompatImageView leftImage,
                              @NonNull AppCompatImageView rightImage,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull TextAndAnimationView dotText)
    {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.ivAppIcon = leftImage;
        this.ivAppIconOverlay = rightImage;
        this.splashScreen = contentLayout;
        this.tvSplashLoading = dotText;
    }

    public static DotAnimateBinding bind(@NonNull View rootView)
    {
        // findChildViewById searches the views beneath rootView, so each child id must exist
        // somewhere under the root; a null result means the inflated layout lacks it.
        Guideline guideline = ViewBindings.findChildViewById(rootView, Ids.guideline);
        if (guideline == null)
        {
            // getResourceName turns the id into its full package:type/entry name for the message,
            // and itself throws Resources.NotFoundException if these resources do not know the id.
            String missingId = rootView.getResources().getResourceName(Ids.guideline);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, Ids.leftImage);
        if (leftImage == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.leftImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, Ids.rightImage);
        if (rightImage == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.rightImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is taken by cast rather than by lookup, because findChildViewById looks only
        // beneath rootView; a root that is not a ConstraintLayout throws ClassCastException here,
        // after the three earlier lookups have passed.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        TextAndAnimationView dotText = ViewBindings.findChildViewById(rootView, Ids.dotText);
        if (dotText == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.dotText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // contentLayout is passed twice, filling both rootLayout and splashScreen.
        return new DotAnimateBinding(contentLayout, guideline, leftImage, rightImage, contentLayout, dotText);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot()
    {
        return rootLayout;
    }
}
