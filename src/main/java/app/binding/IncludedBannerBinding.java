/*
 * Wraps an already inflated banner view. bind finds its two required children, llDescription and
 * then tvLabelRainAmount, and keeps them with the root in final fields. The private constructor
 * makes bind the only entry, and a missing child ends it with a NullPointerException before any
 * binding exists.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obralix.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding with only bind and no inflate, for the included banner under the daily and hourly
 * lists: the description row and the rain amount label.
 */
public final class IncludedBannerBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout llDescription;
    public final TextView tvLabelRainAmount;

    private IncludedBannerBinding(@NonNull LinearLayout root, @NonNull LinearLayout llDescription,
                                  @NonNull TextView tvLabelRainAmount) {
        this.root = root;
        this.llDescription = llDescription;
        this.tvLabelRainAmount = tvLabelRainAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a LinearLayout. Throws NullPointerException naming the first missing
     * child id, in the order llDescription, tvLabelRainAmount.
     */
    @NonNull
    public static IncludedBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.llDescription;
            LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
            if (llDescription == null) {
                break missingId;
            }

            id = R.id.tvLabelRainAmount;
            TextView tvLabelRainAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelRainAmount == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root of the wrong type that has
            // both children fails here with ClassCastException, not with the missing-id message.
            return new IncludedBannerBinding((LinearLayout) rootView, llDescription, tvLabelRainAmount);
        }
        // getResourceName gives the full package:type/entry name of the id that failed. For an id
        // that is not a resource, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
