/*
 * Binds a themed info block. It is a linear root with a theme icon, an included summary row, a
 * content container and four text views for title, subtitle, value and unit. bind walks these IDs
 * in a fixed order. It wraps the summary row in its own WeatherIndexListBinding as soon as the row
 * is found, and throws with the resource name of the first absent ID. inflate builds the block
 * from its layout and passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.dravalor.theme.customview.themeview.ThemeIconImageView;

public final class ThemeInfoBinding implements ViewBinding {

    private final LinearLayoutCompat rootView;

    /**
     * Nested binding for the row found under Ids.summaryRow; callers reach the row's children
     * through it.
     */
    @NonNull public final WeatherIndexListBinding summaryBinding;

    @NonNull public final LinearLayoutCompat contentLayout;

    @NonNull public final ThemeIconImageView themeIcon;

    @NonNull public final TextView titleText;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView valueText;

    @NonNull public final TextView unitText;

    /**
     * Parameter order differs from field order: themeIcon comes before summaryBinding here, and
     * bind passes arguments in this order.
     */
    private ThemeInfoBinding(LinearLayoutCompat rootView, ThemeIconImageView themeIcon,
                             WeatherIndexListBinding summaryBinding, LinearLayoutCompat contentLayout, TextView titleText,
                             TextView subtitleText, TextView valueText, TextView unitText) {
        this.rootView = rootView;
        this.themeIcon = themeIcon;
        this.summaryBinding = summaryBinding;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = Ids.themeIcon;
            ThemeIconImageView themeIcon = (ThemeIconImageView) ViewBindings.findChildViewById(rootView, id);
            if (themeIcon == null) {
                break missingId;
            }

            // The included row is found as a plain View and passed to WeatherIndexListBinding.bind;
            // only the resulting binding is kept.
            id = Ids.summaryRow;
            View summaryBinding = ViewBindings.findChildViewById(rootView, id);
            if (summaryBinding == null) {
                break missingId;
            }
            // Nothing here catches exceptions, so any failure from the nested bind leaves this
            // method before contentLayout and the four texts are checked.
            WeatherIndexListBinding binding_summaryBinding = WeatherIndexListBinding.bind(summaryBinding);

            id = Ids.contentLayout;
            LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The four text lookups use info-prefixed IDs. For example, if title and subtitle are
            // found but Ids.infoValueText is not, the message names that ID and unitText is never
            // looked up.
            id = Ids.infoTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Ids.infoSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Ids.infoValueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = Ids.infoUnitText;
            TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups succeed, so a wrong root type
            // surfaces last.
            return new ThemeInfoBinding((LinearLayoutCompat) rootView, themeIcon, binding_summaryBinding,
                    contentLayout, titleText, subtitleText, valueText, unitText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ThemeInfoBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The addView below does the attaching, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(Layouts.themeInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
