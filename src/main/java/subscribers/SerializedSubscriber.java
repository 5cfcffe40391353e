package subscribers;

import app.reactive.g_2;
import vi.b_2;
import vi.c_2;

/**
 * Makes signals that may come from several threads reach downstream one at a time. A signal that
 * arrives while another thread is emitting is queued, and the emitting thread delivers it.
 */
public final class SerializedSubscriber<T> implements g_2<T>, c_2 {
    final b_2<? super T> downstream;
    final boolean delayError;
    c_2 upstream;
    boolean emitting;
    vf.a_2<Object> queue;
    volatile boolean done;

    public SerializedSubscriber(b_2<? super T> actual) {
        this(actual, false);
    }

    public SerializedSubscriber(b_2<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void a(c_2 s) {
        if (uf.b_2.t(this.upstream, s)) {
            this.upstream = s;
            downstream.a(this);
        }
    }

    @Override
    public void onNext(T t) {
        // This unlocked check is only a fast path. done is checked again under the lock.
        if (done) {
            return;
        }
        // A null item cancels upstream and is turned into an error.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        vf.a_2<Object> q;
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread owns emission, so the item is queued for that thread to drain.
            if (emitting) {
                q = queue;
                if (q == null) {
                    q = new vf.a_2<>(4);
                    queue = q;
                }
                q.c(vf.g_2.p(t));
                return;
            }

            emitting = true;
        }

        downstream.onNext(t);

        // Delivers anything queued by other threads while this one was in downstream.onNext.
        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        // After termination, the error is never passed downstream.
        if (done) {
            yf.a_2.q(t);
            return;
        }
        boolean callOnError;
        synchronized (this) {
            if (done) {
                callOnError = true;
            } else {
                done = true;
                if (emitting) {
                    vf.a_2<Object> q = queue;
                    if (q == null) {
                        q = new vf.a_2<>(4);
                        queue = q;
                    }
                    Object error = vf.g_2.l(t);
                    // With delayError, the error goes behind items already queued.
                    if (delayError) {
                        q.c(error);
                    } else {
                        q.d(error);
                    }
                    return;
                }

                callOnError = false;
                emitting = true;
            }
        }

        if (callOnError) {
            yf.a_2.q(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                vf.a_2<Object> q = queue;
                if (q == null) {
                    q = new vf.a_2<>(4);
                    queue = q;
                }
                q.c(vf.g_2.k());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void u(long n) {
        upstream.u(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    /**
     * emitting is cleared only under the lock once the queue is empty. Any concurrent signal is
     * therefore either picked up here or emitted by its own thread. A true result from b ends
     * draining with emitting still set.
     */
    void drainQueue() {
        vf.a_2<Object> q;
        for (; ; ) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            if (q.b(downstream)) {
                return;
            }
        }
    }
}
