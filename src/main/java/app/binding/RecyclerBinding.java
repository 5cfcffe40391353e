/*
 * Binds a layout whose FrameLayout root holds a single RecyclerView. inflate builds it from
 * Layouts.recycler and bind checks it, throwing with the id's name if the list is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding implements ViewBinding {
    private final FrameLayout root;
    /**
     * Looked up under Ids.recyclerView.
     */
    public final RecyclerView list;

    private RecyclerBinding(@NonNull FrameLayout root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // parent only shapes layout params here. Attaching happens next when requested and needs a
        // non-null parent.
        View root = inflater.inflate(Layouts.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = Ids.recyclerView;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // With one required child, the single check decides between returning and throwing.
            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new RecyclerBinding((FrameLayout) rootView, list);
        }
        // Only reachable when the RecyclerView lookup broke out, so id is Ids.recyclerView here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
