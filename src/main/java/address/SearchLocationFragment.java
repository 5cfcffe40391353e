/*
 * Location search screen. Typed text is debounced and submitted to a SearchViewModel, whose three
 * LiveData streams (search state, address suggestions, famous cities) drive a loading view, a
 * results list, a popular-cities card, a find-location link and an empty-state ad. Picking a
 * suggestion or popular city saves it through the view model; an already-active address is
 * returned at once, otherwise an AddressDialog is created whose callback returns it. Results go
 * out as fragment result search_location_result with address_id, followed by a back dispatch. One
 * main-thread Handler carries both debounced searches and delayed progress updates, cleared on
 * each edit and in onDestroy.
 */
package address;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obralix.weather.ui.custom.EmptyAdView;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.FamousCity;
import com.obralix.weathersdk.models.search.AddressComponent;

import address.AddressDialog;
import app.analytics.FirebaseEvents;
import app.analytics.SearchLocationScreenEvent;
import app.dialog.TrackedFragment;
import app.notification.AppUtils;
import app.binding.WeatherSearchBinding;
import decoration.ListDividerDecoration;
import app.util.ViewKt;
import popular.PopularCityAdapter;
import app.lifecycle.DrawableIds;
import app.lifecycle.Ids;
import app.lifecycle.StringRes;
import app.location.ui.LocationSuggestionFragment;
import utils.NetworkUtils2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The AddressSelectionListener callback is onAddressSelected; setupRecyclerViews passes this
 * fragment to the AddressAdapter it creates.
 */
public final class SearchLocationFragment extends TrackedFragment implements AddressSelectionListener {

    /**
     * Shared factory; the DefaultConstructorMarker argument is ignored and only reaches the
     * private constructor.
     */
    public static final SearchLocationFactory FACTORY = new SearchLocationFactory(null);

    public static final class SearchLocationFactory {

        private SearchLocationFactory() {
        }

        public SearchLocationFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The flag is stored in the arguments bundle, which fragments keep across recreation;
         * handleSuggestedLocationArgument reads it back after the view is created.
         */
        public SearchLocationFragment newInstance(boolean suggestLocation) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_SUGGEST_LOCATION", suggestLocation);
            SearchLocationFragment fragment = new SearchLocationFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Bit 1 of the mask means the caller left the flag out, so it becomes false: mask 1 with
         * true still yields false, while mask 0 keeps the given value.
         */
        public static SearchLocationFragment newInstance$default(SearchLocationFactory searchLocationFactory, boolean suggestLocation, int mask, Object marker) {
            if ((mask & 1) != 0) {
                suggestLocation = false;
            }
            return searchLocationFactory.newInstance(suggestLocation);
        }
    }

    private final String TAG = SearchLocationFragment.class.getSimpleName();
    /**
     * Lazily resolved SearchViewModel; the first read needs an attached context because the
     * factory calls requireContext.
     */
    private final Lazy viewModel;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Token attached to progress posts, so they can be cancelled separately from the debounced
     * search posts on the same handler.
     */
    private final Object progressToken = new Object();
    /**
     * Text of the last explicit search (editor action or button); SuggestionsObserver compares it
     * with each result's string to decide the find-location link.
     */
    private String lastQuery = "";
    private WeatherSearchBinding binding;
    private AddressAdapter suggestionAdapter;
    private PopularCityAdapter popularAdapter;
    /**
     * Most recent dialog built by showAddressDialog; popular-city taps are ignored while it is
     * showing.
     */
    private AddressDialog addressDialog;

    public SearchLocationFragment() {
        // Runs only when the view model is first created, so requireContext is called then and
        // throws if the fragment is not attached.
        Function0<ViewModelProvider.Factory> factoryProvider = () -> new ViewModelFactory(requireContext());
        // The owner chain resolves to this fragment itself; NONE skips locking, so the lazy has to
        // be read from a single thread, here the main thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(new ParentFragmentProvider(this)));
        // Store and extras providers share ownerLazy so both come from the same owner; extras get
        // no explicit provider and fall back to the owner's defaults.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy), factoryProvider);
    }

    /**
     * Static accessors that let the inner callback classes and sibling classes in the package
     * reach this fragment's private state and methods.
     */
    public static final AddressAdapter getSuggestionAdapter(SearchLocationFragment searchLocationFragment) {
        return searchLocationFragment.suggestionAdapter;
    }

    public static final WeatherSearchBinding getBinding(SearchLocationFragment searchLocationFragment) {
        return searchLocationFragment.binding;
    }

    public static final AddressDialog getAddressDialog(SearchLocationFragment searchLocationFragment) {
        return searchLocationFragment.addressDialog;
    }

    public static final String getLastQuery(SearchLocationFragment searchLocationFragment) {
        return searchLocationFragment.lastQuery;
    }

    public static final Handler getMainHandler(SearchLocationFragment searchLocationFragment) {
        return searchLocationFragment.mainHandler;
    }

    public static final SearchViewModel getSearchViewModelOf(SearchLocationFragment searchLocationFragment) {
        return searchLocationFragment.getSearchViewModel();
    }

    public static final void dispatchAddressResult(SearchLocationFragment searchLocationFragment, Long addressId) {
        searchLocationFragment.finishWithAddress(addressId);
    }

    public static final void applyLoadingState(SearchLocationFragment searchLocationFragment, boolean visible) {
        searchLocationFragment.postProgressVisibility(visible);
    }

    public static final void applyResultsState(SearchLocationFragment searchLocationFragment, boolean hasQuery) {
        searchLocationFragment.updateResultsVisibility(hasQuery);
    }

    public static final void openAddressDialog(SearchLocationFragment searchLocationFragment, Address address) {
        searchLocationFragment.showAddressDialog(address);
    }

    public static final void applyPopularCities(SearchLocationFragment searchLocationFragment, List list) {
        searchLocationFragment.updatePopularList(list);
    }

    @Override
    public String getScreenName() {
        return "searchLocationScreen";
    }

    /**
     * Only a true flag embeds the suggestion fragment and listens for its result. The listener is
     * bound to the view lifecycle, so it is removed along with the view.
     */
    private final void handleSuggestedLocationArgument() {
        Bundle bundle = getArguments();
        if (bundle == null || !bundle.getBoolean("EXTRA_SUGGEST_LOCATION")) {
            return;
        }
        FragmentUtils.add(getChildFragmentManager(), LocationSuggestionFragment.FACTORY.newInstance(), Ids.suggestionContainer, false, false);
        getChildFragmentManager().setFragmentResultListener("suggested_location_result", getViewLifecycleOwner(), (key, result) -> onSuggestedLocationResult(SearchLocationFragment.this, key, result));
    }

    /**
     * Only a key that both has this hash code and equals the expected string proceeds. A missing
     * address_id yields -1, which is still sent because the boxed value is never null: an empty
     * bundle sends address_id -1. Back is then dispatched to leave the screen.
     */
    private static final void onSuggestedLocationResult(SearchLocationFragment this$0, String requestKey, Bundle bundle) {
        OnBackPressedDispatcher dispatcher;
        if (requestKey.hashCode() == -2095555893 && requestKey.equals("suggested_location_result")) {
            this$0.setResultAddressId(Long.valueOf(bundle.getLong("address_id", -1L)));
            ComponentActivity activity = this$0.getActivity();
            if (activity == null || (dispatcher = activity.getOnBackPressedDispatcher()) == null) {
                return;
            }
            dispatcher.onBackPressed();
        }
    }

    /**
     * Recording the query as lastQuery before searching means results whose string equals this
     * text do not show the find-location link.
     */
    private final void search(String query) {
        lastQuery = query;
        getSearchViewModel().search(query);
    }

    private final SearchViewModel getSearchViewModel() {
        return (SearchViewModel) this.viewModel.getValue();
    }

    @Override
    public void onAddressSelected(AddressComponent addressComponent) {
        FirebaseEvents.logEvent$default(SearchLocationScreenEvent.SEARCH_LOCATION_ITEM_RESULT, null, 2, null);
        getSearchViewModel().saveAddress(addressComponent, new AddressSelectObserver());
    }

    /**
     * Has to run after setupRecyclerViews, which creates popularAdapter; before that no click
     * listener would be set.
     */
    private final void bindPopularLocations() {
        PopularCityAdapter adapter = this.popularAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new PopularCityClickObserver());
        }
    }

    /**
     * Relies on the binding made in onCreateView. The results list gets a divider and an
     * AddressAdapter built with this fragment. The popular adapter is created even without a
     * binding, so bindPopularLocations still has a target.
     */
    private final void setupRecyclerViews() {
        RecyclerView recyclerView;
        WeatherSearchBinding searchBinding = this.binding;
        if (searchBinding != null && (recyclerView = searchBinding.rvItems) != null) {
            recyclerView.addItemDecoration(new ListDividerDecoration(ContextCompat.getDrawable(recyclerView.getContext(), DrawableIds.divider)));
            AddressAdapter resultAdapter = new AddressAdapter(this);
            recyclerView.setAdapter(resultAdapter);
            this.suggestionAdapter = resultAdapter;
        }
        PopularCityAdapter cityAdapter = new PopularCityAdapter();
        this.popularAdapter = cityAdapter;
        WeatherSearchBinding currentBinding = this.binding;
        RecyclerView popularRecyclerView = currentBinding != null ? currentBinding.rvPopular : null;
        if (popularRecyclerView != null) {
            popularRecyclerView.setAdapter(cityAdapter);
        }
    }

    /**
     * All three streams are observed with the view lifecycle owner, so observers stop with the
     * view and are added again on each onViewCreated.
     */
    private final void observeViewModel() {
        getSearchViewModel().getSearchState().observe(getViewLifecycleOwner(), new ObserverAdapter(new VisibilityObserver()));
        getSearchViewModel().getAddressResult().observe(getViewLifecycleOwner(), new ObserverAdapter(new SuggestionsObserver()));
        getSearchViewModel().getFamousCities().observe(getViewLifecycleOwner(), new ObserverAdapter(new PopularCitiesObserver()));
    }

    /**
     * Returning true consumes the search action and hides the keyboard after searching; any other
     * action returns false and is left to default handling.
     */
    private static final boolean onSearchEditorAction(SearchLocationFragment this$0, WeatherSearchBinding searchBinding, TextView textView, int actionId, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            FirebaseEvents.logEvent$default(SearchLocationScreenEvent.SEARCH_LOCATION_FORCED_SEARCH, null, 2, null);
            this$0.search(String.valueOf(searchBinding.etSearch.getText()));
            KeyboardUtils.hideSoftInput(this$0.getActivity());
            return true;
        }
        return false;
    }

    /**
     * Runs 300 ms after view creation; the guard skips focusing if the fragment has lost its
     * context or been detached in the meantime.
     */
    private static final void focusSearchField(SearchLocationFragment this$0, WeatherSearchBinding searchBinding) {
        if (this$0.getContext() == null || this$0.isDetached()) {
            return;
        }
        searchBinding.etSearch.requestFocus();
        NetworkUtils2.showKeyboard(this$0.requireContext(), searchBinding.etSearch);
    }

    private static final void onForcedSearchClick(SearchLocationFragment this$0, WeatherSearchBinding searchBinding, View view) {
        FirebaseEvents.logEvent$default(SearchLocationScreenEvent.SEARCH_LOCATION_FORCED_SEARCH, null, 2, null);
        this$0.search(String.valueOf(searchBinding.etSearch.getText()));
    }

    /**
     * Same search as the search-mode button but logged as find mode; because search sets
     * lastQuery, later results whose string equals this text hide the link.
     */
    private static final void onFindModeClick(SearchLocationFragment this$0, WeatherSearchBinding searchBinding, View view) {
        FirebaseEvents.logEvent$default(SearchLocationScreenEvent.SEARCH_LOCATION_FIND_MODE, null, 2, null);
        this$0.search(String.valueOf(searchBinding.etSearch.getText()));
    }

    /**
     * With text present it only clears the field, and the text watcher then submits the empty
     * query without delay; with an already empty field it dispatches back instead.
     */
    private static final void onClearTextClick(WeatherSearchBinding searchBinding, SearchLocationFragment this$0, View view) {
        FirebaseEvents.logEvent$default(SearchLocationScreenEvent.SEARCH_LOCATION_CLEAR_TEXT_SEARCH, null, 2, null);
        CharSequence text = searchBinding.etSearch.getText();
        if (text != null && text.length() != 0) {
            searchBinding.etSearch.setText("");
            return;
        }
        ComponentActivity activity = this$0.getActivity();
        OnBackPressedDispatcher dispatcher = activity != null ? activity.getOnBackPressedDispatcher() : null;
        if (dispatcher == null) {
            return;
        }
        dispatcher.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        this.binding = WeatherSearchBinding.inflate(inflater, viewGroup, false);
        RelativeLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending debounced search and progress update so none of them runs after
        // destruction.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        EmptyAdView emptyAdView;
        // The ad is paused here and resumed in onResume; both return quietly when the binding or
        // ad view is missing.
        super.onPause();
        WeatherSearchBinding searchBinding = this.binding;
        if (searchBinding == null || (emptyAdView = searchBinding.emptyAdView) == null) {
            return;
        }
        emptyAdView.pauseAd();
    }

    @Override
    public void onResume() {
        EmptyAdView emptyAdView;
        super.onResume();
        ComponentActivity activity = getActivity();
        OnBackPressedDispatcher dispatcher = activity != null ? activity.getOnBackPressedDispatcher() : null;
        if (dispatcher != null) {
            // Registered with this fragment as lifecycle owner, so it is enabled only while the
            // fragment is at least started; when it handles back, it pops the activity's fragment
            // back stack.
            dispatcher.addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (getActivity() != null) {
                        FragmentUtils.pop(getActivity().getSupportFragmentManager());
                    }
                }
            });
        }
        WeatherSearchBinding searchBinding = this.binding;
        if (searchBinding == null || (emptyAdView = searchBinding.emptyAdView) == null) {
            return;
        }
        emptyAdView.resumeAd();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Adapters are created first so the observers and the popular-click listener wired below
        // find them in place.
        setupRecyclerViews();
        final WeatherSearchBinding searchBinding = this.binding;
        if (searchBinding != null) {
            TextView textView = searchBinding.etSearch;
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit first switches between the results and popular views, then
                    // cancels all pending handler posts, including any queued progress update.
                    if (editable != null) {
                        boolean hasQuery = editable.length() > 0;
                        SearchLocationFragment.applyResultsState(SearchLocationFragment.this, hasQuery);
                        SearchLocationFragment.getMainHandler(SearchLocationFragment.this).removeCallbacksAndMessages(null);
                        // Cleared text is submitted at once. Non-empty text waits 200 ms and
                        // restarts on each keystroke, so typing a, ab, abc within 200 ms submits
                        // only abc.
                        if (!hasQuery) {
                            SearchLocationFragment.getSearchViewModelOf(SearchLocationFragment.this).submitQuery(editable.toString());
                        } else {
                            // Debounce typing before querying
                            SearchLocationFragment.getMainHandler(SearchLocationFragment.this).postDelayed(new SearchRunnable(SearchLocationFragment.this, editable), 200L);
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            textView.setOnEditorActionListener((actionView, actionId, keyEvent) -> onSearchEditorAction(SearchLocationFragment.this, searchBinding, actionView, actionId, keyEvent));
            textView.postDelayed(() -> focusSearchField(SearchLocationFragment.this, searchBinding), 300L);
            searchBinding.rivSearchMode.setOnClickListener(v -> onForcedSearchClick(SearchLocationFragment.this, searchBinding, v));
            searchBinding.tvFindLocation.setOnClickListener(v -> onFindModeClick(SearchLocationFragment.this, searchBinding, v));
            searchBinding.ivClearText.setOnClickListener(v -> onClearTextClick(searchBinding, SearchLocationFragment.this, v));
        }
        handleSuggestedLocationArgument();
        observeViewModel();
        bindPopularLocations();
    }

    final class AddressSelectObserver extends Lambda implements Function1 {
        AddressSelectObserver() {
            super(1);
        }

        public final void handleAddressSelected(Address address) {
            // An active address is already added: a toast says so and its id is returned at once.
            // Otherwise the address dialog is created for it.
            if (address.getIsActive()) {
                ToastUtils.showShort(StringRes.locationAlreadyAdded);
                SearchLocationFragment.dispatchAddressResult(SearchLocationFragment.this, address.getId());
            } else {
                SearchLocationFragment.openAddressDialog(SearchLocationFragment.this, address);
            }
        }

        @Override
        public Object invoke(Object o) {
            handleAddressSelected((Address) o);
            return Unit.INSTANCE;
        }
    }

    final class PopularCityClickObserver extends Lambda implements Function1 {
        public PopularCityClickObserver() {
            super(1);
        }

        public final void handlePopularCity(FamousCity famousCity) {
            // Ignored when the app-wide click check refuses or while an address dialog is showing;
            // the analytics event is logged only after both checks pass.
            if (!AppUtils.instance.isClickAllowed()) {
                return;
            }
            AddressDialog dialog = SearchLocationFragment.getAddressDialog(SearchLocationFragment.this);
            if (dialog != null && dialog.isDialogShowing()) {
                return;
            }
            FirebaseEvents.logEvent$default(SearchLocationScreenEvent.SEARCH_LOCATION_ITEM_POPULAR_LOCATION, null, 2, null);
            // A city already selected is returned directly without saving; otherwise it is saved
            // and AddressClickHandler routes the saved Address.
            if (famousCity.getSelected()) {
                ToastUtils.showShort(StringRes.locationAlreadyAdded);
                SearchLocationFragment.dispatchAddressResult(SearchLocationFragment.this, famousCity.getId());
                return;
            }
            SearchViewModel searchViewModel = SearchLocationFragment.getSearchViewModelOf(SearchLocationFragment.this);
            SearchLocationFragment searchLocationFragment = SearchLocationFragment.this;
            searchViewModel.saveAddress(famousCity, new AddressClickHandler(searchLocationFragment));
        }

        @Override
        public Object invoke(Object famousCity) {
            handlePopularCity((FamousCity) famousCity);
            return Unit.INSTANCE;
        }
    }

    final class PopularCitiesObserver extends Lambda implements Function1 {
        public PopularCitiesObserver() {
            super(1);
        }

        public final void applyPopularCities(List<FamousCity> list) {
            // A null list is passed on as is; updatePopularList then leaves the adapter alone and
            // hides the popular section.
            SearchLocationFragment.applyPopularCities(SearchLocationFragment.this, list);
        }

        @Override
        public Object invoke(Object obj) {
            applyPopularCities((List) obj);
            return Unit.INSTANCE;
        }
    }

    final class SuggestionsObserver extends Lambda implements Function1 {
        SuggestionsObserver() {
            super(1);
        }

        /**
         * The pair holds a string and the matching address components.
         */
        public final void applySuggestions(Pair<String, ? extends ArrayList<AddressComponent>> pair) {
            SearchLocationFragment fragment = SearchLocationFragment.this;
            // The link shows only for a non-empty string with results that differs from lastQuery.
            // With lastQuery empty, results for "Par" show it; after an explicit search for "Par",
            // the same results hide it.
            boolean showFindLocation = pair.getFirst().length() > 0 && !pair.getSecond().isEmpty() && !TextUtils.equals(SearchLocationFragment.getLastQuery(SearchLocationFragment.this), pair.getFirst());
            SearchLocationFragment.applyLoadingState(fragment, showFindLocation);
            AddressAdapter adapter = SearchLocationFragment.getSuggestionAdapter(SearchLocationFragment.this);
            if (adapter != null) {
                // The list is passed to the adapter even when it is empty.
                adapter.replaceAddresses(pair.getSecond());
            }
            WeatherSearchBinding searchBinding = SearchLocationFragment.getBinding(SearchLocationFragment.this);
            if (searchBinding != null) {
                Editable text = searchBinding.etSearch.getText();
                String query = text != null ? text.toString() : null;
                // The empty-state ad is shown and started only when the field has text and no
                // results came back; in every other case it is set GONE (8) and stopped, with 0
                // being View.VISIBLE.
                if (query != null && query.length() != 0 && pair.getSecond().isEmpty()) {
                    searchBinding.emptyAdView.setVisibility(0);
                    searchBinding.emptyAdView.startAd();
                    return;
                }
                searchBinding.emptyAdView.setVisibility(8);
                searchBinding.emptyAdView.stopAd();
            }
        }

        @Override
        public Object invoke(Object obj) {
            applySuggestions((Pair) obj);
            return Unit.INSTANCE;
        }
    }

    final class VisibilityObserver extends Lambda implements Function1 {
        VisibilityObserver() {
            super(1);
        }

        /**
         * The loading view is hidden only for state 2. Any other value, including null, shows it
         * and queues hiding of the find-location link.
         */
        public final void applyVisibility(Integer num) {
            View view;
            int visibility;
            WeatherSearchBinding searchBinding = SearchLocationFragment.getBinding(SearchLocationFragment.this);
            if (searchBinding == null || (view = searchBinding.loadingView) == null) {
                return;
            }
            SearchLocationFragment fragment = SearchLocationFragment.this;
            if (num == null || num.intValue() != 2) {
                visibility = 0;
                SearchLocationFragment.applyLoadingState(fragment, false);
            } else {
                visibility = 8;
            }
            view.setVisibility(visibility);
        }

        @Override
        public Object invoke(Object obj) {
            applyVisibility((Integer) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Publishes the id, then triggers the activity's back dispatch to leave the screen; without an
     * activity the result is still set but nothing navigates.
     */
    private final void finishWithAddress(Long addressId) {
        OnBackPressedDispatcher dispatcher;
        setResultAddressId(addressId);
        ComponentActivity activity = getActivity();
        if (activity == null || (dispatcher = activity.getOnBackPressedDispatcher()) == null) {
            return;
        }
        dispatcher.onBackPressed();
    }

    /**
     * A null id sends nothing, so the listener gets no search_location_result; a non-null id is
     * sent under address_id.
     */
    private final void setResultAddressId(Long addressId) {
        if (addressId != null) {
            long longValue = addressId.longValue();
            Bundle bundle = new Bundle();
            bundle.putLong("address_id", longValue);
            FragmentKt.setFragmentResult(this, "search_location_result", bundle);
        }
    }

    /**
     * Title and card are shown only when requested and the famous-cities LiveData currently holds
     * a non-empty list. With showPopular true but an empty or unset list, both are hidden. Each
     * view is read from the binding again and skipped if missing.
     */
    private final void updateEmptyState(boolean showPopular) {
        CardView cardView;
        AppCompatTextView appCompatTextView;
        WeatherSearchBinding currentBinding = this.binding;
        if (currentBinding != null) {
            if (showPopular) {
                Collection collection = (Collection) getSearchViewModel().getFamousCities().getValue();
                if (collection != null && (!collection.isEmpty())) {
                    WeatherSearchBinding titleBinding = this.binding;
                    if (titleBinding != null && (appCompatTextView = titleBinding.tvPopularTitle) != null) {
                        ViewKt.show(appCompatTextView);
                    }
                    WeatherSearchBinding cardBinding = this.binding;
                    if (cardBinding == null || (cardView = cardBinding.cardPopular) == null) {
                        return;
                    }
                    ViewKt.show(cardView);
                    return;
                }
            }
            WeatherSearchBinding titleBinding = this.binding;
            if (titleBinding != null && (appCompatTextView = titleBinding.tvPopularTitle) != null) {
                ViewKt.hide(appCompatTextView);
            }
            WeatherSearchBinding cardBinding = this.binding;
            if (cardBinding == null || (cardView = cardBinding.cardPopular) == null) {
                return;
            }
            ViewKt.hide(cardView);
        }
    }

    /**
     * The update is applied 50 ms later. Only a previously queued progress update is cleared
     * here; a pending debounced search from the text watcher is kept.
     */
    private final void postProgressVisibility(final boolean visible) {
        this.mainHandler.removeCallbacksAndMessages(progressToken);
        // The post time is the current uptime plus 50 ms, the clock postAtTime measures against,
        // and the token ties it to the removal above.
        this.mainHandler.postAtTime(() -> applyProgressVisibility(SearchLocationFragment.this, visible), progressToken, SystemClock.uptimeMillis() + 50L);
    }

    /**
     * Runs after the delay. A show request is skipped when the link is already visible, and a hide
     * request always sets it GONE.
     */
    private static final void applyProgressVisibility(SearchLocationFragment this$0, boolean visible) {
        View findLocationView;
        WeatherSearchBinding searchBinding = this$0.binding;
        if (searchBinding == null || (findLocationView = searchBinding.tvFindLocation) == null) {
            return;
        }
        if (visible && findLocationView.getVisibility() == 0) {
            return;
        }
        findLocationView.setVisibility(visible ? 0 : 8);
    }

    /**
     * With a query, results replace the popular section and the suggestion container, and the ad
     * is stopped and hidden. Without one, popular cities return if any exist, results hide and the
     * suggestion container shows. In that case the ad is left untouched.
     */
    private final void updateResultsVisibility(boolean hasQuery) {
        WeatherSearchBinding searchBinding = this.binding;
        if (searchBinding != null) {
            if (hasQuery) {
                updateEmptyState(false);
                RecyclerView recyclerView = searchBinding.rvItems;
                ViewKt.show(recyclerView);
                FrameLayout frameLayout = searchBinding.frSuggestedLocation;
                ViewKt.hide(frameLayout);
                searchBinding.emptyAdView.stopAd();
                EmptyAdView emptyAdView = searchBinding.emptyAdView;
                ViewKt.hide(emptyAdView);
                return;
            }
            updateEmptyState(true);
            RecyclerView recyclerView2 = searchBinding.rvItems;
            ViewKt.hide(recyclerView2);
            FrameLayout frameLayout2 = searchBinding.frSuggestedLocation;
            ViewKt.show(frameLayout2);
        }
    }

    /**
     * Creates the dialog and keeps it in addressDialog for the popular-click check; its callback
     * returns this address's id as the screen result.
     */
    private final void showAddressDialog(final Address address) {
        FragmentActivity requireActivity = requireActivity();
        AddressDialog dialog = new AddressDialog(requireActivity, address);
        this.addressDialog = dialog;
        dialog.setCallback(new AddressDialogCallback(address));
    }

    /**
     * Invoked by the dialog with no argument; it sends the captured address's id through
     * finishWithAddress.
     */
    final class AddressDialogCallback extends Lambda implements Function0 {
        final Address address;

        AddressDialogCallback(Address address) {
            super(0);
            this.address = address;
        }

        @Override
        public Object invoke() {
            submitAddress();
            return Unit.INSTANCE;
        }

        public final void submitAddress() {
            SearchLocationFragment.dispatchAddressResult(SearchLocationFragment.this, address.getId());
        }
    }

    /**
     * A null list leaves the adapter unchanged. Null or empty hides the popular section, while a
     * non-empty list lets updateEmptyState show it.
     */
    private final void updatePopularList(List<FamousCity> list) {
        if (list != null) {
            PopularCityAdapter adapter = this.popularAdapter;
            if (adapter != null) {
                adapter.setCities(list);
            }
        }
        updateEmptyState(!(list == null || list.isEmpty()));
    }
}
