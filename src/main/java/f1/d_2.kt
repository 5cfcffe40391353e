package f1

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import g1.g_2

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
    fun <T : ViewModel> a(modelClass: kotlin.reflect.KClass<T>, key: String = g_2.a.c(modelClass)): T {
        val viewModel: ViewModel? = store.b(key)

        if (modelClass.c(viewModel)) {
            // An existing ViewModel is passed to an e_2 factory before it is returned.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.d(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        // The key is added so the factory can see which key it is creating for.
        val mutableExtras = b_2(extras).apply {
            c(g_2.a_2.a, key)
        }

        // A stored entry of another type is never returned. The new instance is stored under key.
        return e_2.a(factory, modelClass, mutableExtras).also { store.d(key, it) }
    }
}
