/*
 * Holds the four dependencies a data-fetching helper shares: an Android context, a
 * CompositeDisposable, a GetDataListener typed to the result T, and a DataManager. Subclasses pass
 * all four through the constructor, and only dataManager can be replaced later.
 */
package com.weather.airquality.network.helper;

import android.content.Context;

import com.weather.airquality.network.DataManager;
import com.weather.airquality.network.callback.GetDataListener;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseHelperData<T> {
    protected final Context context;
    protected final CompositeDisposable apiService;
    protected final GetDataListener<T> listener;
    protected DataManager dataManager;

    public BaseHelperData(Context context, CompositeDisposable apiService, GetDataListener<T> listener, DataManager dataManager) {
        this.context = context;
        this.apiService = apiService;
        this.listener = listener;
        this.dataManager = dataManager;
    }
}
