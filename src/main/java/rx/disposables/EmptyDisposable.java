package rx.disposables;

import io.reactivex.Observer;
import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * An always-empty queue and disposable. INSTANCE reports disposed and NEVER does not; dispose() does
 * nothing for either.
 */
public enum EmptyDisposable implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public void dispose() {
        // deliberately no op
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // deliberately no op
    }

    @Override
    public int requestFusion(int mode) {
        // Returns 2 when bit 2 is set in mode, otherwise 0.
        return mode & 2;
    }

    /**
     * onSubscribe is always signalled before the terminal event.
     */
    public static void complete(Observer<?> s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }

    public static void error(Throwable e, Observer<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }
}
