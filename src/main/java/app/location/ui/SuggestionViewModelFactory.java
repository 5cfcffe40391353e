package app.location.ui;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.z0_2;

import f1.a_2;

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
        // Ignores modelClass and always builds a SuggestedLocationViewModel, so only that class
        // may be requested.
        return (T) new SuggestedLocationViewModel(this.context);
    }

    @Override
    public ViewModel create(kotlin.reflect.KClass modelClass, a_2 extras) {
        // Both extras overloads defer to the shared default handling.
        return z0_2.c(this, modelClass, extras);
    }

    @Override
    public ViewModel create(Class modelClass, a_2 extras) {
        return z0_2.b(this, modelClass, extras);
    }
}
