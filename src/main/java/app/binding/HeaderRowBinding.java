/*
 * Binds a header row layout, a LinearLayoutCompat root with an icon, a title and a subtitle, to
 * typed fields. inflate creates the view, optionally attaches it, and delegates to bind. bind
 * finds the three children in order and throws on the first one absent, naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class HeaderRowBinding implements ViewBinding {

    private final LinearLayoutCompat root;
    public final AppCompatImageView icon;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    private HeaderRowBinding(@androidx.annotation.NonNull LinearLayoutCompat rootView, @androidx.annotation.NonNull AppCompatImageView icon, @androidx.annotation.NonNull AppCompatTextView title, @androidx.annotation.NonNull AppCompatTextView subtitle) {
        this.root = rootView;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static HeaderRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attaching off lets the inflater size the root for that parent
        // without adding it. The addView below runs only on request and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(Layouts.headerRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static HeaderRowBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            AppCompatImageView icon;
            // The lookup order icon, title, subtitle decides which id is reported. For example,
            // with only title and subtitle absent, the message names the title id.
            if ((icon = ViewBindings.findChildViewById(rootView, id = Ids.rowIcon)) == null) {
                break missingId;
            }
            AppCompatTextView title;
            if ((title = ViewBindings.findChildViewById(rootView, id = Ids.rowTitle)) == null) {
                break missingId;
            }
            AppCompatTextView subtitle;
            if ((subtitle = ViewBindings.findChildViewById(rootView, id = Ids.rowSubtitle)) == null) {
                break missingId;
            }
            // The root is cast only after all three children were found, so a root that is not a
            // LinearLayoutCompat fails with ClassCastException rather than the missing-id message.
            return new HeaderRowBinding((LinearLayoutCompat) rootView, icon, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
