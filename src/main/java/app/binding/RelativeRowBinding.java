/*
 * Binds a RelativeLayout row that contains a nested content layout and a text view. inflate builds
 * the layout and calls bind, which looks up the content id and then the text id. bind returns a
 * binding only when both are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeRowBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout contentLayout;
    public final AppCompatTextView textView;
    private RelativeRowBinding(RelativeLayout rootView, RelativeLayout contentLayout,
            AppCompatTextView textView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
    /**
     * Passing a parent with attachToParent false only gives the inflater a parent for layout
     * params; the row stays detached.
     */
    public static RelativeRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.relativeRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * If contentLayout is missing, the text lookup is skipped and the content id is reported. The
     * root must be a RelativeLayout, or the final cast throws ClassCastException.
     */
    public static RelativeRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.relativeRowContent;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = Ids.relativeRowText;
                AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new RelativeRowBinding((RelativeLayout) rootView, contentLayout, textView);
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
