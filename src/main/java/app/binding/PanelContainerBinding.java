/*
 * Binds a RelativeLayout root that holds two FrameLayout panels and a nested view, which is bound
 * separately as a DotAnimateBinding. bind finds the top panel, then the bottom panel, then the
 * nested view, and only then passes the nested view to DotAnimateBinding.bind. The class has no
 * inflate method, so callers pass an existing tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;

public final class PanelContainerBinding implements ViewBinding {

    private final RelativeLayout root;
    public final RelativeLayout container;
    public final FrameLayout topPanel;
    /**
     * Filled from the view found under Ids.panelBottom.
     */
    public final FrameLayout frBottomBanner;
    /**
     * Filled by DotAnimateBinding.bind on the view found under Ids.panelInner.
     */
    public final DotAnimateBinding layoutSplash;

    private PanelContainerBinding(RelativeLayout root, RelativeLayout container,
                                  FrameLayout topPanel, FrameLayout bottomPanel,
                                  DotAnimateBinding inner) {
        this.root = root;
        this.container = container;
        this.topPanel = topPanel;
        this.frBottomBanner = bottomPanel;
        this.layoutSplash = inner;
    }

    public static PanelContainerBinding bind(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int id = Ids.panelTop;
        FrameLayout topPanel = ViewBindings.findChildViewById(view, id);
        if (topPanel != null) {
            id = Ids.panelBottom;
            FrameLayout bottomPanel = ViewBindings.findChildViewById(view, id);
            if (bottomPanel != null) {
                id = Ids.panelInner;
                // Only the presence of this child is checked here, as a plain View; the nested
                // binding checks its contents.
                View innerView = ViewBindings.findChildViewById(view, id);
                if (innerView != null) {
                    // Any exception thrown inside DotAnimateBinding.bind propagates from this
                    // call, not from the message below.
                    DotAnimateBinding inner = DotAnimateBinding.bind(innerView);
                    // The same RelativeLayout fills both root and container.
                    return new PanelContainerBinding(relativeLayout, relativeLayout, topPanel, bottomPanel, inner);
                }
            }
        }
        String id1Name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id1Name));
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
