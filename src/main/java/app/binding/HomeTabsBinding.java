/*
 * Wraps one inflated tab strip: a linear root holding four custom tab items that must all be
 * present. inflate builds the view tree from its layout resource and hands it to bind. bind casts
 * the root, looks up each tab by ID in a fixed order, and either returns a binding with all five
 * references or throws naming the first ID it could not find. The instance only holds view
 * references and never creates or changes views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.custom.home_tab_layout.ItemHomeTabLayout;

public final class HomeTabsBinding implements ViewBinding {

    /**
     * Points to the same view as tabsLayout, because bind passes the root in for both.
     */
    private final LinearLayoutCompat rootView;

    @NonNull public final ItemHomeTabLayout firstTab;

    @NonNull public final ItemHomeTabLayout secondTab;

    @NonNull public final ItemHomeTabLayout thirdTab;

    @NonNull public final ItemHomeTabLayout fourthTab;

    @NonNull public final LinearLayoutCompat tabsLayout;

    private HomeTabsBinding(LinearLayoutCompat rootView, LinearLayoutCompat tabsLayout,
                            ItemHomeTabLayout firstTab, ItemHomeTabLayout secondTab, ItemHomeTabLayout thirdTab,
                            ItemHomeTabLayout fourthTab) {
        this.rootView = rootView;
        this.tabsLayout = tabsLayout;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTabsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to that lookup.
        // For example, if the first two tabs are found but thirdTab is not, control skips the
        // constructor and the exception names the resource for Ids.thirdTab.
        missingId: {
            // The root is itself the tab container, so no lookup is needed. A root of another type
            // fails here with ClassCastException rather than the missing-ID error.
            LinearLayoutCompat tabsLayout = (LinearLayoutCompat) rootView;

            id = Ids.firstTab;
            ItemHomeTabLayout firstTab = (ItemHomeTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstTab == null) {
                break missingId;
            }

            id = Ids.secondTab;
            ItemHomeTabLayout secondTab = (ItemHomeTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondTab == null) {
                break missingId;
            }

            id = Ids.thirdTab;
            ItemHomeTabLayout thirdTab = (ItemHomeTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdTab == null) {
                break missingId;
            }

            id = Ids.fourthTab;
            ItemHomeTabLayout fourthTab = (ItemHomeTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthTab == null) {
                break missingId;
            }

            return new HomeTabsBinding((LinearLayoutCompat) rootView, tabsLayout, firstTab, secondTab, thirdTab,
                    fourthTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params. The addView
        // below does the attaching, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(Layouts.homeTabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
