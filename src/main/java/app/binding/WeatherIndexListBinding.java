/*
 * Binds a LinearLayoutCompat holding twelve WhetherIndexView children to the fields index1 through
 * index12. It is built only through bind, since no inflate method exists. bind looks up the twelve
 * children one at a time, throws a NullPointerException naming the first id not found, and casts
 * the root when constructing. Nine positions use their matching Ids.indexN constant. Positions
 * five, six and twelve are looked up under ids that UnitSettingsBinding also uses, as marked
 * below.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;

import com.obralix.weather.ui.custom.WhetherIndexView;

public final class WeatherIndexListBinding implements ViewBinding
{
    /**
     * Returned by getRoot; no other field refers to the root.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Each indexN field is set once, in the constructor, from the view bind found at that
     * position.
     */
    @NonNull
    public final WhetherIndexView index1;

    @NonNull
    public final WhetherIndexView index2;

    @NonNull
    public final WhetherIndexView index3;

    @NonNull
    public final WhetherIndexView index4;

    @NonNull
    public final WhetherIndexView index5;

    @NonNull
    public final WhetherIndexView index6;

    @NonNull
    public final WhetherIndexView index7;

    @NonNull
    public final WhetherIndexView index8;

    @NonNull
    public final WhetherIndexView index9;

    @NonNull
    public final WhetherIndexView index10;

    @NonNull
    public final WhetherIndexView index11;

    @NonNull
    public final WhetherIndexView index12;

    /**
     * Takes the root plus the twelve views in position order, and bind passes them in the same
     * order it found them.
     */
    private WeatherIndexListBinding(@NonNull LinearLayoutCompat rootLayout,
                                    @NonNull WhetherIndexView index1,
                                    @NonNull WhetherIndexView index2,
                                    @NonNull WhetherIndexView index3, @NonNull WhetherIndexView index4,
                                    @NonNull WhetherIndexView index5, @NonNull WhetherIndexView index6,
                                    @NonNull WhetherIndexView index7, @NonNull WhetherIndexView index8,
                                    @NonNull WhetherIndexView index9, @NonNull WhetherIndexView index10,
                                    @NonNull WhetherIndexView index11, @NonNull WhetherIndexView index12)
    {
        this.rootLayout = rootLayout;
        this.index1 = index1;
        this.index2 = index2;
        this.index3 = index3;
        this.index4 = index4;
        this.index5 = index5;
        this.index6 = index6;
        this.index7 = index7;
        this.index8 = index8;
        this.index9 = index9;
        this.index10 = index10;
        this.index11 = index11;
        this.index12 = index12;
    }

    public static WeatherIndexListBinding bind(@NonNull View rootView)
    {
        // findChildViewById searches beneath the root. Its generic return means a child of another
        // type throws ClassCastException at this assignment rather than returning null.
        WhetherIndexView index1 = ViewBindings.findChildViewById(rootView, Ids.index1);
        if (index1 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.index1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        WhetherIndexView index2 = ViewBindings.findChildViewById(rootView, Ids.index2);
        if (index2 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.index2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        WhetherIndexView index3 = ViewBindings.findChildViewById(rootView, Ids.index3);
        if (index3 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.index3);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        WhetherIndexView index4 = ViewBindings.findChildViewById(rootView, Ids.index4);
        if (index4 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.index4);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Position five is found under Ids.speedUnit, a constant UnitSettingsBinding also looks
        // up, so in this layout the fifth WhetherIndexView must carry that id.
        WhetherIndexView index5 = ViewBindings.findChildViewById(rootView, Ids.speedUnit);
        if (index5 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.speedUnit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Position six likewise uses Ids.pressureUnit, also shared with UnitSettingsBinding.
        WhetherIndexView index6 = ViewBindings.findChildViewById(rootView, Ids.pressureUnit);
        if (index6 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.pressureUnit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Positions seven to eleven use their own Ids.indexN constants again.
        WhetherIndexView index7 = ViewBindings.findChildViewById(rootView, Ids.index7);
        if (index7 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.index7);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        WhetherIndexView index8 = ViewBindings.findChildViewById(rootView, Ids.index8);
        if (index8 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.index8);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        WhetherIndexView index9 = ViewBindings.findChildViewById(rootView, Ids.index9);
        if (index9 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.index9);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        WhetherIndexView index10 = ViewBindings.findChildViewById(rootView, Ids.index10);
        if (index10 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.index10);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        WhetherIndexView index11 = ViewBindings.findChildViewById(rootView, Ids.index11);
        if (index11 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.index11);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Position twelve uses Ids.timeFormatUnit, the third id shared with UnitSettingsBinding.
        WhetherIndexView index12 = ViewBindings.findChildViewById(rootView, Ids.timeFormatUnit);
        if (index12 == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.timeFormatUnit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast happens only after all twelve lookups pass; a root that is not a
        // LinearLayoutCompat then throws ClassCastException.
        return new WeatherIndexListBinding((LinearLayoutCompat) rootView, index1, index2, index3, index4, index5,
                index6, index7, index8, index9, index10, index11, index12);
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot()
    {
        return rootLayout;
    }
}
