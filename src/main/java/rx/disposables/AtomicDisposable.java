package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import hf.c_2;

public final class AtomicDisposable extends AtomicReference<c_2> implements ff.b_2 {

    public AtomicDisposable(c_2 disposable) {
        super(disposable);
    }

    @Override
    public boolean g() {
        return get() == null;
    }

    @Override
    public void j() {
        // getAndSet(null) makes cancel run at most once, even under concurrent calls. A null
        // reference means disposed.
        if (get() != null) {
            c_2 d = getAndSet(null);
            if (d != null) {
                try {
                    d.cancel();
                } catch (Exception t) {
                    // Cancel failures are not rethrown; they are passed to gf.b_2.b and yf.a_2.q.
                    gf.b_2.b(t);
                    yf.a_2.q(t);
                }
            }
        }
    }
}
