/*
 * Binds the dots_text_pager layout's views to typed final fields. inflate creates the layout and
 * passes it to bind. bind looks up each required child by id and throws NullPointerException
 * naming the first one that is absent; otherwise it builds the holder through the private
 * constructor. The root must be a LinearLayout, and callers read the views from the public fields
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.view.DotsIndicator;

public final class DotsTextPagerBinding implements ViewBinding {
	@NonNull
	private final LinearLayout root;

	/**
	 * Same object as root, because bind casts rootView itself instead of looking up a child, so
	 * changes made through contentLayout also affect what getRoot() returns.
	 */
	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final DotsIndicator dotsIndicator;

	@NonNull
	public final TextView headerText;

	@NonNull
	public final TextView valueText;

	@NonNull
	public final TextView footerText;

	@NonNull
	public final ViewPager viewPager;

	private DotsTextPagerBinding(@NonNull LinearLayout rootView,
	                             @NonNull LinearLayout contentLayout,
	                             @NonNull DotsIndicator dotsIndicator, @NonNull TextView headerText,
	                             @NonNull TextView valueText, @NonNull TextView footerText,
	                             @NonNull ViewPager viewPager) {
		this.root = rootView;
		this.contentLayout = contentLayout;
		this.dotsIndicator = dotsIndicator;
		this.headerText = headerText;
		this.valueText = valueText;
		this.footerText = footerText;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static DotsTextPagerBinding bind(@NonNull View rootView) {
		// Stops at the first missing child view and reports its id below.
		int id;
		missingId:
		{
			// This cast runs before any lookup, so a root that is not a LinearLayout fails with
			// ClassCastException before any missing-view check runs.
			LinearLayout contentLayout = (LinearLayout) rootView;

			id = Ids.dots_indicator;
			DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
			if (dotsIndicator == null) {
				break missingId;
			}

			id = Ids.header_text;
			TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (headerText == null) {
				break missingId;
			}

			id = Ids.value_text;
			TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (valueText == null) {
				break missingId;
			}

			id = Ids.footer_text;
			TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (footerText == null) {
				break missingId;
			}

			id = Ids.view_pager;
			ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			return new DotsTextPagerBinding((LinearLayout) rootView, contentLayout, dotsIndicator,
					headerText, valueText, footerText, viewPager);
		}
		// id still holds the value set just before the failing lookup; if only view_pager is
		// absent it equals Ids.view_pager, and the message carries that id's full resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static DotsTextPagerBinding inflate(@NonNull LayoutInflater inflater,
	                                           @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToParent false so that parent only supplies layout params, and the
		// explicit addView below attaches the view instead. When attachToParent is true, parent
		// must be non-null.
		View root = inflater.inflate(Layouts.dots_text_pager, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
