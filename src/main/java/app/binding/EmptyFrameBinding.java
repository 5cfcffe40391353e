/*
 * Wraps a layout whose FrameLayout root is exposed twice, through getRoot and as content. bind
 * looks up no children, so it cannot fail on a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.lifecycle.Layouts;

public final class EmptyFrameBinding implements ViewBinding {

    private final FrameLayout root;
    public final FrameLayout content;

    private EmptyFrameBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull FrameLayout content) {
        this.root = rootView;
        this.content = content;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static EmptyFrameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.emptyFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static EmptyFrameBinding bind(@androidx.annotation.NonNull View rootView) {
        // The explicit check makes a null argument fail at once, with the message rootView,
        // despite the non-null annotation.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        // Both fields reference the same view. A root that is not a FrameLayout throws
        // ClassCastException at the cast.
        return new EmptyFrameBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
