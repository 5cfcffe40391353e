/*
 * Wraps the AQI data and completion callback from one fetch as a four-argument Kotlin lambda
 * handed to WeatherWarningHelper.checkDataForShowWarning. Each invocation forwards its timestamp,
 * messages, notify flag and text to filterAndShowNotification along with the captured data and
 * callback.
 */
package com.obralix.weather.helper.weatherwarning;

import com.weather.airquality.models.aqi.AqiAllData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class WarningResultCallback extends Lambda implements Function4 {
    final AqiAllData data;
    final Function2<ArrayList<WarningMessage>, AqiAllData, Unit> callback;

    WarningResultCallback(
       final AqiAllData data,
       final Function2<? super ArrayList<WarningMessage>, ? super AqiAllData, Unit> callback) {
        // Sets the arity Kotlin reports for this lambda, matching the four parameters of invoke.
        super(4);
        this.data = data;
        this.callback = (Function2<ArrayList<WarningMessage>, AqiAllData, Unit>) (Function2) callback;
    }

    public final void notifyResult(final long weatherSampleAt,
       ArrayList<WarningMessage> warningMessages, final boolean notifyIfAvailable,
       String message) {
        WeatherWarningHelper.INSTANCE
           .filterAndShowNotification(message, warningMessages, weatherSampleAt,
              true, notifyIfAvailable, data, callback);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // p1 may be any boxed Number and is narrowed to long; a null p3 would fail when unboxed to
        // boolean.
        notifyResult(((Number) p1).longValue(), (ArrayList<WarningMessage>) p2, (Boolean) p3,
           (String) p4);
        return Unit.INSTANCE;
    }
}
