package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import rx.disposables.c_2;

/**
 * Holds at most one disposable at a time; c_2 applies the swap and dispose rules for replace and
 * update.
 */
public final class SequentialDisposable extends AtomicReference<ff.b_2> implements ff.b_2 {

    public SequentialDisposable() {

    }

    public boolean replace(ff.b_2 next) {
        return c_2.p(this, next);
    }

    public boolean update(ff.b_2 next) {
        return c_2.t(this, next);
    }

    @Override
    public boolean g() {
        return c_2.l(get());
    }

    @Override
    public void j() {
        c_2.k(this);
    }
}
