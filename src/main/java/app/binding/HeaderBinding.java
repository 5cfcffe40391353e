/*
 * Wraps a header view that was already inflated. bind finds each required child under the given
 * root and keeps it in a final field, and the private constructor makes bind the only way to get a
 * binding. A missing child stops bind before anything is built, and the exception names that
 * child's id. The toolbar is looked up by Ids.toolbar while the text views use R.id, so the
 * toolbar lookup works only while that constant matches the id in the header layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.lifecycle.Ids;
import com.obralix.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding with only bind and no inflate, for the included screen header: a toolbar with the
 * location under it. appBar is the root itself.
 */
public final class HeaderBinding implements ViewBinding {
    private final RelativeLayout root;
    public final RelativeLayout appBar;
    public final Toolbar toolbar;
    public final AppCompatTextView locationText;
    public final TextView addressName;

    private HeaderBinding(@NonNull RelativeLayout root, @NonNull Toolbar toolbar,
                          @NonNull AppCompatTextView locationText, @NonNull TextView addressName) {
        this.root = root;
        this.appBar = root;
        this.toolbar = toolbar;
        this.locationText = locationText;
        this.addressName = addressName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a RelativeLayout. Throws NullPointerException naming the first missing
     * child id, in the order toolbar, locationText, addressName.
     */
    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id it was
        // looking for. Only a full set of children reaches the return inside.
        missingId: {
            id = Ids.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.locationText;
            AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.addressName;
            TextView addressName = ViewBindings.findChildViewById(rootView, id);
            if (addressName == null) {
                break missingId;
            }

            return new HeaderBinding((RelativeLayout) rootView, toolbar, locationText, addressName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
