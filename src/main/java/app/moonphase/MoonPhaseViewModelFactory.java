// Makes the moon phase screen's view model with the context it reads the address store through.
package app.moonphase;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MoonPhaseViewModelFactory implements ViewModelProvider.Factory {
    private final Context context;

    public MoonPhaseViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass.cast checks at run time, so asking for a class that MoonPhaseViewModel is not
        // an instance of throws ClassCastException here.
        return modelClass.cast(new MoonPhaseViewModel(context));
    }
}
