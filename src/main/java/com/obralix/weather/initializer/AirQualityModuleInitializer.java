/*
 * A startup initializer with no dependencies. It passes the application context to the shared
 * AirQualityModules instance's initModules and returns that shared instance, so other initializers
 * can depend on it.
 */
package com.obralix.weather.initializer;

import android.content.Context;

import androidx.startup.Initializer;

import com.weather.airquality.AirQualityModules;

import java.util.ArrayList;
import java.util.List;

public final class AirQualityModuleInitializer implements Initializer<AirQualityModules> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }

    @Override
    public AirQualityModules create(Context context) {
        AirQualityModules instance = AirQualityModules.getInstance();
        Context applicationContext = context.getApplicationContext();
        instance.initModules(applicationContext);
        AirQualityModules modules = AirQualityModules.getInstance();
        return modules;
    }
}
