/*
 * Binds a linear row that shows two icon-and-text pairs and gives typed access to both icons and
 * both labels. bind checks the icons first and then the texts. It stops at the first missing one
 * and throws an exception whose message carries that ID's resource name. inflate creates the row
 * from its layout, optionally adds it to a parent, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class IconTextPairBinding implements ViewBinding {

    private final LinearLayoutCompat rootView;

    @NonNull public final AppCompatImageView firstIcon;

    @NonNull public final TextView firstText;

    @NonNull public final AppCompatImageView secondIcon;

    @NonNull public final TextView secondText;

    /**
     * Icons come before texts here, which is not the field declaration order, so arguments must
     * follow this parameter order.
     */
    private IconTextPairBinding(LinearLayoutCompat rootView, AppCompatImageView firstIcon,
                                AppCompatImageView secondIcon, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextPairBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which ID is reported when several are missing. With both icons
        // absent, only Ids.firstIcon appears in the message.
        missingId: {
            id = Ids.firstIcon;
            AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = Ids.secondIcon;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = Ids.firstText;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = Ids.secondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a missing child is
            // reported before a wrong root type would be.
            return new IconTextPairBinding((LinearLayoutCompat) rootView, firstIcon, secondIcon, firstText,
                    secondText);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IconTextPairBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.iconTextPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
