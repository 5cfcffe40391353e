/*
 * Wraps a downstream Subscriber so that signals from any threads reach it one at a time and in
 * order. The emitting flag, guarded by this object's lock, picks the one thread that delivers.
 * Other threads store their signals in a queue as NotificationLite entries. After each direct
 * onNext, the emitter drains that queue. request and cancel pass straight upstream, so they work
 * only after onSubscribe has stored the upstream subscription.
 */
package subscribers;

import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    final Subscriber<? super T> downstream;
    final boolean delayError;
    Subscription upstream;
    /**
     * True while some thread is delivering to downstream; read and written only under the lock.
     */
    boolean emitting;
    io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> queue;
    /**
     * Volatile so the unlocked early checks see termination; it is rechecked under the lock.
     */
    volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> actual) {
        this(actual, false);
    }

    public SerializedSubscriber(Subscriber<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // A second subscription fails validate and is not forwarded downstream.
        if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null item cancels upstream and is turned into an error, as the stream rules forbid
        // nulls.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q;
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                // Another thread is delivering, so the item is queued for its drain loop; the
                // queue grows in chunks of 4.
                q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(io.reactivex.internal.util.NotificationLite.next(t));
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock, so concurrent or reentrant signals queue instead of
        // blocking.
        downstream.onNext(t);

        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // After termination, extra errors go to the global plugin handler instead of being
            // lost.
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            return;
        }
        boolean callOnError;
        synchronized (this) {
            if (done) {
                // Another thread terminated first, so this error goes to the global handler
                // outside the lock.
                callOnError = true;
            } else {
                done = true;
                if (emitting) {
                    io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    Object error = io.reactivex.internal.util.NotificationLite.error(t);
                    if (delayError) {
                        q.add(error);
                    } else {
                        // setFirst overwrites the first queued slot, so draining hits the error
                        // before pending items and stops there.
                        q.setFirst(error);
                    }
                    return;
                }

                callOnError = false;
                emitting = true;
            }
        }

        if (callOnError) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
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
                io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(io.reactivex.internal.util.NotificationLite.complete());
                return;
            }
            // done is set only on this direct path; a queued completion ends the stream when
            // draining reaches it.
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        // Requires onSubscribe first; before that, upstream is null.
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    /**
     * emitting is cleared only under the lock once the queue is empty. Any concurrent signal is
     * therefore either picked up here or emitted by its own thread. A true result from accept ends
     * draining with emitting still set.
     */
    void drainQueue() {
        io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q;
        for (; ; ) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                // Taking the whole queue and clearing the field lets new signals start a fresh
                // queue while this batch replays without the lock.
                queue = null;
            }

            // accept replays entries in order and returns true once it reaches a terminal entry.
            if (q.accept(downstream)) {
                return;
            }
        }
    }
}
