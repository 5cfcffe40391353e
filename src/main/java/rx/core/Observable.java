package rx.core;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import pf.ObservableWrapper;
import pf.ScalarObservable;
import pf.ScalarSupplier;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Abstract source whose {@link #share()} wraps it in an {@link ObservableWrapper}.
 */
public abstract class Observable<T> extends ConditionsCall<T> {

    /**
     * Rebuilds a {@link ScalarSupplier} instance as a {@link ScalarObservable} over its value.
     */
    private Observable<T> unwrap() {
        // The scalar value is read here, when share() is called, and fixed into a
        // ScalarObservable.
        if (this instanceof ScalarSupplier) {
            return RxJavaPlugins.onAssembly(new ScalarObservable<>(((ScalarSupplier<T>) this).get()));
        }

        return this;
    }

    public abstract void subscribeActual(Observer<? super Disposable> observer);

    /**
     * Wraps the unwrapped source in an {@link ObservableWrapper}.
     */
    public ConditionsCall<T> share() {
        // onAssembly lets a registered plugin hook replace the assembled wrapper.
        return RxJavaPlugins.onAssembly(new ObservableWrapper<>(unwrap()));
    }
}
