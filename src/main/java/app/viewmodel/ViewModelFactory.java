/*
 * ViewModel factory that builds an HourlyViewModel from the stored context and casts it to the
 * requested type. The KClass overload converts to a Java class and calls the Class overload. That
 * overload hands off to the interface's default create, which calls the one-argument create.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    private Context context;

    public ViewModelFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        HourlyViewModel viewModel = new HourlyViewModel(context);
        // The requested class is only null-checked, so callers must ask for HourlyViewModel or a
        // supertype of it.
        return (T) viewModel;
    }

    public ViewModel create(KClass modelClass, CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
