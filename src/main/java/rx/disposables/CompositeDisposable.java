package rx.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds disposables until dispose() runs. After that, items passed to add() are disposed at once and false
 * is returned.
 */
public final class CompositeDisposable implements io.reactivex.disposables.Disposable, io.reactivex.internal.disposables.DisposableContainer {
    List<io.reactivex.disposables.Disposable> disposables;
    volatile boolean disposed;

    @Override
    public boolean delete(io.reactivex.disposables.Disposable d) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(d, "Disposable item is null");
        // The volatile read skips the lock once disposed; the re-check under the lock covers a
        // concurrent dispose().
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<io.reactivex.disposables.Disposable> set = disposables;
                    if (set == null || !set.remove(d)) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Disposes d only when it was actually removed from this set.
     */
    @Override
    public boolean remove(io.reactivex.disposables.Disposable d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(io.reactivex.disposables.Disposable d) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<io.reactivex.disposables.Disposable> set = disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        this.disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when already disposed, so the new item is disposed immediately instead of
        // being kept.
        d.dispose();
        return false;
    }

    void disposeAll(List<io.reactivex.disposables.Disposable> disposables) {
        if (disposables == null) {
            return;
        }
        List<Throwable> errors = null;
        for (io.reactivex.disposables.Disposable d : disposables) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        // Every item is disposed before throwing. A single failure is rethrown through ExceptionHelper.wrapOrThrow;
        // several are wrapped together in CompositeException.
        if (errors != null) {
            if (errors.size() == 1) {
                throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new io.reactivex.exceptions.CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<io.reactivex.disposables.Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The list is detached under the lock and disposed outside it, so item dispose() calls never
            // run while this monitor is held.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }
}
