/*
 * Builds SuggestedLocationViewModel instances for ViewModelProvider, passing in the context given
 * at construction. The class-only create ignores which class is requested and returns a
 * SuggestedLocationViewModel cast to T. The overloads that take CreationExtras route to the
 * interface default, which falls back to that class-only create.
 */
package app.location.ui;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionViewModelFactory implements ViewModelProvider.Factory {
    private final Context context;

    public SuggestionViewModelFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new SuggestedLocationViewModel(this.context);
    }

    /**
     * Converts the Kotlin class to its Java class and reuses the extras overload.
     */
    public ViewModel create(kotlin.reflect.KClass modelClass, CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
