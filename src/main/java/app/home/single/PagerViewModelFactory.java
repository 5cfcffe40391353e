/*
 * Keeps one context and ignores modelClass: every create returns a new HomeSingleViewModel.
 * Because the cast is unchecked, a request for any other class fails only later, where the caller
 * uses the result.
 */
package app.home.single;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the single-page home's HomeSingleViewModel from a context, like the other factories. */
public final class PagerViewModelFactory implements ViewModelProvider.Factory {
    private final Context context;

    public PagerViewModelFactory(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new HomeSingleViewModel(context);
    }
}
