package app.viewmodel2;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModel factory that provides Context to WelcomeViewModel.
 */
public final class ContextViewModelFactory implements ViewModelProvider.Factory {
   private final Context appContext;

   /**
    * Every request yields a WelcomeViewModel whatever modelClass is, so only ask this factory for
    * WelcomeViewModel.
    */
   public ContextViewModelFactory(Context context) {
      this.appContext = context;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new WelcomeViewModel(this.appContext);
   }
}
