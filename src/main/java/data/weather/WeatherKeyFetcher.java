/*
 * Fetches the location-by-auth response, obtaining an API key first when none is stored.
 * fetchWeather goes to fetchFallback when the API_KEY preference is empty. fetchFallback requests
 * an IP-based lookup and, once a key arrives, calls fetchWeather again, which rereads the
 * preference. A failed main request triggers fetchFallback once, and later failures go straight to
 * the listener.
 */
package data.weather;

import android.content.Context;

import androidx.annotation.Nullable;

import app.weather.remote.WeatherResponseHandler;

import repository.AddressRepository;

import listener.FetchListener;

import listener.KeyFetchListener;

import utils.Logger;

import utils.Prefs;

public class WeatherKeyFetcher {
    private final Context context;
    private final FetchListener listener;
    private final AddressRepository repository;
    /**
     * Set by fetchFallback and never cleared, so after the first fallback a failed main request is
     * reported instead of retried.
     */
    private boolean usingFallback = false;
    /**
     * Holds whichever handler was started last, the main request or the key lookup.
     */
    @Nullable
    private WeatherResponseHandler<?> fetcher;

    public WeatherKeyFetcher(Context context, FetchListener callback) {
        this.context = context;
        this.listener = callback;
        repository = AddressRepository.getInstance();
        repository.init(context);
    }

    private String readApiKey(Context context) {
        return Prefs.getString(context, "API_KEY", "");
    }

    public void fetchWeather() {
        if (readApiKey(context).isEmpty()) {
            fetchFallback();
            return;
        }
        WeatherResponseHandler<FetchListener> request = new WeatherResponseHandler<>(context, new FetchListener() {
            @Override
            public void onFetched(String response, long locationId) {
                if (listener != null) {
                    listener.onFetched(response, locationId);
                }
            }

            @Override
            public void onFetchFailed(String failure) {
                // Example: the first failure, with usingFallback false, runs fetchFallback; if the
                // retried request fails too, usingFallback is true and the listener receives the
                // failure.
                if (!usingFallback) {
                    fetchFallback();
                } else if (listener != null) {
                    listener.onFetchFailed(failure);
                }
            }
        });
        fetcher = request;
        request.setDecodeResponse(false);
        request.start(repository.getApi().getLocationByAuth(context));
    }

    private void fetchFallback() {
        usingFallback = true;
        fetcher = new WeatherResponseHandler<>(context, new KeyFetchListener() {
            @Override
            public void onKeyFetched(String response) {
                Logger.info("API key fetched");
                fetchWeather();
            }

            @Override
            public void onKeyFailed(String failure) {
                if (listener != null) {
                    listener.onFetchFailed(failure);
                }
            }
        });
        fetcher.start(repository.getApi().getIpLocation());
    }
}
