/*
 * Binds a FrameLayout layout that contains a RecyclerView, exposing the list as a typed field.
 * inflate creates and optionally attaches the view, then calls bind, which finds the list or
 * throws naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class RecyclerFrameBinding implements ViewBinding {

    private final FrameLayout root;
    public final RecyclerView list;

    private RecyclerFrameBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull RecyclerView list) {
        this.root = rootView;
        this.list = list;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static RecyclerFrameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the layout params here. Attaching is done by addView on request,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(Layouts.recyclerFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RecyclerFrameBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            RecyclerView list;
            // A root with no descendant carrying Ids.recyclerList ends in the NullPointerException
            // below. A root that is not a FrameLayout fails at the cast in the return instead.
            if ((list = ViewBindings.findChildViewById(rootView, id = Ids.recyclerList)) == null) {
                break missingId;
            }
            return new RecyclerFrameBinding((FrameLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
