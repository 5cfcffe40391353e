/*
 * Binds a section block: a linear root with a divider, two inner sections and a title text. Only
 * bind is offered, so the caller must supply an already inflated view. bind checks the divider,
 * then each section, then the title, and throws with the resource name of the first ID not found.
 * The root serves both as the returned root and as contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;

public final class ItemSectionBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull public final View divider;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final LinearLayoutCompat firstSection;

    @NonNull public final LinearLayoutCompat secondSection;

    @NonNull public final AppCompatTextView titleText;

    private ItemSectionBinding(LinearLayout rootView, View divider, LinearLayout contentLayout,
                               LinearLayoutCompat firstSection, LinearLayoutCompat secondSection,
                               AppCompatTextView titleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = Ids.divider;
            // The divider is kept as a plain View, so a view of any type carrying this ID passes.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // This cast sits between lookups. A non-LinearLayout root raises ClassCastException
            // only after the divider was found; if the divider is missing, the missing-ID error
            // comes first.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = Ids.firstSection;
            LinearLayoutCompat firstSection = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (firstSection == null) {
                break missingId;
            }

            id = Ids.secondSection;
            LinearLayoutCompat secondSection = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }

            // The title is looked up under Ids.sectionTitleText, the ID the layout must give its
            // title view.
            id = Ids.sectionTitleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemSectionBinding((LinearLayout) rootView, divider, contentLayout, firstSection, secondSection,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
