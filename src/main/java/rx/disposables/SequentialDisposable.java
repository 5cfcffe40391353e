package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Holds at most one disposable at a time; DisposableHelper applies the swap and dispose rules for replace and
 * update.
 */
public final class SequentialDisposable extends AtomicReference<io.reactivex.disposables.Disposable> implements io.reactivex.disposables.Disposable {

    public SequentialDisposable() {

    }

    public boolean replace(io.reactivex.disposables.Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    public boolean update(io.reactivex.disposables.Disposable next) {
        return DisposableHelper.set(this, next);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
