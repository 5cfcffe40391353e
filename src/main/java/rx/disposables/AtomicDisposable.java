/*
 * Exposes a Cancellable held in an atomic reference as an RxJava Disposable, where a null
 * reference means disposed. dispose() takes the value out with getAndSet(null), so cancel runs at
 * most once even when several threads dispose at the same moment.
 */
package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Cancellable;

public final class AtomicDisposable extends AtomicReference<Cancellable> implements io.reactivex.disposables.Disposable {

    public AtomicDisposable(Cancellable disposable) {
        super(disposable);
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }

    @Override
    public void dispose() {
        // The plain read skips the atomic swap when the reference is already cleared.
        if (get() != null) {
            Cancellable d = getAndSet(null);
            if (d != null) {
                try {
                    d.cancel();
                } catch (Exception t) {
                    // Cancel failures are not rethrown; they are passed to Exceptions.throwIfFatal and RxJavaPlugins.onError.
                    io.reactivex.exceptions.Exceptions.throwIfFatal(t);
                    io.reactivex.plugins.RxJavaPlugins.onError(t);
                }
            }
        }
    }
}
