/*
 * Binds the sun and moon card: a LinearLayout root with a more button, an icon, a title, a value
 * text and a sunrise–sunset view. inflate creates the layout and calls bind, which checks the five
 * ids in that order and returns a binding only when all of them resolve. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.custom.sunmoon.ssv.SunriseSunsetView;
import com.obralix.weather.ui.view.CommonMoreButtonView;

public final class SunMoonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CommonMoreButtonView moreButton;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    /**
     * Declared as a plain TextView while titleText is an AppCompatTextView, so the view at the
     * value id only has to be a TextView.
     */
    public final TextView valueText;
    /** Khối hiển thị thời gian mọc mặt trời và lặn */
    public final SunriseSunsetView sunriseView;
    private SunMoonBinding(LinearLayout rootView, CommonMoreButtonView moreButton,
            AppCompatImageView iconImage, AppCompatTextView titleText, TextView valueText,
            SunriseSunsetView sunriseView) {
        this.rootView = rootView;
        this.moreButton = moreButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
        this.sunriseView = sunriseView;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * attachToParent true requires a non-null parent, because the inflated root is added with
     * parent.addView after inflating with attachment off.
     */
    public static SunMoonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.sunMoon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Control leaves the labeled block with break on the first null. If sunMoonIcon is absent, for
     * example, the title, value and sunrise lookups never run and the message names sunMoonIcon.
     */
    public static SunMoonBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.sunMoonMoreButton;
            CommonMoreButtonView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = Ids.sunMoonIcon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = Ids.sunMoonTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = Ids.sunMoonValue;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = Ids.sunriseSunsetView;
            SunriseSunsetView sunriseView = ViewBindings.findChildViewById(rootView, id);
            if (sunriseView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only here, after every child was found, so a root
            // of another class surfaces as ClassCastException at this point.
            return new SunMoonBinding((LinearLayout) rootView, moreButton, iconImage, titleText, valueText,
                    sunriseView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
