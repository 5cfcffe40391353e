/*
 * Binds a card layout with a FrameLayout root to typed references for a card, an icon and three
 * text views. inflate builds the view tree from Layouts.cardItem2 and passes its root to bind.
 * bind looks up every child by id in a fixed order and either returns a fully populated binding or
 * throws, so a returned instance never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView unitText;

    private CardItemBinding2(@NonNull FrameLayout rootView, @NonNull CardView cardView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView unitText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * Narrows the View that ViewBinding declares to FrameLayout, so callers can use the root's
     * layout methods without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params for the root, while
        // false stops it from attaching. Attaching is then done by hand, so when attachToParent is
        // true the parent must be non-null, because addView is called on it directly.
        View root = inflater.inflate(Layouts.cardItem2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after any break it still holds the id that was
        // not found; for example, a missing Ids.cardTitle makes the throw below report that id's
        // resource name.
        int id;
        missingId: {
            id = Ids.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = Ids.cardIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = Ids.cardTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Ids.cardValue;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = Ids.cardUnit;
            AppCompatTextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast throws ClassCastException if
            // the given root is not a FrameLayout.
            return new CardItemBinding2((FrameLayout) rootView, cardView, iconView, titleText, valueText, unitText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
