/*
 * Builds a HomeViewModel from the stored Context when a ViewModelProvider asks for one.
 */
package weather.home;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class WeatherViewModelFactory implements ViewModelProvider.Factory {
    @NotNull
    private Context context;

    public WeatherViewModelFactory(@NotNull Context context) {
        this.context = context;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        return (T) new HomeViewModel(context);
    }
}
