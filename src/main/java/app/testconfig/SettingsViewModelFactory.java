package app.testconfig;

import android.content.Context;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.y0_2;
import androidx.lifecycle.z0_2;

import f1.a_2;

import kotlin.reflect.KClass;

/**
 * Builds a new SettingsViewModel around the context given to the constructor. The requested class
 * is not consulted.
 */
public final class SettingsViewModelFactory implements y0_2.c_2 {
    private final Context appContext;

    public SettingsViewModelFactory(Context context) {
        appContext = context;
    }

    @Override
    public <T extends v0_2> T a(Class<T> modelClass) {
        return (T) new SettingsViewModel(appContext);
    }

    @Override
    public v0_2 b(KClass cls, a_2 extras) {
        // Both overloads hand off to z0_2, which ends in a().
        return z0_2.c(this, cls, extras);
    }

    @Override
    public v0_2 c(Class cls, a_2 extras) {
        return z0_2.b(this, cls, extras);
    }
}
