/*
 * Creates view models for a ViewModelProvider from the Context passed to the constructor, which
 * must not be null. The KClass overload converts to a Java class and calls the extras overload,
 * which defers to the interface default that falls back to create(Class); that method builds a new
 * WeatherPageViewModel on every call.
 */
package app.viewmodel3;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    private Context context;

    public ViewModelFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The requested class only passes the null check; every request gets a
        // WeatherPageViewModel.
        return (T) new WeatherPageViewModel(this.context);
    }

    public ViewModel create(KClass modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }
}
