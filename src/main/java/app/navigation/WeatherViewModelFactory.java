package app.navigation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.z0_2;

import f1.a_2;

public final class WeatherViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    public WeatherViewModelFactory(Context context) {
        this.context = context;
    }

    /**
     * modelClass is ignored: every request yields a NavigationMenuLocationViewModel, so this
     * factory only suits that type.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new NavigationMenuLocationViewModel(this.context);
    }

    /**
     * Both overloads hand off to z0_2, passing this factory along.
     */
    @Override
    public ViewModel b(kotlin.reflect.KClass modelClass, a_2 extras) {
        return z0_2.c(this, modelClass, extras);
    }

    @Override
    public ViewModel c(Class modelClass, a_2 extras) {
        return z0_2.b(this, modelClass, extras);
    }

}
