/*
 * Ignores the requested class and always builds a NavigationMenuLocationViewModel from the stored
 * context. The overloads that take extras go to the interface defaults. Factory's default
 * create(Class, extras) calls create(Class), so every path ends in that single model type.
 */
package app.navigation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class WeatherViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    public WeatherViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new NavigationMenuLocationViewModel(this.context);
    }

    /**
     * Both overloads hand off to the Factory defaults, passing this factory along.
     */
    public ViewModel create(kotlin.reflect.KClass modelClass, CreationExtras extras) {
        // Converts the KClass to its Java class and continues through the Class overload below.
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

}
