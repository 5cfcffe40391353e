/*
 * Binds the radio_item layout, a ConstraintLayout row with a thumbnail, a name, a radio button, an
 * arrow and an options container. inflate creates the row unattached and calls bind. bind resolves
 * five child ids and throws NullPointerException naming the first missing one; on success the
 * private constructor stores each view in a final public field. itemLayout is the root itself
 * rather than a child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ShapeableImageView thumbnailImage;

	@NonNull
	public final AppCompatImageView arrowImage;

	@NonNull
	public final LinearLayoutCompat optionsLayout;

	@NonNull
	public final RadioButton radioButton;

	/**
	 * Refers to the same ConstraintLayout instance as getRoot(), since bind assigns rootView to it
	 * directly.
	 */
	@NonNull
	public final ConstraintLayout itemLayout;

	@NonNull
	public final TextView nameText;

	private RadioItemBinding(@NonNull ConstraintLayout rootView,
	                         @NonNull ShapeableImageView thumbnailImage,
	                         @NonNull AppCompatImageView arrowImage,
	                         @NonNull LinearLayoutCompat optionsLayout,
	                         @NonNull RadioButton radioButton, @NonNull ConstraintLayout itemLayout,
	                         @NonNull TextView nameText) {
		this.root = rootView;
		this.thumbnailImage = thumbnailImage;
		this.arrowImage = arrowImage;
		this.optionsLayout = optionsLayout;
		this.radioButton = radioButton;
		this.itemLayout = itemLayout;
		this.nameText = nameText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static RadioItemBinding bind(@NonNull View rootView) {
		// Stops at the first missing child view and reports its id below.
		int id;
		missingId:
		{
			id = Ids.thumbnail_image;
			ShapeableImageView thumbnailImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
			if (thumbnailImage == null) {
				break missingId;
			}

			id = Ids.arrow_image;
			AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (arrowImage == null) {
				break missingId;
			}

			id = Ids.options_layout;
			LinearLayoutCompat optionsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
			if (optionsLayout == null) {
				break missingId;
			}

			id = Ids.radio_button;
			RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
			if (radioButton == null) {
				break missingId;
			}

			// No lookup happens here, because the root doubles as itemLayout. The cast sits
			// between two lookups, so a root that is not a ConstraintLayout throws
			// ClassCastException only after thumbnail_image through radio_button have been found.
			ConstraintLayout itemLayout = (ConstraintLayout) rootView;

			id = Ids.name_text;
			TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (nameText == null) {
				break missingId;
			}

			return new RadioItemBinding((ConstraintLayout) rootView, thumbnailImage, arrowImage,
					optionsLayout, radioButton, itemLayout, nameText);
		}
		// Reached only through break; for instance, if name_text is the sole missing view, id
		// equals Ids.name_text here.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
	                                       @Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching through addView instead of through the inflater means parent must be non-null
		// whenever attachToParent is true. The returned binding is the same whether or not the
		// view was attached.
		View root = inflater.inflate(Layouts.radio_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
