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

/**
 * Holds sixteen child views of Layouts.weather_detail2 plus the ConstraintLayout root. Each one is
 * checked in bind, so none is null after construction.
 */
public final class WeatherDetailBinding2 implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final AppCompatImageView leftIcon;

	@NonNull
	public final AppCompatImageView centerIcon;

	@NonNull
	public final AppCompatImageView rightIcon;

	@NonNull
	public final LinearLayout infoPanel;

	@NonNull
	public final LinearLayout weatherInfoLayout;

	@NonNull
	public final LinearLayout actionPanel;

	@NonNull
	public final TohIndicator indicator;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView label;

	@NonNull
	public final AppCompatTextView statusText;

	@NonNull
	public final TextView tempText;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final AppCompatTextView cityText;

	@NonNull
	public final CardView card;

	@NonNull
	public final ViewPager3 pager;

	private WeatherDetailBinding2(@NonNull ConstraintLayout rootView,
	                              @NonNull AppCompatImageView leftIcon,
	                              @NonNull AppCompatImageView centerIcon,
	                              @NonNull AppCompatImageView rightIcon,
	                              @NonNull LinearLayout infoPanel,
	                              @NonNull LinearLayout weatherInfoLayout,
	                              @NonNull LinearLayout actionPanel,
	                              @NonNull TohIndicator pageIndicator, @NonNull ProgressBar progressBar,
	                              @NonNull TextView titleText, @NonNull TextView label,
	                              @NonNull AppCompatTextView statusText, @NonNull TextView tempText,
	                              @NonNull TextView dateText, @NonNull AppCompatTextView cityText,
	                              @NonNull CardView card, @NonNull ViewPager3 pager) {
		this.root = rootView;
		this.leftIcon = leftIcon;
		this.centerIcon = centerIcon;
		this.rightIcon = rightIcon;
		this.infoPanel = infoPanel;
		this.weatherInfoLayout = weatherInfoLayout;
		this.actionPanel = actionPanel;
		this.indicator = pageIndicator;
		this.progressBar = progressBar;
		this.titleText = titleText;
		this.label = label;
		this.statusText = statusText;
		this.tempText = tempText;
		this.dateText = dateText;
		this.cityText = cityText;
		this.card = card;
		this.pager = pager;
	}

	/**
	 * Returns the root given to bind.
	 */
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
			// missing: left_icon is checked first and pager last. Each cast assumes the view under
			// that id has this type. A different type throws ClassCastException rather than the
			// missing-view error.
			id = Ids.left_icon;
			AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (leftIcon == null) {
				break missingId;
			}

			id = Ids.center_icon;
			AppCompatImageView centerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (centerIcon == null) {
				break missingId;
			}

			id = Ids.right_icon;
			AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (rightIcon == null) {
				break missingId;
			}

			id = Ids.info_panel;
			LinearLayout infoPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (infoPanel == null) {
				break missingId;
			}

			id = Ids.weather_info_layout;
			LinearLayout weatherInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (weatherInfoLayout == null) {
				break missingId;
			}

			id = Ids.action_panel;
			LinearLayout actionPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (actionPanel == null) {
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

			// statusText and cityText are typed AppCompatTextView, while the other texts are plain
			// TextView. Changing either type in the layout means changing the cast and field here
			// too.
			id = Ids.status_text;
			AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (statusText == null) {
				break missingId;
			}

			id = Ids.temp_text;
			TextView tempText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tempText == null) {
				break missingId;
			}

			id = Ids.date_text;
			TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (dateText == null) {
				break missingId;
			}

			id = Ids.city_text;
			AppCompatTextView cityText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (cityText == null) {
				break missingId;
			}

			id = Ids.card;
			CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
			if (card == null) {
				break missingId;
			}

			id = Ids.pager;
			ViewPager3 pager = (ViewPager3) ViewBindings.findChildViewById(rootView, id);
			if (pager == null) {
				break missingId;
			}

			// rootView must be a ConstraintLayout. This cast runs only after all sixteen lookups
			// succeeded.
			return new WeatherDetailBinding2((ConstraintLayout) rootView, leftIcon, centerIcon,
					rightIcon, infoPanel, weatherInfoLayout, actionPanel, pageIndicator, progressBar,
					titleText, label, statusText, tempText, dateText, cityText, card, pager);
		}
		// id holds the id of the first missing view. For example, it is Ids.card if every view up
		// to cityText was found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static WeatherDetailBinding2 inflate(@NonNull LayoutInflater inflater,
	                                            @Nullable ViewGroup parent, boolean attachToParent) {
		// The view is inflated without attaching, so it is added below only on request.
		View root = inflater.inflate(Layouts.weather_detail2, parent, false);
		// When attachToParent is true, parent must not be null. Attachment happens before bind, so
		// a failed bind leaves the view in parent.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
