/*
 * Debounces a Flowable: each upstream value waits out the timeout on a scheduler worker and
 * reaches the downstream only if no newer value arrives in the meantime. b_2 requests everything
 * from upstream, numbers each value and replaces the single pending a_2 timer task on every
 * onNext. A task that fires delivers its value only if its number is still the newest. On
 * completion a pending value is flushed at once, while an error drops it. If a value fires with no
 * outstanding downstream request, the stream ends with MissingBackpressureException.
 */
package nf;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class c_2<T> extends nf.a_2<T, T> {

    /**
     * Quiet period a value must outlast, measured in units of r.
     */
    final long q;
    final TimeUnit r;
    final Scheduler s;

    public c_2(io.reactivex.Flowable<T> source, long timeout, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.q = timeout;
        this.r = unit;
        this.s = scheduler;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> subscriber) {
        // The downstream is serialized because timer tasks and upstream signals can run on
        // different threads. Each subscriber gets its own worker.
        p.subscribe(new b_2<>(new io.reactivex.subscribers.SerializedSubscriber<>(subscriber),
                q, r, s.createWorker()));
    }

    /**
     * u holds the newest value's index. v is set once a terminal event is handled, after which
     * values are ignored and a second error goes to RxJavaPlugins.onError.
     */
    static final class b_2<T> extends AtomicLong
            implements cf.g_2<T>, org.reactivestreams.Subscription {
        final org.reactivestreams.Subscriber<? super T> o;

        final long p;
        final TimeUnit q;
        final Scheduler.Worker r;

        org.reactivestreams.Subscription s;

        /**
         * The newest a_2 task, disposed and replaced on each value and flushed on completion.
         */
        io.reactivex.disposables.Disposable t;

        volatile long u;

        boolean v;

        b_2(org.reactivestreams.Subscriber<? super T> actual, long timeout, TimeUnit unit, Scheduler.Worker worker) {
            this.o = actual;
            this.p = timeout;
            this.q = unit;
            this.r = worker;
        }

        @Override
        public void onSubscribe(org.reactivestreams.Subscription subscription) {
            if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(this.s, subscription)) {
                this.s = subscription;
                o.onSubscribe(this);

                // Upstream is never throttled. Backpressure applies only at delivery, through the
                // request count kept in this AtomicLong.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T value) {
            if (v) {
                return;
            }
            // The index rises before the old task is disposed, so a timer already running for the
            // previous value sees a stale index and emits nothing. For example, values numbered 1
            // and 2 within one timeout leave only 2 to be emitted.
            long idx = u + 1;
            u = idx;

            io.reactivex.disposables.Disposable d = t;
            if (d != null) {
                d.dispose();
            }

            a_2<T> de = new a_2<T>(value, idx, this);
            t = de;
            // The worker's disposable is stored in the task, so disposing the task cancels its
            // timer.
            d = r.schedule(de, p, q);
            de.b(d);
        }

        @Override
        public void onError(Throwable e) {
            if (v) {
                io.reactivex.plugins.RxJavaPlugins.onError(e);
                return;
            }
            v = true;
            io.reactivex.disposables.Disposable d = t;
            if (d != null) {
                d.dispose();
            }
            o.onError(e);
            r.dispose();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onComplete() {
            if (v) {
                return;
            }
            v = true;
            io.reactivex.disposables.Disposable d = t;
            if (d != null) {
                d.dispose();
            }
            // Disposing cancels only the scheduled timer, and a() still runs through the task's
            // own once-flag. So the last pending value is emitted synchronously before onComplete,
            // and not a second time if its timer already fired.
            a_2<T> de = (a_2<T>) d;
            if (de != null) {
                de.a();
            }
            o.onComplete();
            r.dispose();
        }

        @Override
        public void request(long n) {
            if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(n)) {
                // Requests are only counted here, capped at Long.MAX_VALUE, and never forwarded
                // upstream.
                io.reactivex.internal.util.BackpressureHelper.add(this, n);
            }
        }

        @Override
        public void cancel() {
            s.cancel();
            r.dispose();
        }

        void b(long idx, T value, a_2<T> emitter) {
            // Only the latest pending value is delivered
            if (idx == u) {
                // get() is the outstanding downstream request count, and each delivery lowers it
                // by one.
                if (get() != 0) {
                    o.onNext(value);
                    io.reactivex.internal.util.BackpressureHelper.produced(this, 1L);
                    emitter.dispose();
                } else {
                    cancel();
                    o.onError(new io.reactivex.exceptions.MissingBackpressureException("Could not deliver value due to lack of requests"));
                }
            }
        }

    }


    static final class a_2<T> extends AtomicReference<io.reactivex.disposables.Disposable>
            implements Runnable, io.reactivex.disposables.Disposable {

        final T o;
        final long p;
        final b_2<T> q;

        /**
         * Ensures the value is handed over at most once, whether by the timer or by the completion
         * flush.
         */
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
            if (r.compareAndSet(false, true)) {
                b_2<T> parent = q;
                parent.b(p, o, this);
            }
        }

        public void b(io.reactivex.disposables.Disposable d) {
            io.reactivex.internal.disposables.DisposableHelper.replace(this, d);
        }

        @Override
        public boolean isDisposed() {
            return get() == io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
        }

        @Override
        public void dispose() {
            io.reactivex.internal.disposables.DisposableHelper.dispose(this);
        }
    }
}
