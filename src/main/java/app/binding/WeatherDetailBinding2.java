/*
 * Binds the weather_detail2 layout: a ConstraintLayout with three icons, three panels, a page
 * indicator, a progress bar, five texts, a card and a ViewPager3 pager. inflate creates the view
 * unattached and calls bind, which resolves sixteen child ids in a fixed order and throws
 * NullPointerException naming the first one absent. Only a full match reaches the private
 * constructor, which copies each view into a final public field. Field names and ids differ for
 * several fields, so the id used in bind shows which view each field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obralix.customviews.viewpager3.indicator.TohIndicator;
import com.obralix.customviews.viewpager3.widget.ViewPager3;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherDetailBinding2 implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	/**
	 * Filled from the view with id left_icon.
	 */
	@NonNull
	public final AppCompatImageView iconOne;

	/**
	 * Filled from the view with id center_icon.
	 */
	@NonNull
	public final AppCompatImageView ivGiftAds;

	/**
	 * Filled from right_icon.
	 */
	@NonNull
	public final AppCompatImageView iconThree;

	/**
	 * panelOne comes from info_panel, weatherInfoLayout from weather_info_layout and panelThree
	 * from action_panel.
	 */
	@NonNull
	public final LinearLayout panelOne;

	@NonNull
	public final LinearLayout weatherInfoLayout;

	@NonNull
	public final LinearLayout panelThree;

	/**
	 * Filled from page_indicator through the constructor parameter pageIndicator.
	 */
	@NonNull
	public final TohIndicator indicator;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView label;

	/**
	 * Filled from the view with id status_text.
	 */
	@NonNull
	public final AppCompatTextView tvLockScreen;

	@NonNull
	public final TextView temperatureText;

	/**
	 * Filled from date_text; lowText below comes from city_text and temperatureText from
	 * temp_text.
	 */
	@NonNull
	public final TextView highText;

	@NonNull
	public final AppCompatTextView lowText;

	@NonNull
	public final CardView card;

	@NonNull
	public final ViewPager3 pager;

	/**
	 * Arguments are positional and many share a type, so swapping two AppCompatImageView or
	 * TextView arguments at the call in bind would still compile and would put views in the wrong
	 * fields.
	 */
	private WeatherDetailBinding2(@NonNull ConstraintLayout rootView,
	                              @NonNull AppCompatImageView iconOne,
	                              @NonNull AppCompatImageView ivGiftAds,
	                              @NonNull AppCompatImageView iconThree,
	                              @NonNull LinearLayout panelOne,
	                              @NonNull LinearLayout weatherInfoLayout,
	                              @NonNull LinearLayout panelThree,
	                              @NonNull TohIndicator pageIndicator, @NonNull ProgressBar progressBar,
	                              @NonNull TextView titleText, @NonNull TextView label,
	                              @NonNull AppCompatTextView tvLockScreen, @NonNull TextView temperatureText,
	                              @NonNull TextView highText, @NonNull AppCompatTextView lowText,
	                              @NonNull CardView card, @NonNull ViewPager3 pager) {
		// Each field is assigned from the parameter of the same name except indicator, which takes
		// pageIndicator.
		this.root = rootView;
		this.iconOne = iconOne;
		this.ivGiftAds = ivGiftAds;
		this.iconThree = iconThree;
		this.panelOne = panelOne;
		this.weatherInfoLayout = weatherInfoLayout;
		this.panelThree = panelThree;
		this.indicator = pageIndicator;
		this.progressBar = progressBar;
		this.titleText = titleText;
		this.label = label;
		this.tvLockScreen = tvLockScreen;
		this.temperatureText = temperatureText;
		this.highText = highText;
		this.lowText = lowText;
		this.card = card;
		this.pager = pager;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static WeatherDetailBinding2 bind(@NonNull View rootView) {
		// Stops at the first missing child view and reports its id below.
		int id;
		missingId:
		{
			// The order of these lookups decides which id is reported when several views are
			// missing: left_icon (iconOne) is checked first and pager last. Each cast assumes the view under
			// that id has this type. A different type throws ClassCastException rather than the
			// missing-view error.
			id = Ids.left_icon;
			AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (iconOne == null) {
				break missingId;
			}

			id = Ids.center_icon;
			AppCompatImageView ivGiftAds = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivGiftAds == null) {
				break missingId;
			}

			id = Ids.right_icon;
			AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (iconThree == null) {
				break missingId;
			}

			id = Ids.info_panel;
			LinearLayout panelOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (panelOne == null) {
				break missingId;
			}

			id = Ids.weather_info_layout;
			LinearLayout weatherInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (weatherInfoLayout == null) {
				break missingId;
			}

			id = Ids.action_panel;
			LinearLayout panelThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (panelThree == null) {
				break missingId;
			}

			id = Ids.page_indicator;
			TohIndicator pageIndicator = (TohIndicator) ViewBindings.findChildViewById(rootView, id);
			if (pageIndicator == null) {
				break missingId;
			}

			id = Ids.progress_bar;
			ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			// title_text and label use plain TextView casts, so any TextView subclass placed under
			// those ids in the layout is accepted.
			id = Ids.title_text;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = Ids.label;
			TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (label == null) {
				break missingId;
			}

			// tvLockScreen and lowText are typed AppCompatTextView, while the other texts are plain
			// TextView. Changing either type in the layout means changing the cast and field here
			// too.
			id = Ids.status_text;
			AppCompatTextView tvLockScreen = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvLockScreen == null) {
				break missingId;
			}

			// Ids.temp_text is also used by TwoTextBinding2 for tempText; lookups stay within each
			// binding's own root, so the two do not interfere.
			id = Ids.temp_text;
			TextView temperatureText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (temperatureText == null) {
				break missingId;
			}

			id = Ids.date_text;
			TextView highText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (highText == null) {
				break missingId;
			}

			id = Ids.city_text;
			AppCompatTextView lowText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (lowText == null) {
				break missingId;
			}

			id = Ids.card;
			CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
			if (card == null) {
				break missingId;
			}

			// pager is the last lookup, so it is reported only when all fifteen earlier views are
			// present.
			id = Ids.pager;
			ViewPager3 pager = (ViewPager3) ViewBindings.findChildViewById(rootView, id);
			if (pager == null) {
				break missingId;
			}

			// The root cast runs only after all sixteen lookups succeed, so a root of another type
			// that also lacks a child reports the missing id first.
			return new WeatherDetailBinding2((ConstraintLayout) rootView, iconOne, ivGiftAds,
					iconThree, panelOne, weatherInfoLayout, panelThree, pageIndicator, progressBar,
					titleText, label, tvLockScreen, temperatureText, highText, lowText, card, pager);
		}
		// id holds the id of the first missing view. For example, it is Ids.card if every view up
		// to lowText was found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static WeatherDetailBinding2 inflate(@NonNull LayoutInflater inflater,
	                                            @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated with attachToParent false so that parent only shapes layout params; addView
		// then attaches the view, which needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(Layouts.weather_detail2, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
