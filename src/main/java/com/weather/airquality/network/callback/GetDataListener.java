/*
 * Callback with one method for success, carrying the typed result, and one for failure.
 */
package com.weather.airquality.network.callback;

public interface GetDataListener<T> {
    void onGetLocationError(Throwable error);

    void onGetLocationSuccess(T data);
}
