package rx.disposables;

import app.reactive.m_2;
import kf.c_2;

/**
 * An always-empty queue and disposable. INSTANCE reports disposed and NEVER does not; j() does
 * nothing for either.
 */
public enum EmptyDisposable implements c_2<Object> {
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
    public void j() {
        // deliberately no op
    }

    @Override
    public boolean g() {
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
    public int k(int mode) {
        // Returns 2 when bit 2 is set in mode, otherwise 0.
        return mode & 2;
    }

    /**
     * onSubscribe is always signalled before the terminal event.
     */
    public static void complete(m_2<?> s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }

    public static void error(Throwable e, m_2<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }
}
