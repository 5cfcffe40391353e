/*
 * Shows a weather card for a suggested location and reports a tap on it to the parent.
 * onCreateView inflates the binding and gets a SuggestedLocationViewModel through
 * SuggestionViewModelFactory. onViewCreated then observes the view model's result, which arrives
 * as an Address and WeatherEntity pair. It hides the card's details, wires the click and asks for
 * suggestions. Each result runs showWeather, which remembers the address and fills the card. A tap
 * sends that address's id back as a fragment result. The binding is nulled in onDestroyView, so
 * later callbacks check it before use.
 */
package app.location.ui;

import app.base.BaseFragment;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;

import app.analytics.FirebaseEvents;
import app.analytics.SearchLocationScreenEvent;
import app.binding.WeatherCardBinding;
import app.binding.WeatherInfoCardBinding;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSuggestionFragment extends BaseFragment {

    /**
     * Shared creator; newInstance attaches an empty Bundle as the fragment's arguments.
     */
    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored; it only gives outside code a constructor while the
         * no-argument one stays private.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final LocationSuggestionFragment newInstance() {
            Bundle bundle = new Bundle();
            LocationSuggestionFragment fragment = new LocationSuggestionFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private WeatherInfoCardBinding binding;
    private SuggestedLocationViewModel viewModel;
    private Address address;

    /**
     * Static bridge that lets the observer's anonymous function reach the private showWeather.
     */
    public static final void bindWeather(LocationSuggestionFragment locationSuggestionFragment, Address address, WeatherEntity weatherEntity) {
        locationSuggestionFragment.showWeather(address, weatherEntity);
    }

    private static final void onSuggestionClicked(LocationSuggestionFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FirebaseEvents.logEvent(SearchLocationScreenEvent.SEARCH_LOCATION_SUGGESTION, null, 2, null);
        SuggestedLocationViewModel suggestedLocationViewModel = fragment.viewModel;
        if (suggestedLocationViewModel != null) {
            // Asks the view model to refresh before the result is sent, so the suggestion can be
            // renewed after a tap.
            suggestedLocationViewModel.refresh();
        }
        Bundle bundle = new Bundle();
        Address address = fragment.address;
        // The id falls back to -1 when no address has been shown yet or its id is null, so the
        // bundle always holds a long under "address_id".
        Long id = address != null ? address.getId() : null;
        if (id == null) {
            id = -1L;
        }
        Intrinsics.checkNotNull(id);
        bundle.putLong("address_id", id.longValue());
        // The parent must listen under this same request key to receive the chosen address id.
        FragmentKt.setFragmentResult(fragment, "suggested_location_result", bundle);
    }

    private final void showWeather(Address address, WeatherEntity weatherEntity) {
        // The address is stored before the context and binding checks, so a later tap reports it
        // even if the card could not be drawn.
        this.address = address;
        Context findContext = getContext();
        if (findContext != null) {
            Context context = findContext;
            WeatherInfoCardBinding weatherInfoCardBinding = this.binding;
            if (weatherInfoCardBinding == null) {
                return;
            }
            // 0 is View.VISIBLE; this undoes the GONE (8) set in onViewCreated, so the details
            // appear only once the first result arrives.
            weatherInfoCardBinding.descriptionText.setVisibility(0);
            weatherInfoCardBinding.infoInclude.rightLayout.setVisibility(0);
            WeatherCardBinding card = weatherInfoCardBinding.infoInclude;
            card.tvAddressName.setText(address.getAddressName());
            card.ivLocation.setVisibility(0);
            if (weatherEntity != null) {
                Currently currently = weatherEntity.getCurrently();
                if (currently != null) {
                    Currently current = currently;
                    card.tvTemperature.setText(WeatherFormatter.INSTANCE.getTemperatureText(context, current.getTemperature()));
                    // The hour is taken at the location's own offset. If the time there formats as
                    // "07", hour is 7, and both the icon and the background use it to match local
                    // time of day.
                    int hour = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), weatherEntity.getOffsetMillis(), "HH"));
                    card.iconView.withHour(hour).setWeatherStatus(currently.getIcon());
                    card.tvSummary.setText(WeatherFormatter.INSTANCE.getSummaryText(context, current.getSummary()));
                    com.bumptech.glide.Glide.with(context).load(WeatherFormatter.INSTANCE.getBackgroundId(current.getIcon(), hour)).into(card.ivBackground);
                }
            }
            // No current conditions: show placeholders and a default cloudy midday look
            if ((weatherEntity != null ? weatherEntity.getCurrently() : null) == null) {
                card.tvTemperature.setText("--");
                card.tvSummary.setText("--");
                card.iconView.withHour(12).setWeatherStatus("cloudy");
                com.bumptech.glide.Glide.with(context).load(WeatherFormatter.INSTANCE.getBackgroundId("", 12)).into(card.ivBackground);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Stored in a field because onViewCreated, showWeather and the click path all read it
        // later.
        this.binding = WeatherInfoCardBinding.inflate(inflater, container, false);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SuggestionViewModelFactory factory = new SuggestionViewModelFactory(context);
        // The provider is scoped to this fragment and keeps an existing view model. The factory
        // runs only when none exists yet.
        this.viewModel = new ViewModelProvider(this, factory).get(SuggestedLocationViewModel.class);
        WeatherInfoCardBinding weatherInfoCardBinding = this.binding;
        Intrinsics.checkNotNull(weatherInfoCardBinding);
        LinearLayout root = weatherInfoCardBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view. This is why showWeather and
        // onViewCreated test it for null.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SuggestedLocationViewModel suggestedLocationViewModel = this.viewModel;
        LiveData it = suggestedLocationViewModel != null ? suggestedLocationViewModel.getResult() : null;
        if (it != null) {
            // Observing with the view's lifecycle owner stops updates when the view is destroyed,
            // and a recreated view registers a fresh observer.
            it.observe(getViewLifecycleOwner(), new FunctionObserver(new Function1() {
                public final void invoke(Pair p) {
                    LocationSuggestionFragment.bindWeather(LocationSuggestionFragment.this, (Address) p.getFirst(), (WeatherEntity) p.getSecond());
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((Pair) obj);
                    return Unit.INSTANCE;
                }
            }));
        }
        WeatherInfoCardBinding weatherInfoCardBinding = this.binding;
        if (weatherInfoCardBinding != null) {
            // 8 is View.GONE: the description and the tappable right layout stay hidden until
            // showWeather makes them visible.
            weatherInfoCardBinding.descriptionText.setVisibility(8);
            weatherInfoCardBinding.infoInclude.rightLayout.setVisibility(8);
            weatherInfoCardBinding.infoInclude.rightLayout.setOnClickListener(clicked -> onSuggestionClicked(this, clicked));
        }
        SuggestedLocationViewModel suggestedLocationViewModel2 = this.viewModel;
        if (suggestedLocationViewModel2 != null) {
            // Loading starts only after the observer is registered, so the result reaches this
            // view.
            suggestedLocationViewModel2.loadSuggestions();
        }
    }
}
