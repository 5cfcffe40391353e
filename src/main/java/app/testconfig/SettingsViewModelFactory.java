/*
 * Builds the settings ViewModel from the context given at construction; each create overload ends
 * in a new SettingsViewModel.
 */
package app.testconfig;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

public final class SettingsViewModelFactory implements ViewModelProvider.Factory {
    private final Context appContext;

    public SettingsViewModelFactory(Context context) {
        appContext = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not read, so this returns a SettingsViewModel whatever class is requested.
        return (T) new SettingsViewModel(appContext);
    }

    public ViewModel create(KClass cls, CreationExtras extras) {
        // Both overloads hand off to the Factory defaults, which end in create(Class).
        return create(JvmClassMappingKt.getJavaClass(cls), extras);
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(cls, extras);
    }
}
