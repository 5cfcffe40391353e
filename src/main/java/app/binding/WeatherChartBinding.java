/*
 * Binds a layout with a LinearLayout root to two chart views, two LinearLayoutCompat containers, a
 * RainProbabilityCupView and two text views. inflate builds the tree from Layouts.weatherChart and
 * passes its root to bind. bind resolves the seven children one after another and returns a
 * binding only when all of them exist; the first missing id ends the search with a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import com.obralix.weather.ui.custom.chart.ItemDailyCurveChart;
import com.obralix.weather.ui.custom.chart.ItemRainProbabilityCurveChart;
import com.obralix.weather.ui.custom.chart.RainProbabilityCupView;

public final class WeatherChartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemDailyCurveChart dailyChart;

    @NonNull
    public final ItemRainProbabilityCurveChart rainChart;

    @NonNull
    public final LinearLayoutCompat legendLayout;

    @NonNull
    public final LinearLayoutCompat summaryLayout;

    @NonNull
    public final RainProbabilityCupView rainCupView;

    @NonNull
    public final TextView highText;

    @NonNull
    public final TextView lowText;

    private WeatherChartBinding(@NonNull LinearLayout rootView, @NonNull ItemDailyCurveChart dailyChart, @NonNull ItemRainProbabilityCurveChart rainChart, @NonNull LinearLayoutCompat legendLayout, @NonNull LinearLayoutCompat summaryLayout, @NonNull RainProbabilityCupView rainCupView, @NonNull TextView highText, @NonNull TextView lowText) {
        this.rootView = rootView;
        this.dailyChart = dailyChart;
        this.rainChart = rainChart;
        this.legendLayout = legendLayout;
        this.summaryLayout = summaryLayout;
        this.rainCupView = rainCupView;
        this.highText = highText;
        this.lowText = lowText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherChartBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with the parent only for layout params and attaches by hand afterwards, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(Layouts.weatherChart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherChartBinding bind(@NonNull View rootView) {
        // Set before each of the seven lookups so the exception below can name the id that was
        // missing, for example Ids.rainCupView when only that view is absent, after the first four
        // lookups succeed.
        int id;
        missingId: {
            id = Ids.dailyChart;
            // findChildViewById is generic, so its result is cast to the declared custom type on
            // assignment; a view under this id of another class fails here with ClassCastException
            // rather than at a later use.
            ItemDailyCurveChart dailyChart = ViewBindings.findChildViewById(rootView, id);
            if (dailyChart == null) {
                break missingId;
            }

            id = Ids.rainChart;
            ItemRainProbabilityCurveChart rainChart = ViewBindings.findChildViewById(rootView, id);
            if (rainChart == null) {
                break missingId;
            }

            id = Ids.legendLayout;
            // Both containers are typed as LinearLayoutCompat, so their views must be of that
            // class or a subclass, or the assignment throws ClassCastException.
            LinearLayoutCompat legendLayout = ViewBindings.findChildViewById(rootView, id);
            if (legendLayout == null) {
                break missingId;
            }

            id = Ids.summaryLayout;
            LinearLayoutCompat summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = Ids.rainCupView;
            RainProbabilityCupView rainCupView = ViewBindings.findChildViewById(rootView, id);
            if (rainCupView == null) {
                break missingId;
            }

            id = Ids.highText;
            TextView highText = ViewBindings.findChildViewById(rootView, id);
            if (highText == null) {
                break missingId;
            }

            id = Ids.lowText;
            TextView lowText = ViewBindings.findChildViewById(rootView, id);
            if (lowText == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeed; the root must be a LinearLayout for the
            // cast to pass.
            return new WeatherChartBinding((LinearLayout) rootView, dailyChart, rainChart,
                    legendLayout, summaryLayout, rainCupView, highText, lowText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
