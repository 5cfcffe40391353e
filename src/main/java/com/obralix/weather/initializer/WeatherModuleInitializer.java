/*
 * A startup initializer with no dependencies that initializes the core SDK with the given context.
 * It then initializes the shared AddressRepository with the application context and a fixed
 * string, and returns that repository as its result.
 */
package com.obralix.weather.initializer;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

import sdk.CoreSdk;

import repository.AddressRepository;

public final class WeatherModuleInitializer implements Initializer<AddressRepository> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }

    @Override
    public AddressRepository create(Context context) {
        CoreSdk.initialize(context);
        AddressRepository repository = AddressRepository.getInstance();
        repository.init(context.getApplicationContext(), "com.weather_app.live_radar.forecast");
        AddressRepository instance = AddressRepository.getInstance();
        return instance;
    }
}
