/*
 * Binds the theme_weather screen: a ConstraintLayout holding a background, a header, a themed
 * background view, a refreshable list, an empty-state text, a timeline and a footer. inflate
 * creates the layout unattached and calls bind, which looks up eight child ids in order and throws
 * NullPointerException naming the first absent one. The header is not stored as a raw view; it is
 * bound in turn through ToolbarLayoutBinding2.bind, so this binding owns a nested binding for the
 * header subtree.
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

public final class ThemeWeatherBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final FrameLayout background;

	/**
	 * Nested binding created from the view with id header; the header's own child views are
	 * reached through this object rather than through fields of this class.
	 */
	@NonNull
	public final ToolbarLayoutBinding2 header;

	@NonNull
	public final ThemeBackgroundView container;

	@NonNull
	public final RecyclerView rvItems;

	@NonNull
	public final OnlyVerticalSwipeRefreshLayout swipeRefresh;

	/**
	 * Filled from the view with id label.
	 */
	@NonNull
	public final TextView tvEmpty;

	@NonNull
	public final TimelineView timeline;

	@NonNull
	public final FrameLayout footer;

	private ThemeWeatherBinding(@NonNull ConstraintLayout rootView,
	                            @NonNull FrameLayout background, @NonNull ToolbarLayoutBinding2 header,
	                            @NonNull ThemeBackgroundView container, @NonNull RecyclerView recyclerView,
	                            @NonNull OnlyVerticalSwipeRefreshLayout swipeRefresh, @NonNull TextView label,
	                            @NonNull TimelineView timeline, @NonNull FrameLayout footer) {
		this.root = rootView;
		this.background = background;
		this.header = header;
		this.container = container;
		this.rvItems = recyclerView;
		this.swipeRefresh = swipeRefresh;
		this.tvEmpty = label;
		this.timeline = timeline;
		this.footer = footer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ThemeWeatherBinding bind(@NonNull View rootView) {
		// Stops at the first missing child view and reports its id below.
		int id;
		missingId:
		{
			id = Ids.background;
			FrameLayout background = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (background == null) {
				break missingId;
			}

			id = Ids.header;
			// Kept as a plain View because it only serves as the anchor handed to
			// ToolbarLayoutBinding2.bind, which resolves the header's children.
			View headerView = ViewBindings.findChildViewById(rootView, id);
			if (headerView == null) {
				break missingId;
			}
			// Runs before container and the later ids are checked, so anything this nested bind
			// raises surfaces ahead of missing-view errors for those later ids.
			ToolbarLayoutBinding2 header = ToolbarLayoutBinding2.bind(headerView);

			id = Ids.container;
			ThemeBackgroundView container = (ThemeBackgroundView) ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			// Ids.recycler_view is also used by ListToolbarBinding; each binding searches only
			// below its own rootView, so the shared id does not clash.
			id = Ids.recycler_view;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = Ids.swipe_refresh;
			OnlyVerticalSwipeRefreshLayout swipeRefresh = (OnlyVerticalSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
			if (swipeRefresh == null) {
				break missingId;
			}

			id = Ids.label;
			TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (label == null) {
				break missingId;
			}

			id = Ids.timeline;
			TimelineView timeline = (TimelineView) ViewBindings.findChildViewById(rootView, id);
			if (timeline == null) {
				break missingId;
			}

			id = Ids.footer;
			FrameLayout footer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (footer == null) {
				break missingId;
			}

			return new ThemeWeatherBinding((ConstraintLayout) rootView, background, header, container,
					recyclerView, swipeRefresh, label, timeline, footer);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ThemeWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
	                                          boolean attachToParent) {
		// parent supplies layout params only; attachment goes through addView, so parent must be
		// non-null when attachToParent is true.
		View root = inflater.inflate(Layouts.theme_weather, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
