/*
 * Binds a themed weather screen to typed fields: a RelativeLayout root with a nested header,
 * images, a ThemeBackgroundView, a container, a list and several text views. inflate creates and
 * optionally attaches the view, then delegates to bind. bind resolves the header first and wraps
 * it through HeaderBinding.bind. It then looks up the fourteen other children in turn, throwing on
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

public final class ThemedWeatherBinding implements ViewBinding {

    private final RelativeLayout root;
    public final AppCompatImageView arrow;
    public final ThemeBackgroundView background;
    /**
     * Holds a nested binding rather than a view; bind builds it from the header child.
     */
    public final HeaderBinding header;
    public final TextView high;
    public final AppCompatImageView icon;
    public final LinearLayout container;
    public final TextView humidity;
    public final RecyclerView list;
    public final TextView low;
    public final TextView pressure;
    public final AppCompatImageView badge;
    public final TextView subtitle;
    public final TextView title;
    public final AppCompatTextView temperature;
    public final TextView wind;

    /**
     * The parameter order differs from the field declarations, and the call in bind follows this
     * parameter order. Title, subtitle, high, low, wind, humidity and pressure are all TextView,
     * so a misplaced argument would compile and silently swap fields.
     */
    private ThemedWeatherBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull HeaderBinding header, @androidx.annotation.NonNull AppCompatImageView icon, @androidx.annotation.NonNull AppCompatImageView badge, @androidx.annotation.NonNull AppCompatImageView arrow, @androidx.annotation.NonNull ThemeBackgroundView background, @androidx.annotation.NonNull LinearLayout container, @androidx.annotation.NonNull RecyclerView list, @androidx.annotation.NonNull TextView title, @androidx.annotation.NonNull TextView subtitle, @androidx.annotation.NonNull AppCompatTextView temperature, @androidx.annotation.NonNull TextView high, @androidx.annotation.NonNull TextView low, @androidx.annotation.NonNull TextView wind, @androidx.annotation.NonNull TextView humidity, @androidx.annotation.NonNull TextView pressure) {
        this.root = rootView;
        this.arrow = arrow;
        this.background = background;
        this.header = header;
        this.high = high;
        this.icon = icon;
        this.container = container;
        this.humidity = humidity;
        this.list = list;
        this.low = low;
        this.pressure = pressure;
        this.badge = badge;
        this.subtitle = subtitle;
        this.title = title;
        this.temperature = temperature;
        this.wind = wind;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ThemedWeatherBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is off so the root only takes layout params from parent. addView does the
        // attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(Layouts.themedWeather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ThemedWeatherBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            View headerView;
            if ((headerView = ViewBindings.findChildViewById(rootView, id = Ids.weatherHeader)) == null) {
                break missingId;
            }
            // HeaderBinding.bind runs before any other child is looked up, and nothing here
            // catches its exceptions. A failure inside it surfaces directly, not as this method's
            // missing-id message.
            HeaderBinding header = HeaderBinding.bind(headerView);
            AppCompatImageView icon;
            if ((icon = ViewBindings.findChildViewById(rootView, id = Ids.weatherIcon)) == null) {
                break missingId;
            }
            AppCompatImageView badge;
            if ((badge = ViewBindings.findChildViewById(rootView, id = Ids.weatherBadge)) == null) {
                break missingId;
            }
            AppCompatImageView arrow;
            if ((arrow = ViewBindings.findChildViewById(rootView, id = Ids.weatherArrow)) == null) {
                break missingId;
            }
            ThemeBackgroundView background;
            // A view of another class under this id throws ClassCastException at the assignment
            // instead of breaking out.
            if ((background = ViewBindings.findChildViewById(rootView, id = Ids.weatherBackground)) == null) {
                break missingId;
            }
            LinearLayout container;
            if ((container = ViewBindings.findChildViewById(rootView, id = Ids.weatherContainer)) == null) {
                break missingId;
            }
            RecyclerView list;
            if ((list = ViewBindings.findChildViewById(rootView, id = Ids.weatherList)) == null) {
                break missingId;
            }
            TextView title;
            if ((title = ViewBindings.findChildViewById(rootView, id = Ids.weatherTitle)) == null) {
                break missingId;
            }
            TextView subtitle;
            if ((subtitle = ViewBindings.findChildViewById(rootView, id = Ids.weatherSubtitle)) == null) {
                break missingId;
            }
            AppCompatTextView temperature;
            // temperature is the only AppCompatTextView; the other text fields accept any
            // TextView.
            if ((temperature = ViewBindings.findChildViewById(rootView, id = Ids.weatherTemperature)) == null) {
                break missingId;
            }
            TextView high;
            if ((high = ViewBindings.findChildViewById(rootView, id = Ids.weatherHigh)) == null) {
                break missingId;
            }
            TextView low;
            if ((low = ViewBindings.findChildViewById(rootView, id = Ids.weatherLow)) == null) {
                break missingId;
            }
            TextView wind;
            if ((wind = ViewBindings.findChildViewById(rootView, id = Ids.weatherWind)) == null) {
                break missingId;
            }
            TextView humidity;
            if ((humidity = ViewBindings.findChildViewById(rootView, id = Ids.weatherHumidity)) == null) {
                break missingId;
            }
            TextView pressure;
            if ((pressure = ViewBindings.findChildViewById(rootView, id = Ids.weatherPressure)) == null) {
                break missingId;
            }
            // The root is cast only after all fifteen lookups succeeded, so a root that is not a
            // RelativeLayout gives ClassCastException, not the missing-id message.
            return new ThemedWeatherBinding((RelativeLayout) rootView, header, icon, badge, arrow, background, container, list, title, subtitle, temperature, high, low, wind, humidity, pressure);
        }
        // Example: if the header and icon are found but Ids.weatherBadge is absent, id keeps that
        // constant and the message carries its resource name. getResourceName itself throws for an
        // id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
