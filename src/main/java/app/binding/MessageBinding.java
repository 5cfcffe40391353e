/*
 * Binds the message layout, a LinearLayout root with one required TextView, textTime. inflate
 * creates the layout, and bind fetches the child, throwing NullPointerException with the id's
 * resource name when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageBinding implements ViewBinding {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final TextView textTime;

	private MessageBinding(@NonNull LinearLayout rootView, @NonNull TextView textTime) {
		this.root = rootView;
		this.textTime = textTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static MessageBinding bind(@NonNull View rootView) {
		// With a single lookup no labeled block is needed, so the failure is thrown inline. The
		// root cast happens only after the child is found.
		int id = Ids.text_time;
		TextView textTime = (TextView) ViewBindings.findChildViewById(rootView, id);
		if (textTime == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		return new MessageBinding((LinearLayout) rootView, textTime);
	}

	@NonNull
	public static MessageBinding inflate(@NonNull LayoutInflater inflater,
	                                     @Nullable ViewGroup parent, boolean attachToParent) {
		// parent must be non-null when attachToParent is true, because the view is attached
		// through parent.addView.
		View root = inflater.inflate(Layouts.message, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
