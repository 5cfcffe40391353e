/*
 * Binds a LinearLayout holding an hour text and a temperature text. It has no inflate method, so
 * callers inflate the view elsewhere and pass it to bind. bind throws NullPointerException naming
 * hour_text or temp_text if either is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.lifecycle.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding2 implements ViewBinding {
	@NonNull
	private final LinearLayout root;

	/**
	 * Same instance as root, because bind casts rootView to LinearLayout and stores it in both
	 * fields.
	 */
	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final TextView hourText;

	@NonNull
	public final TextView tempText;

	private TwoTextBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
	                        @NonNull TextView hourText, @NonNull TextView tempText) {
		this.root = rootView;
		this.contentLayout = contentLayout;
		this.hourText = hourText;
		this.tempText = tempText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static TwoTextBinding2 bind(@NonNull View rootView) {
		// Stops at the first missing child view and reports its id below.
		int id;
		missingId:
		{
			// This cast runs before either lookup, so a root of another type throws
			// ClassCastException before any missing-view check.
			LinearLayout contentLayout = (LinearLayout) rootView;

			id = Ids.hour_text;
			TextView hourText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (hourText == null) {
				break missingId;
			}

			id = Ids.temp_text;
			TextView tempText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tempText == null) {
				break missingId;
			}

			return new TwoTextBinding2((LinearLayout) rootView, contentLayout, hourText, tempText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
