/*
 * Wraps the list_toolbar layout, a LinearLayout holding a toolbar, a RecyclerView and two image
 * icons, in a binding with final public fields. inflate builds the layout and delegates to bind.
 * bind looks up four child ids, throws NullPointerException naming the first absent one, and
 * otherwise constructs the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListToolbarBinding implements ViewBinding {
	@NonNull
	private final LinearLayout root;

	/**
	 * Filled from the view with id action_button, which bind passes to the constructor as
	 * actionButton.
	 */
	@NonNull
	public final AppCompatImageView rightIcon;

	/**
	 * Filled from the view with id left_button; list below comes from the view with id
	 * recycler_view.
	 */
	@NonNull
	public final AppCompatImageView leftIcon;

	@NonNull
	public final RecyclerView list;

	@NonNull
	public final Toolbar toolbar;

	private ListToolbarBinding(@NonNull LinearLayout rootView,
	                           @NonNull AppCompatImageView actionButton,
	                           @NonNull AppCompatImageView leftButton,
	                           @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
		this.root = rootView;
		this.rightIcon = actionButton;
		this.leftIcon = leftButton;
		this.list = recyclerView;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static ListToolbarBinding bind(@NonNull View rootView) {
		// Stops at the first missing child view and reports its id below.
		int id;
		missingId:
		{
			// action_button is checked first and toolbar last, so when several are absent the
			// earliest in this order is the one named in the exception.
			id = Ids.action_button;
			AppCompatImageView actionButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = Ids.left_button;
			AppCompatImageView leftButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (leftButton == null) {
				break missingId;
			}

			id = Ids.recycler_view;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = Ids.toolbar;
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			return new ListToolbarBinding((LinearLayout) rootView, actionButton, leftButton,
					recyclerView, toolbar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater,
	                                         @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated unattached so that parent only contributes layout params; parent must be
		// non-null if attachToParent is true, since addView is called on it.
		View root = inflater.inflate(Layouts.list_toolbar, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
