/*
 * Holds typed references to the views of the compact card layout. Each inflate overload creates
 * the layout and passes its root to bind. bind looks up five child ids in a fixed order, casts the
 * root and builds the binding. The first id that cannot be found ends the search and is reported
 * by resource name in a NullPointerException. The root also serves as innerContainer, so both
 * fields refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompactCardBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    /**
     * Set in bind from the same root cast that becomes rootView, so changes made through it apply
     * to the whole card.
     */
    public final LinearLayoutCompat innerContainer;
    public final AppCompatImageView imageView;
    public final LinearLayout footerLayout;
    public final LinearLayoutCompat detailsLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    private CompactCardBinding(LinearLayoutCompat rootView, LinearLayoutCompat innerContainer,
            AppCompatImageView imageView, LinearLayout footerLayout,
            LinearLayoutCompat detailsLayout, AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.innerContainer = innerContainer;
        this.imageView = imageView;
        this.footerLayout = footerLayout;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Narrows the View return type declared by ViewBinding to the root's actual class, so callers
     * get a LinearLayoutCompat without casting.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
    /**
     * Convenience form with a null parent and no attachment, so the inflated root comes back
     * detached.
     */
    public static CompactCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Inflates without attaching, then adds the root itself when attachToParent is true; that path
     * calls parent.addView, so it needs a non-null parent.
     */
    public static CompactCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.compactCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * The lookup order is image, footer, details, title, subtitle, and id always holds the last id
     * tried. If the footer is absent, for example, the exception names the footer id and the
     * details, title and subtitle lookups never run.
     */
    public static CompactCardBinding bind(View rootView) {
        LinearLayoutCompat innerContainer = (LinearLayoutCompat) rootView;
        int id;
        missingId: {
            id = Ids.cardImage;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = Ids.cardFooter;
                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                if (footerLayout != null) {
                    id = Ids.cardDetails;
                    LinearLayoutCompat detailsLayout = ViewBindings.findChildViewById(rootView, id);
                    if (detailsLayout != null) {
                        id = Ids.cardTitle;
                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = Ids.cardSubtitle;
                            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                return new CompactCardBinding((LinearLayoutCompat) rootView, innerContainer, imageView, footerLayout, detailsLayout, titleText, subtitleText);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // The local string shares its name with the block label, which Java allows because labels
        // have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
