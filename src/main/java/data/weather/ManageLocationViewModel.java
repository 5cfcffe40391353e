/*
 * Both searches report to the same SearchListener. autoSearch subscribes to AddressSearcher's
 * observable on the io scheduler and delivers the places, or the error's message, on the main
 * thread. search builds a WeatherResponseHandler around the same callback, tags it with the query
 * and starts the geocode request from AddressRepository's api, in the language GeoUtils reads from
 * the context.
 */
package data.weather;

import android.content.Context;

import app.location2.AddressSearcher;
import app.weather.remote.WeatherResponseHandler;

import geo.GeoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import listener.SearchListener;

import repository.AddressRepository;

/**
 * The place search behind the search screen. autoSearch (search as you type) looks only among the
 * saved search results and the famous and local cities; search asks the server's geocoder. Both
 * report to the callback with the query they ran for.
 */
public class ManageLocationViewModel {
    private final Context context;
    private final boolean useOptimizedFields;
    private final CompositeDisposable disposables;
    private final SearchListener callback;

    /**
     * useOptimizedFields is handed to the geocode request (the shorter answer, in the app's
     * language). The local lookups are added to disposables, so disposing it stops them.
     */
    public ManageLocationViewModel(Context context, boolean useOptimizedFields, CompositeDisposable disposables, SearchListener callback) {
        // Keeps the application context, so the model holds no reference to the screen that
        // created it.
        this.context = context.getApplicationContext();
        this.useOptimizedFields = useOptimizedFields;
        this.disposables = disposables;
        this.callback = callback;
    }

    public void autoSearch(String query) {
        // Every call adds a new subscription and earlier ones keep running until the disposables
        // are cleared, so answers can come back for older queries; the query passed back lets the
        // callback tell them apart.
        disposables.add(AddressSearcher.getCityObservable(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> callback.onSearchResult(query, found),
                        error -> callback.onSearchFailed(query, error.getMessage())));
    }

    public void search(String query) {
        WeatherResponseHandler<SearchListener> handler = new WeatherResponseHandler<>(context, callback);
        handler.setQuery(query);
        // This request is not added to disposables, so disposing them does not stop it.
        handler.start(AddressRepository.getInstance().getApi()
                .getGeocodeByAddress(query, GeoUtils.getLanguage(context), useOptimizedFields));
    }
}
