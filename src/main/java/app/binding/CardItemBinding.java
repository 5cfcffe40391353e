/*
 * Wraps an inflated card layout: a FrameLayout root holding a card, an icon and three text views,
 * exposed as typed fields. inflate and inflateWith both end in bind, which looks up each child
 * once in a fixed order. It either builds the holder or throws, naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class CardItemBinding implements ViewBinding {

    private final FrameLayout root;
    public final CardView card;
    public final AppCompatTextView detail;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;
    public final AppCompatTextView value;

    private CardItemBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull CardView card, @androidx.annotation.NonNull AppCompatImageView icon, @androidx.annotation.NonNull AppCompatTextView label, @androidx.annotation.NonNull AppCompatTextView value, @androidx.annotation.NonNull AppCompatTextView detail) {
        this.root = rootView;
        this.card = card;
        this.detail = detail;
        this.icon = icon;
        this.label = label;
        this.value = value;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static CardItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWith(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardItemBinding inflateWith(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are resolved against it. Attaching
        // is left to the explicit addView below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(Layouts.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            CardView card;
            // Each lookup stores its id before the null test, so a break leaves id naming the
            // failing view. This first assignment also makes id definitely assigned after the
            // block.
            if ((card = ViewBindings.findChildViewById(rootView, id = Ids.itemCard)) == null) {
                break missingId;
            }
            AppCompatImageView icon;
            if ((icon = ViewBindings.findChildViewById(rootView, id = Ids.cardIcon)) == null) {
                break missingId;
            }
            AppCompatTextView label;
            if ((label = ViewBindings.findChildViewById(rootView, id = Ids.cardLabel)) == null) {
                break missingId;
            }
            AppCompatTextView detail;
            AppCompatTextView value;
            if ((value = ViewBindings.findChildViewById(rootView, id = Ids.cardValue)) == null) {
                break missingId;
            }
            if ((detail = ViewBindings.findChildViewById(rootView, id = Ids.cardDetail)) == null) {
                break missingId;
            }
            // The root is cast, not looked up, so a root that is not a FrameLayout throws
            // ClassCastException here, after all five children were found.
            return new CardItemBinding((FrameLayout) rootView, card, icon, label, value, detail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if card, icon and label are found but value is absent, id holds Ids.cardValue
        // and the message ends with that id's resource name. Because value is checked before
        // detail, value is named when both are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
