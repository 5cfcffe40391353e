/*
 * Binds the location search screen. It is a relative root holding a search field with mode and
 * clear icons, a header, a progress indicator, two recycler lists, a card with a title, a frame
 * for a suggested location, a message text and a custom ad view. bind looks up twelve child IDs in
 * a fixed order and throws with the resource name of the first one missing. Only after all are
 * found is the root cast and every reference stored. inflate builds the screen from its layout and
 * passes the root to bind, adding it to a parent only when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.custom.EmptyAdView;

public final class WeatherSearchBinding implements ViewBinding {

    private final RelativeLayout rootView;

    @NonNull public final EmptyAdView emptyAdView;

    @NonNull public final CardView cardPopular;

    /**
     * Filled from the view found under Ids.container.
     */
    @NonNull public final FrameLayout frSuggestedLocation;

    @NonNull public final AppCompatImageView ivClearText;

    @NonNull public final LinearLayoutCompat headerLayout;

    @NonNull public final AppCompatEditText etSearch;

    /**
     * Filled from the image view found under Ids.searchIcon.
     */
    @NonNull public final AppCompatImageView rivSearchMode;

    @NonNull public final TextView tvFindLocation;

    @NonNull public final ProgressBar loadingView;

    /**
     * Bound from Ids.recyclerView, while rvPopular comes from Ids.itemList. Both are RecyclerView,
     * so swapping those IDs in the layout would swap the two lists without any error.
     */
    @NonNull public final RecyclerView rvItems;

    @NonNull public final AppCompatTextView tvPopularTitle;

    @NonNull public final RecyclerView rvPopular;

    /**
     * Parameter order follows the lookup order in bind, not field order, and most parameter names
     * differ from the fields they fill. For example, container goes to frSuggestedLocation and
     * messageText goes to tvFindLocation.
     */
    private WeatherSearchBinding(RelativeLayout rootView, CardView cardView, EmptyAdView adView,
                                 AppCompatEditText searchInput, FrameLayout container, AppCompatImageView searchIcon,
                                 AppCompatImageView clearIcon, LinearLayoutCompat headerLayout, ProgressBar progressBar,
                                 RecyclerView recyclerView, RecyclerView suggestionList, AppCompatTextView titleText,
                                 TextView messageText) {
        this.rootView = rootView;
        this.cardPopular = cardView;
        this.emptyAdView = adView;
        this.etSearch = searchInput;
        this.frSuggestedLocation = container;
        this.rivSearchMode = searchIcon;
        this.ivClearText = clearIcon;
        this.headerLayout = headerLayout;
        this.loadingView = progressBar;
        this.rvItems = recyclerView;
        this.rvPopular = suggestionList;
        this.tvPopularTitle = titleText;
        this.tvFindLocation = messageText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherSearchBinding bind(@NonNull View rootView) {
        int id;
        // Suppose the card, ad view and search input are found but no child has Ids.container. The
        // break then leaves id equal to Ids.container, the exception names that resource, and the
        // eight later IDs are never searched.
        missingId: {
            id = Ids.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = Ids.adView;
            // The cast expects an EmptyAdView at this ID. Another view type carrying the same ID
            // raises ClassCastException instead of the missing-ID error.
            EmptyAdView adView = (EmptyAdView) ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = Ids.searchInput;
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = Ids.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = Ids.searchIcon;
            AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = Ids.clearIcon;
            AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = Ids.headerLayout;
            LinearLayoutCompat headerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = Ids.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = Ids.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Ids.itemList;
            RecyclerView suggestionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (suggestionList == null) {
                break missingId;
            }

            // The title and message use search-prefixed IDs, which the layout must keep on these
            // two views.
            id = Ids.searchTitleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Ids.searchMessageText;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed, so any missing child is
            // reported before a wrong root type.
            return new WeatherSearchBinding((RelativeLayout) rootView, cardView, adView, searchInput, container,
                    searchIcon, clearIcon, headerLayout, progressBar, recyclerView, suggestionList, titleText,
                    messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WeatherSearchBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The addView below does the attaching, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(Layouts.weatherSearch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
