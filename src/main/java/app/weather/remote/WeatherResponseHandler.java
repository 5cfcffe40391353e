/*
 * Retrofit callback that decodes a response body and routes it by the listener interface the view
 * implements. start enqueues a call with this handler. The configuration setters must run before
 * the response arrives, because onResponse and saveWeather read those fields at that point.
 * Weather results are saved to the shared WeatherStore on an IO thread and reported on the main
 * thread, while the other listener types are handled within onResponse itself. Transport errors,
 * unsuccessful responses and parsing exceptions go through onFailure, while a failed weather save
 * goes through notifyError.
 */
package app.weather.remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.location2.AddressSearcher;
import app.location2.LastLocationStore;

import app.weather.store.WeatherStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.search.AddressComponent;
import com.obralix.weathersdk.models.search.ResultSearch;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import data.weather.WeatherDataLoader;

import java.util.ArrayList;

import listener.BaseListener;
import listener.FetchListener;
import listener.KeyFetchListener;
import listener.LocationListener;
import listener.PlaceLookup;
import listener.SearchListener;

import okhttp3.ResponseBody;

import repository.AddressRepository;

import com.blankj.utilcode.util.GsonUtils;
import utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherResponseHandler<T extends BaseListener> implements Callback<ResponseBody> {
    private final Context context;
    private final WeatherStore dataStore;
    /**
     * Defaults to true, so bodies go through PayloadCodec.decodeParam unless a caller turns this
     * off.
     */
    private boolean decodeResponse = true;
    private boolean is30Days = false;
    private String language;
    private long locationId;
    private String query;
    /**
     * A value of 0 means no hourly request; any other value selects the hourly save path in
     * saveWeather.
     */
    private long timeHourly = 0;
    private T view;

    public WeatherResponseHandler(Context context2, T view2) {
        this.context = context2;
        this.view = view2;
        this.dataStore = AddressRepository.getInstance().getWeatherStore(context2);
    }

    // Hook run after a response has been handled; currently does nothing.
    private void notifyFinished() {
    }

    /**
     * Only a LocationListener view is told about a failed weather save; other listener types get
     * no callback from here.
     */
    private void notifyError(Throwable e) {
        notifyFinished();
        T t = this.view;
        if (t != null && (t instanceof LocationListener)) {
            ((LocationListener) t).onWeatherFailed(e.getMessage(), this.locationId);
        }
    }

    /**
     * data is the true value emitted by saveWeather and is ignored. The LocationListener gets the
     * raw JSON and the locationId set earlier.
     */
    private void notifyResult(String json, Object data) {
        notifyFinished();
        T t = this.view;
        if (t != null && (t instanceof LocationListener)) {
            ((LocationListener) t).onWeatherLoaded(json, this.locationId);
        }
    }

    @SuppressLint({"CheckResult"})
    private void processWeather(WeatherEntity weatherEntity, String json) {
        // Saving runs on an IO thread and the listener callback on the Android main thread. The
        // returned subscription is discarded.
        Observable.create(emitter -> saveWeather(weatherEntity, emitter)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(data -> notifyResult(json, data), error -> notifyError(error));
    }

    private void saveWeather(WeatherEntity weatherEntity, ObservableEmitter e) {
        try {
            // The first match wins: a 30-day request, then an hourly request with a non-zero
            // timeHourly, and otherwise a regular update. A regular update copies the stored
            // address coordinates onto the entity and, for the current address, also saves them as
            // the last location.
            if (this.is30Days) {
                weatherEntity.setIsData30Days(true);
                this.dataStore.saveWeather30Days(this.locationId, weatherEntity);
            } else if (this.timeHourly != 0) {
                weatherEntity.setIsHourlyByTime(true);
                weatherEntity.setTimeHourlyByTime(this.timeHourly);
                this.dataStore.saveHourlyWeather(this.locationId, weatherEntity);
            } else {
                Address address = this.dataStore.getAddress(this.locationId);
                weatherEntity.setLatitude(address.getLatitude());
                weatherEntity.setLongitude(address.getLongitude());
                this.dataStore.updateWeatherData(this.locationId, weatherEntity);
                if (address.isCurrentAddress()) {
                    WeatherDataLoader.saveLastLocation(this.context, address.getLatitude(), address.getLongitude());
                }
            }
            // onComplete runs after both branches, but after onError the emitter ignores it.
            // Subscribers therefore see either true followed by completion, or only the error.
            e.onNext(true);
        } catch (Exception x) {
            Logger.error(x);
            e.onError(x);
        }
        e.onComplete();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String responseJson = response.body().string();
                // decodeParam returns null on malformed input, and that null is what the parsing
                // below receives.
                if (this.decodeResponse) {
                    responseJson = PayloadCodec.decodeParam(responseJson);
                }
                T t = this.view;
                if (t != null) {
                    // When a view implements several listener interfaces, only the first matching
                    // branch runs, so the order of these checks matters.
                    if (t instanceof LocationListener) {
                        WeatherEntity weatherEntity = GsonUtils.fromJson(responseJson, WeatherEntity.class);
                        // The response is rejected when parsing gives null, when there is no
                        // store, or when the body contains the text NO DATA. A rejection is
                        // reported through onFailure.
                        if (this.dataStore != null && weatherEntity != null && !responseJson.contains("NO DATA")) {
                            if (!TextUtils.isEmpty(this.language)) {
                                weatherEntity.setLanguage(this.language);
                            }
                            // Returns early because processWeather reports asynchronously and ends
                            // in notifyResult or notifyError.
                            processWeather(weatherEntity, responseJson);
                            return;
                        }
                        Logger.warning("result:\n" + responseJson);
                        onFailure(call, new NullPointerException("weatherEntity NULL"));
                    } else if (t instanceof SearchListener) {
                        ResultSearch search = GsonUtils.fromJson(responseJson, ResultSearch.class);
                        ArrayList<AddressComponent> list = new ArrayList<>();
                        // A missing result set still produces a callback, with an empty list. Only
                        // real results are cached, on an IO thread, and the caching outcome is not
                        // awaited.
                        if (!(search == null || search.results == null)) {
                            list.addAll(search.results);
                            Observable<ResultSearch> caching = AddressSearcher.getResultObservable(this.query, search);
                            if (caching != null) {
                                caching.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                            }
                        }
                        ((SearchListener) this.view).onSearchResult(this.query, list);
                    } else if (t instanceof PlaceLookup) {
                        ((PlaceLookup) t).onLookupSuccess(responseJson);
                    } else if (t instanceof FetchListener) {
                        Address address = GsonUtils.fromJson(responseJson, Address.class);
                        if (this.dataStore == null || address == null) {
                            ((FetchListener) this.view).onFetchFailed("");
                        } else {
                            // The current location is updated before its id is read. The IP-based
                            // coordinates and the country code are also saved.
                            this.dataStore.updateCurrentLocation(buildTitle(address), address.getCity(), address.getCountry(), address.getCountry_code(), address.getTimezone(), address.getLatitude(), address.getLongitude(), false);
                            long currentAddressId = this.dataStore.getCurrentAddress().getId();
                            LastLocationStore.saveLocationByIp(this.context, address.getLatitude(), address.getLongitude());
                            LastLocationStore.saveUserCountry(this.context, address.getCountry_code());
                            ((FetchListener) this.view).onFetched(responseJson, currentAddressId);
                        }
                    } else if (t instanceof KeyFetchListener) {
                        // The whole body is stored as the API key that getLocationByAuth later
                        // sends.
                        PayloadCodec.setApiKey(this.context, responseJson);
                        ((KeyFetchListener) this.view).onKeyFetched(responseJson);
                    }
                    notifyFinished();
                }
            } catch (Exception ex) {
                Logger.error(ex);
                // Reported with response.message() as the message, not the caught exception's message.
                onFailure(call, new Exception(response.message()));
            }
        } else {
            // A status outside the 2xx range is reported with the HTTP status message.
            onFailure(call, new Exception(response.message()));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Makes the same interface checks as onResponse but in a different order, with
        // FetchListener tested before SearchListener. A view that matches none of them gets no
        // callback.
        T t2 = this.view;
        if (t2 != null) {
            if (t2 instanceof LocationListener) {
                ((LocationListener) t2).onWeatherFailed(t.getMessage(), this.locationId);
            } else if (t2 instanceof FetchListener) {
                ((FetchListener) t2).onFetchFailed(t.getMessage());
            } else if (t2 instanceof SearchListener) {
                ((SearchListener) t2).onSearchFailed(this.query, t.getMessage());
            } else if (t2 instanceof PlaceLookup) {
                ((PlaceLookup) t2).onLookupFailed(t.getMessage());
            } else if (t2 instanceof KeyFetchListener) {
                ((KeyFetchListener) t2).onKeyFailed(t.getMessage());
            }
        }
        notifyFinished();
    }

    public void start(Call<ResponseBody> weatherCall) {
        // The call runs asynchronously, so every configuration setter should be called before
        // this.
        weatherCall.enqueue(this);
    }

    public void setLocationId(long locationId2) {
        this.locationId = locationId2;
    }

    /**
     * City Paris and country France give "Paris, France", and an empty or null city gives just
     * "France". With an empty country, trim removes the trailing space and leaves "Paris,".
     */
    private String buildTitle(Address address) {
        StringBuilder title = new StringBuilder();
        if (address.getCity() != null && !address.getCity().isEmpty()) {
            title.append(address.getCity()).append(", ");
        }
        return title.append(address.getCountry()).toString().trim();
    }

    /**
     * Takes priority over timeHourly when both are set.
     */
    public void setIs30Days(boolean is30Days2) {
        this.is30Days = is30Days2;
    }

    public void setDecodeResponse(boolean decodeResponse2) {
        this.decodeResponse = decodeResponse2;
    }

    public void setLanguage(String language2) {
        this.language = language2;
    }

    public void setQuery(String query2) {
        this.query = query2;
    }

    public void setTimeHourly(long timeHourly2) {
        this.timeHourly = timeHourly2;
    }
}
