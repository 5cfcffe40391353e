package f1

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.internal.ViewModelProviders
import androidx.lifecycle.viewmodel.internal.createViewModel

class d_2(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras,
) {
    /**
     * Returns the ViewModel stored under [key] if it is an instance of [modelClass],
     * otherwise creates a new one with the factory and stores it under [key].
     *
     * @param modelClass The `Class` of the ViewModel to create an instance of it if it is not
     * present.
     * @param key The key to use to identify the ViewModel.
     * @return A ViewModel that is an instance of the given type [T].
     */
    fun <T : ViewModel> a(modelClass: kotlin.reflect.KClass<T>, key: String = ViewModelProviders.getDefaultKey(modelClass)): T {
        val viewModel: ViewModel? = store.get(key)

        if (modelClass.isInstance(viewModel)) {
            // An existing ViewModel is passed to an OnRequeryFactory before it is returned.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        // The key is added so the factory can see which key it is creating for.
        val mutableExtras = MutableCreationExtras(extras).apply {
            set(ViewModelProviders.ViewModelKey, key)
        }

        // A stored entry of another type is never returned. The new instance is stored under key.
        return createViewModel(factory, modelClass, mutableExtras).also { store.put(key, it) }
    }
}
