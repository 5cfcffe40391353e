package app.viewmodel3;

import android.content.Context;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.y0_2;
import androidx.lifecycle.z0_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

public final class ViewModelFactory implements y0_2.c_2 {
    private Context context;

    public ViewModelFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public v0_2 c(Class modelClass, f1.a_2 extras) {
        return z0_2.b(this, modelClass, extras);
    }

    @Override
    public <T extends v0_2> T a(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Every requested class gets a new WeatherPageViewModel built from the stored context; the
        // cast to T is unchecked.
        return (T) new WeatherPageViewModel(this.context);
    }

    @Override
    public v0_2 b(KClass modelClass, f1.a_2 extras) {
        return z0_2.c(this, modelClass, extras);
    }
}
