/*
 * Gives view models two coroutine contexts, each built once per instance from the application's
 * shared exception handler: getFirstFlow pairs it with the IO dispatcher and getSecondFlow with
 * the Main dispatcher.
 */
package ui.widget;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Dispatchers;

import com.obralix.weather.BaseApplication;

import kotlin.coroutines.CoroutineContext;

public abstract class BaseViewModel extends ViewModel {

    private final CoroutineExceptionHandler scope = BaseApplication.Companion.getScope();

    private final CoroutineContext firstFlow = Dispatchers.getIO().plus(scope);

    private final CoroutineContext secondFlow = Dispatchers.getMain().plus(scope);

    public final CoroutineContext getFirstFlow() {
        return firstFlow;
    }

    public final CoroutineContext getSecondFlow() {
        return secondFlow;
    }

}
