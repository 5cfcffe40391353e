/*
 * Receives the weather warning check result for one address. It posts that result on the default
 * EventBus as a WarningCheckResult holding the address id, the warning messages and the air
 * quality data, then finishes the service that ran the check. invoke is the Kotlin function entry
 * point: it forwards to deliver and returns Unit.
 */
package com.obralix.weather.services;

import com.obralix.weather.helper.weatherwarning.WarningMessage;
import com.obralix.weather.helper.weatherwarning.WarningCheckResult;
import com.obralix.weathersdk.models.Address;
import com.weather.airquality.models.aqi.AqiAllData;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class WarningCallback extends Lambda<Unit> implements Function2<ArrayList<WarningMessage>, AqiAllData, Unit> {
    final Address address;
    final BadWeatherWarningNotificationService service;

    WarningCallback(Address address, BadWeatherWarningNotificationService service) {
        super(2);
        this.address = address;
        this.service = service;
    }

    public final void deliver(ArrayList<WarningMessage> alignItems, AqiAllData data) {
        EventBus eventBus = EventBus.getDefault();
        Number id = this.address.getId();
        long addressId = id.longValue();
        // Posting comes before finishing, so subscribers get the result before the service stops
        // and possibly sets its next alarm.
        eventBus.post(new WarningCheckResult(addressId, alignItems, data));
        BadWeatherWarningNotificationService.finishService(this.service);
    }

    @Override
    public Unit invoke(ArrayList<WarningMessage> alignItems, AqiAllData data) {
        this.deliver(alignItems, data);
        return Unit.INSTANCE;
    }
}
