/*
 * Binds a weather card layout: a RelativeLayout root with a top-cropped background image, two
 * image views, a themed icon, nested layouts and four text views. bind looks up each child in a
 * fixed order and throws a NullPointerException naming the first missing id. For the right-hand
 * layout it takes the root itself by cast, so getRoot() and rightLayout return the same object.
 * Several fields hold views found under ids with other names, as noted in the constructor. inflate
 * builds the view from Layouts.weatherCard and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.custom.ImageViewCropTop;
import com.dravalor.theme.customview.themeview.ThemeIconImageView;

public final class WeatherCardBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageViewCropTop ivBackground;

    @NonNull
    public final AppCompatImageView ivHome;

    @NonNull
    public final AppCompatImageView ivLocation;

    @NonNull
    public final ThemeIconImageView iconView;

    @NonNull
    public final RelativeLayout cardLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout centerLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView tvTemperatureUnit;

    @NonNull
    public final TextView tvAddressName;

    /**
     * Assigns each argument to one field; bind passes the root twice, as rootLayout and as
     * rightLayout.
     */
    private WeatherCardBinding(@NonNull RelativeLayout rootLayout,
                               @NonNull ImageViewCropTop cropImage,
                               @NonNull AppCompatImageView topImage,
                               @NonNull AppCompatImageView bottomImage,
                               @NonNull ThemeIconImageView iconView,
                               @NonNull RelativeLayout cardLayout,
                               @NonNull LinearLayout linearLayout,
                               @NonNull RelativeLayout leftLayout,
                               @NonNull RelativeLayout centerLayout,
                               @NonNull RelativeLayout rightLayout,
                               @NonNull TextView temperatureText,
                               @NonNull TextView conditionText,
                               @NonNull TextView dateText,
                               @NonNull TextView cityText)
    {
        this.rootLayout = rootLayout;
        this.ivBackground = cropImage;
        // ivHome receives the view found under Ids.topImage, and ivLocation the one found under
        // Ids.bottomImage.
        this.ivHome = topImage;
        this.ivLocation = bottomImage;
        this.iconView = iconView;
        this.cardLayout = cardLayout;
        this.linearLayout = linearLayout;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.tvTemperature = temperatureText;
        // tvSummary, tvTemperatureUnit and tvAddressName hold the views found under
        // Ids.conditionText, Ids.dateText and Ids.cityText respectively.
        this.tvSummary = conditionText;
        this.tvTemperatureUnit = dateText;
        this.tvAddressName = cityText;
    }

    public static WeatherCardBinding bind(@NonNull View rootView)
    {
        // ThemeBackgroundBinding also looks up Ids.background, there as a ThemeBackgroundView;
        // here the child must be an ImageViewCropTop. Because findChildViewById is generic, a
        // child of another type throws ClassCastException at this assignment.
        ImageViewCropTop cropImage = ViewBindings.findChildViewById(rootView, Ids.background);
        if (cropImage == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.background);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, Ids.topImage);
        if (topImage == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.topImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatImageView bottomImage = ViewBindings.findChildViewById(rootView, Ids.bottomImage);
        if (bottomImage == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.bottomImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ThemeIconImageView iconView = ViewBindings.findChildViewById(rootView, Ids.iconView);
        if (iconView == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.iconView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // cardLayout, linearLayout, leftLayout and centerLayout are nested containers found like
        // any other child; only the right-hand layout is obtained differently below.
        RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, Ids.cardLayout);
        if (cardLayout == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.cardLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, Ids.linearLayout);
        if (linearLayout == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.linearLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, Ids.leftLayout);
        if (leftLayout == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.leftLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RelativeLayout centerLayout = ViewBindings.findChildViewById(rootView, Ids.centerLayout);
        if (centerLayout == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.centerLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rightLayout is the root itself, cast rather than looked up. A root that is not a
        // RelativeLayout throws ClassCastException here, after eight lookups have already
        // succeeded.
        RelativeLayout rightLayout = (RelativeLayout) rootView;

        // The four text lookups come after the root cast, so a wrong root type is reported before
        // any missing text view.
        TextView temperatureText = ViewBindings.findChildViewById(rootView, Ids.temperatureText);
        if (temperatureText == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.temperatureText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView conditionText = ViewBindings.findChildViewById(rootView, Ids.conditionText);
        if (conditionText == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.conditionText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView dateText = ViewBindings.findChildViewById(rootView, Ids.dateText);
        if (dateText == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.dateText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView cityText = ViewBindings.findChildViewById(rootView, Ids.cityText);
        if (cityText == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.cityText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rightLayout is passed first as the root and again in its own slot.
        return new WeatherCardBinding(rightLayout, cropImage, topImage, bottomImage, iconView, cardLayout,
                linearLayout, leftLayout, centerLayout, rightLayout, temperatureText, conditionText, dateText, cityText);
    }

    public static WeatherCardBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent)
    {
        // The parent only provides layout params; attaching is done by addView when asked, which
        // needs a non-null parent.
        View rootView = inflater.inflate(Layouts.weatherCard, parent, false);
        if (attachToParent)
        {
            // The view is added before bind runs, so a failed lookup leaves the unbound view
            // inside parent.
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
