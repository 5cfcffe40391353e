/*
 * Binds a card layout whose root is a LinearLayoutCompat and exposes the card view and its title
 * and subtitle texts. Either inflate overload builds the tree from Layouts.card and passes it to
 * bind. bind looks up the three children in order and throws, naming the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBinding implements ViewBinding {
    private final LinearLayoutCompat root;
    public final CardView card;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private CardBinding(@NonNull LinearLayoutCompat root, @NonNull CardView card,
                        @NonNull AppCompatTextView titleText,
                        @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is built detached and without layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and the view is attached below only when asked.
        // A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(Layouts.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it holds the missing child's id. The
        // order is card, then title, then subtitle, and the first one absent is the one reported.
        missingId: {
            id = Ids.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = Ids.cardTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Ids.cardSubtitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after
            // all three children were found.
            return new CardBinding((LinearLayoutCompat) rootView, card, titleText, subtitleText);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
