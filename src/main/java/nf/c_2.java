package nf;

import app.reactive.n_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each incoming value replaces the pending one. A value is delivered only if no newer value
 * arrived before its a_2 ran.
 */
public final class c_2<T> extends nf.a_2<T, T> {

    final long q;
    final TimeUnit r;
    final n_2 s;

    public c_2(cf.d_2<T> source, long timeout, TimeUnit unit, n_2 scheduler) {
        super(source);
        this.q = timeout;
        this.r = unit;
        this.s = scheduler;
    }

    @Override
    protected void q(vi.b_2<? super T> subscriber) {
        p.p(new b_2<>(new bg.a_2<>(subscriber),
                q, r, s.b()));
    }

    /**
     * u holds the newest value's index. v is set once a terminal event is handled, after which
     * values are ignored and a second error goes to yf.a_2.q.
     */
    static final class b_2<T> extends AtomicLong
            implements cf.g_2<T>, vi.c_2 {
        final vi.b_2<? super T> o;

        final long p;
        final TimeUnit q;
        final n_2.b_2 r;

        vi.c_2 s;

        ff.b_2 t;

        volatile long u;

        boolean v;

        b_2(vi.b_2<? super T> actual, long timeout, TimeUnit unit, n_2.b_2 worker) {
            this.o = actual;
            this.p = timeout;
            this.q = unit;
            this.r = worker;
        }

        @Override
        public void a(vi.c_2 subscription) {
            if (uf.b_2.t(this.s, subscription)) {
                this.s = subscription;
                o.a(this);

                subscription.u(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T value) {
            if (v) {
                return;
            }
            // The index rises with every value, so an older a_2 sees a stale index in b and
            // delivers nothing.
            long idx = u + 1;
            u = idx;

            // The previous pending entry is disposed before its replacement is created.
            ff.b_2 d = t;
            if (d != null) {
                d.j();
            }

            a_2<T> de = new a_2<T>(value, idx, this);
            t = de;
            d = r.c(de, p, q);
            de.b(d);
        }

        @Override
        public void onError(Throwable e) {
            if (v) {
                yf.a_2.q(e);
                return;
            }
            v = true;
            ff.b_2 d = t;
            if (d != null) {
                d.j();
            }
            o.onError(e);
            r.j();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onComplete() {
            if (v) {
                return;
            }
            v = true;
            ff.b_2 d = t;
            if (d != null) {
                d.j();
            }
            // On completion the last pending value is delivered at once, before onComplete, so it
            // is not lost.
            a_2<T> de = (a_2<T>) d;
            if (de != null) {
                de.a();
            }
            o.onComplete();
            r.j();
        }

        @Override
        public void u(long n) {
            if (uf.b_2.s(n)) {
                vf.c_2.a(this, n);
            }
        }

        @Override
        public void cancel() {
            s.cancel();
            r.j();
        }

        void b(long idx, T value, a_2<T> emitter) {
            // Only the latest pending value is delivered
            if (idx == u) {
                // The AtomicLong value of this object must be non-zero to emit. With zero, the
                // stream is cancelled and fails rather than dropping the value silently.
                if (get() != 0) {
                    o.onNext(value);
                    vf.c_2.d(this, 1L);
                    emitter.j();
                } else {
                    cancel();
                    o.onError(new gf.c_2("Could not deliver value due to lack of requests"));
                }
            }
        }

    }


    static final class a_2<T> extends AtomicReference<ff.b_2>
            implements Runnable, ff.b_2 {

        final T o;
        final long p;
        final b_2<T> q;

        final AtomicBoolean r = new AtomicBoolean();

        a_2(T value, long index, b_2<T> parent) {
            this.o = value;
            this.p = index;
            this.q = parent;
        }

        @Override
        public void run() {
            a();
        }

        void a() {
            // compareAndSet lets each entry deliver at most once, whether a() is reached from
            // run() or from onComplete.
            if (r.compareAndSet(false, true)) {
                b_2<T> parent = q;
                parent.b(p, o, this);
            }
        }

        public void b(ff.b_2 d) {
            if_.c_2.p(this, d);
        }

        @Override
        public boolean g() {
            return get() == if_.c_2.DISPOSED;
        }

        @Override
        public void j() {
            if_.c_2.k(this);
        }
    }
}
