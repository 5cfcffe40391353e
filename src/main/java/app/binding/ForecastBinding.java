/*
 * Binds the forecast screen: a ConstraintLayout root holding two frames, a themed background, a
 * list under a vertical-only refresh layout, an empty-state text, a timeline and an included
 * toolbar. inflate builds the tree from Layouts.forecast and passes it to bind, which resolves
 * each child in order and stops at the first missing one. The toolbar is a sub-layout, so bind
 * hands its view to ToolbarLayoutBinding2.bind and stores the resulting nested binding instead of
 * the raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.custom.OnlyVerticalSwipeRefreshLayout;
import com.obralix.weather.ui.view.TimelineView;
import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

public final class ForecastBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final FrameLayout frame;
    /**
     * Nested binding for the included toolbar; its root is the view found under
     * Ids.toolbarInclude.
     */
    public final ToolbarLayoutBinding2 toolbarInclude;
    public final ThemeBackgroundView background;
    public final FrameLayout contentFrame;
    /**
     * Set from the constructor's list parameter, which bind finds under Ids.list.
     */
    public final RecyclerView rvItems;
    public final OnlyVerticalSwipeRefreshLayout swipeRefresh;
    /**
     * Bound from the child whose id is Ids.subtitle.
     */
    public final TextView emptyText;
    public final TimelineView timeline;
    public final FrameLayout footerFrame;

    private ForecastBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame,
                            @NonNull ToolbarLayoutBinding2 toolbarInclude,
                            @NonNull ThemeBackgroundView background,
                            @NonNull FrameLayout contentFrame, @NonNull RecyclerView list,
                            @NonNull OnlyVerticalSwipeRefreshLayout swipeRefresh,
                            @NonNull TextView emptyText,
                            @NonNull TimelineView timeline,
                            @NonNull FrameLayout footerFrame) {
        this.root = root;
        this.frame = frame;
        this.toolbarInclude = toolbarInclude;
        this.background = background;
        this.contentFrame = contentFrame;
        this.rvItems = list;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
        this.timeline = timeline;
        this.footerFrame = footerFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this three-argument overload is offered. false lets parent shape layout params
        // without attaching. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(Layouts.forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForecastBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so a break leaves id naming the missing child. The
        // first missing view in field order is the one reported.
        missingId: {
            id = Ids.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = Ids.toolbarInclude;
            // Looked up as a plain View because only its children are used, through the nested
            // binding.
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // The nested bind runs before background and the later children are checked. A missing
            // toolbar child is therefore reported first, thrown from ToolbarLayoutBinding2 with
            // that child's name. The included view must also be a RelativeLayout for that bind to
            // succeed.
            ToolbarLayoutBinding2 binding = ToolbarLayoutBinding2.bind(toolbarInclude);

            id = Ids.background;
            ThemeBackgroundView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = Ids.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = Ids.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = Ids.swipeRefresh;
            OnlyVerticalSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = Ids.subtitle;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = Ids.timeline;
            TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
            if (timeline == null) {
                break missingId;
            }

            id = Ids.footerFrame;
            FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
            if (footerFrame == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, but only after
            // every lookup has succeeded.
            return new ForecastBinding((ConstraintLayout) rootView, frame, binding, background,
                    contentFrame, list, swipeRefresh, emptyText, timeline, footerFrame);
        }
        // Reached only through a break; the resource name of the last id tried becomes the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
