/*
 * Binds a settings panel whose LinearLayout root holds seven UnitSettingItemView rows and a header
 * TextView. The rows are temperature, speed, pressure, distance, precipitation, visibility and
 * time format. Either inflate overload creates the view from Layouts.unitSettings and passes it to
 * bind. bind looks up each child by its Ids constant in the order the fields are declared, and
 * throws a NullPointerException naming the first one missing. The root fills both rootLayout and
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.custom.UnitSettingItemView;

public final class UnitSettingsBinding implements ViewBinding
{
    /**
     * Returned by getRoot; it is the same LinearLayout object as layout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final UnitSettingItemView temperatureUnit;

    @NonNull
    public final UnitSettingItemView speedUnit;

    @NonNull
    public final UnitSettingItemView pressureUnit;

    @NonNull
    public final UnitSettingItemView distanceUnit;

    @NonNull
    public final UnitSettingItemView precipitationUnit;

    @NonNull
    public final UnitSettingItemView visibilityUnit;

    @NonNull
    public final UnitSettingItemView timeFormatUnit;

    @NonNull
    public final TextView headerText;

    private UnitSettingsBinding(@NonNull LinearLayout rootLayout,
                                @NonNull LinearLayout layout,
                                @NonNull UnitSettingItemView temperatureUnit,
                                @NonNull UnitSettingItemView speedUnit,
                                @NonNull UnitSettingItemView pressureUnit,
                                @NonNull UnitSettingItemView distanceUnit,
                                @NonNull UnitSettingItemView precipitationUnit,
                                @NonNull UnitSettingItemView visibilityUnit,
                                @NonNull UnitSettingItemView timeFormatUnit,
                                @NonNull TextView headerText)
    {
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.temperatureUnit = temperatureUnit;
        this.speedUnit = speedUnit;
        this.pressureUnit = pressureUnit;
        this.distanceUnit = distanceUnit;
        this.precipitationUnit = precipitationUnit;
        this.visibilityUnit = visibilityUnit;
        this.timeFormatUnit = timeFormatUnit;
        this.headerText = headerText;
    }

    public static UnitSettingsBinding bind(@NonNull View rootView)
    {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any child is checked.
        LinearLayout layout = (LinearLayout) rootView;

        // Each row id must resolve to a UnitSettingItemView somewhere under the root. The first
        // miss stops binding, so the rows after it are not checked and only one missing id is ever
        // reported.
        UnitSettingItemView temperatureUnit = ViewBindings.findChildViewById(rootView, Ids.temperatureUnit);
        if (temperatureUnit == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.temperatureUnit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Ids.speedUnit, Ids.pressureUnit and Ids.timeFormatUnit are also looked up by
        // WeatherIndexListBinding, so a change to these constants reaches both bindings.
        UnitSettingItemView speedUnit = ViewBindings.findChildViewById(rootView, Ids.speedUnit);
        if (speedUnit == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.speedUnit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        UnitSettingItemView pressureUnit = ViewBindings.findChildViewById(rootView, Ids.pressureUnit);
        if (pressureUnit == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.pressureUnit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        UnitSettingItemView distanceUnit = ViewBindings.findChildViewById(rootView, Ids.distanceUnit);
        if (distanceUnit == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.distanceUnit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        UnitSettingItemView precipitationUnit = ViewBindings.findChildViewById(rootView, Ids.precipitationUnit);
        if (precipitationUnit == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.precipitationUnit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        UnitSettingItemView visibilityUnit = ViewBindings.findChildViewById(rootView, Ids.visibilityUnit);
        if (visibilityUnit == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.visibilityUnit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        UnitSettingItemView timeFormatUnit = ViewBindings.findChildViewById(rootView, Ids.timeFormatUnit);
        if (timeFormatUnit == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.timeFormatUnit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The header is looked up last, so a layout missing only the header still fails, after all
        // seven rows were found.
        TextView headerText = ViewBindings.findChildViewById(rootView, Ids.headerText);
        if (headerText == null)
        {
            String missingId = rootView.getResources().getResourceName(Ids.headerText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView is cast a second time here and is the same object as layout, so rootLayout and
        // layout are identical.
        return new UnitSettingsBinding((LinearLayout) rootView, layout, temperatureUnit,
                speedUnit, pressureUnit, distanceUnit, precipitationUnit, visibilityUnit, timeFormatUnit, headerText);
    }

    public static UnitSettingsBinding inflate(@NonNull LayoutInflater inflater)
    {
        // No parent: the root keeps default layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static UnitSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent)
    {
        // attachToRoot stays false so inflation itself never attaches; addView below does it when
        // asked, which requires a non-null parent.
        View rootView = inflater.inflate(Layouts.unitSettings, parent, false);
        if (attachToParent)
        {
            parent.addView(rootView);
        }

        // Binding runs after attaching, so a failed lookup throws with the view already added to
        // parent.
        return bind(rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return rootLayout;
    }
}
