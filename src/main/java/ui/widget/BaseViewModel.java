package ui.widget;

import androidx.lifecycle.ViewModel;

import coroutines.dispatch.i0_2;
import coroutines.dispatch.z0_2;

import com.obralix.weather.BaseApplication;

import hg.g_2;

/**
 * Both flows are derived once, at construction, from the application-wide scope, and are shared by
 * all getter calls.
 */
public abstract class BaseViewModel extends ViewModel {

    private final i0_2 scope = BaseApplication.Companion.getScope();

    private final g_2 firstFlow = z0_2.b().D0(scope);

    private final g_2 secondFlow = z0_2.c().D0(scope);

    public final g_2 getFirstFlow() {
        return firstFlow;
    }

    public final g_2 getSecondFlow() {
        return secondFlow;
    }

}
