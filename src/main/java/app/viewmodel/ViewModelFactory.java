package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.y0_2;
import androidx.lifecycle.z0_2;

import f1.a_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

public final class ViewModelFactory implements y0_2.c_2 {

    private Context context;

    public ViewModelFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public <T extends v0_2> T a(Class<T> modelClass) {
        // modelClass is only null-checked. Every call builds a new HourlyViewModel, whatever class
        // was asked for.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        HourlyViewModel viewModel = new HourlyViewModel(context);
        return (T) viewModel;
    }

    @Override
    public v0_2 b(KClass modelClass, a_2 extras) {
        return z0_2.c(this, modelClass, extras);
    }

    @Override
    public v0_2 c(Class modelClass, a_2 extras) {
        return z0_2.b(this, modelClass, extras);
    }
}
