/*
 * Binds the main content layout, whose FrameLayout root holds a more button, an ad placeholder, a
 * content container, a horizontal list and two included sub-layouts. bind looks up six ids one
 * after another and leaves the labeled block on the first null. The two included roots are handed
 * to their own binding classes' bind methods, and the resulting bindings are stored instead of the
 * raw views. Reaching the end of the block without returning means an id was not found, and its
 * resource name goes into a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.customviews.viewpager3.HorizontalRecyclerview;
import com.obralix.weather.ui.custom.EmptyAdView;
import com.obralix.weather.ui.view.CommonMoreButtonView;

public final class MainContentBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Named btMore while the constructor parameter is moreButton; both refer to the same view.
     */
    public final CommonMoreButtonView btMore;
    public final EmptyAdView adView;
    /**
     * Holds the binding produced for the included header view, so its children are reached through
     * this object rather than through a raw view.
     */
    public final IncludedHeaderBinding includedHeader;
    public final LinearLayoutCompat contentLayout;
    /** Danh sách cuộn ngang */
    public final HorizontalRecyclerview recyclerView;
    public final IncludedBannerBinding includedBanner;
    private MainContentBinding(FrameLayout rootView, CommonMoreButtonView moreButton,
            EmptyAdView adView, IncludedHeaderBinding includedHeader,
            LinearLayoutCompat contentLayout, HorizontalRecyclerview recyclerView,
            IncludedBannerBinding includedBanner) {
        this.rootView = rootView;
        this.btMore = moreButton;
        this.adView = adView;
        this.includedHeader = includedHeader;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.includedBanner = includedBanner;
    }
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
    /**
     * With attachToParent true the parent must be non-null, because the root is added with addView
     * after inflating with attachment off.
     */
    public static MainContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.mainContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static MainContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.mainMoreButton;
            CommonMoreButtonView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = Ids.emptyAdView;
            EmptyAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            id = Ids.includedHeader;
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it throws
            // surfaces before contentLayout, the list or the banner are searched.
            IncludedHeaderBinding includedHeader_binding = IncludedHeaderBinding.bind(includedHeader);
            id = Ids.mainContentLayout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = Ids.horizontalRecyclerView;
            HorizontalRecyclerview recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = Ids.includedBanner;
            View includedBanner = ViewBindings.findChildViewById(rootView, id);
            if (includedBanner == null) {
                break missingId;
            }
            IncludedBannerBinding includedBanner_binding = IncludedBannerBinding.bind(includedBanner);
            return new MainContentBinding((FrameLayout) rootView, moreButton, adView,
                    includedHeader_binding, contentLayout, recyclerView, includedBanner_binding);
        }
        // id still holds the last value assigned, which is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
