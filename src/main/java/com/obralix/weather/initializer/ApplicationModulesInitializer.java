/*
 * A startup initializer that initializes the shared AppServiceLocator with the application context
 * and returns it. Its dependency list makes the weather, air quality and theme initializers run
 * first, so the locator's init always follows those three.
 */
package com.obralix.weather.initializer;

import android.content.Context;

import androidx.startup.Initializer;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.locator.AppServiceLocator;

public final class ApplicationModulesInitializer implements Initializer<AppServiceLocator> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return CollectionsKt.listOf(WeatherModuleInitializer.class, AirQualityModuleInitializer.class, ThemeManagerInitializer.class);
    }

    @Override
    public AppServiceLocator create(Context context) {
        AppServiceLocator.Companion companion = AppServiceLocator.companion;
        AppServiceLocator instance = companion.getInstance();
        Context applicationContext = context.getApplicationContext();
        instance.init(applicationContext);
        return companion.getInstance();
    }
}
