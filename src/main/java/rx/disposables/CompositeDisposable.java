package rx.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds disposables until j() runs. After that, items passed to c() are disposed at once and false
 * is returned.
 */
public final class CompositeDisposable implements ff.b_2, if_.b_2 {
    List<ff.b_2> disposables;
    volatile boolean disposed;

    @Override
    public boolean a(ff.b_2 d) {
        jf.b_2.d(d, "Disposable item is null");
        // The volatile read skips the lock once disposed; the re-check under the lock covers a
        // concurrent j().
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<ff.b_2> set = disposables;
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
    public boolean b(ff.b_2 d) {
        if (a(d)) {
            d.j();
            return true;
        }
        return false;
    }

    @Override
    public boolean c(ff.b_2 d) {
        jf.b_2.d(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<ff.b_2> set = disposables;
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
        d.j();
        return false;
    }

    void disposeAll(List<ff.b_2> disposables) {
        if (disposables == null) {
            return;
        }
        List<Throwable> errors = null;
        for (ff.b_2 d : disposables) {
            try {
                d.j();
            } catch (Throwable ex) {
                gf.b_2.b(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        // Every item is disposed before throwing. A single failure is rethrown through vf.e_2.c;
        // several are wrapped together in gf.a_2.
        if (errors != null) {
            if (errors.size() == 1) {
                throw vf.e_2.c(errors.get(0));
            }
            throw new gf.a_2(errors);
        }
    }

    @Override
    public boolean g() {
        return disposed;
    }

    @Override
    public void j() {
        if (disposed) {
            return;
        }
        List<ff.b_2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The list is detached under the lock and disposed outside it, so item j() calls never
            // run while this monitor is held.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }
}
