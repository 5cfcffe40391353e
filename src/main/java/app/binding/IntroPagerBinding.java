/*
 * Holds typed references to the views of the intro_pager layout: a RelativeLayout root with a
 * pager, dots, two image buttons, a toolbar and three text views. inflate creates the layout
 * unattached and hands it to bind. bind resolves ten child ids in a fixed order and throws
 * NullPointerException naming the first id that is absent. The private constructor runs only when
 * all ten resolve, so every public field of a returned instance is non-null, and the fields are
 * final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.view.DotsIndicator;

public final class IntroPagerBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout root;

	@NonNull
	public final DotsIndicator dotsIndicator;

	@NonNull
	public final AppCompatImageView leftButton;

	@NonNull
	public final AppCompatImageView rightButton;

	/**
	 * Unlike the other layout fields that match the root, contentLayout is a separate child looked
	 * up by Ids.content_layout, so it is a different view from getRoot().
	 */
	@NonNull
	public final RelativeLayout contentLayout;

	@NonNull
	public final LinearLayout bottomBar;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final AppCompatTextView titleView;

	@NonNull
	public final AppCompatTextView subtitleView;

	@NonNull
	public final AppCompatTextView detailView;

	@NonNull
	public final ViewPager viewPager;

	private IntroPagerBinding(@NonNull RelativeLayout rootView,
	                          @NonNull DotsIndicator dotsIndicator, @NonNull AppCompatImageView leftButton,
	                          @NonNull AppCompatImageView rightButton, @NonNull RelativeLayout contentLayout,
	                          @NonNull LinearLayout bottomBar, @NonNull Toolbar toolbar,
	                          @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
	                          @NonNull AppCompatTextView detailView, @NonNull ViewPager viewPager) {
		this.root = rootView;
		this.dotsIndicator = dotsIndicator;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.contentLayout = contentLayout;
		this.bottomBar = bottomBar;
		this.toolbar = toolbar;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.detailView = detailView;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	@NonNull
	public static IntroPagerBinding bind(@NonNull View rootView) {
		// Stops at the first missing child view and reports its id below.
		int id;
		missingId:
		{
			// Lookups run in this order: dots_indicator, left_button, right_button,
			// content_layout, bottom_bar, toolbar, title_view, subtitle_view, detail_view,
			// view_pager. If both toolbar and view_pager are absent, toolbar is the one reported.
			// Each cast assumes the found view has the declared type.
			id = Ids.dots_indicator;
			DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
			if (dotsIndicator == null) {
				break missingId;
			}

			id = Ids.left_button;
			AppCompatImageView leftButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (leftButton == null) {
				break missingId;
			}

			id = Ids.right_button;
			AppCompatImageView rightButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (rightButton == null) {
				break missingId;
			}

			id = Ids.content_layout;
			RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = Ids.bottom_bar;
			LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (bottomBar == null) {
				break missingId;
			}

			id = Ids.toolbar;
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = Ids.title_view;
			AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleView == null) {
				break missingId;
			}

			id = Ids.subtitle_view;
			AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleView == null) {
				break missingId;
			}

			id = Ids.detail_view;
			AppCompatTextView detailView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (detailView == null) {
				break missingId;
			}

			id = Ids.view_pager;
			ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			// The root cast comes only after all lookups succeed, so a root that is not a
			// RelativeLayout and also lacks a child reports the missing id rather than a
			// ClassCastException.
			return new IntroPagerBinding((RelativeLayout) rootView, dotsIndicator, leftButton,
					rightButton, contentLayout, bottomBar, toolbar, titleView, subtitleView,
					detailView, viewPager);
		}
		// getResourceName turns the numeric id into its package:type/name form, so the message
		// names the layout id rather than an integer.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static IntroPagerBinding inflate(@NonNull LayoutInflater inflater,
	                                        @Nullable ViewGroup parent, boolean attachToParent) {
		// parent is passed only for layout params; attaching happens through addView, which
		// requires parent to be non-null when attachToParent is true. The bound result is returned
		// in both cases.
		View root = inflater.inflate(Layouts.intro_pager, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
