/*
 * Wraps an Observer so that onNext, onError and onComplete calls arriving from several threads
 * reach it one at a time and in order. A caller that finds another thread already emitting stores
 * its signal as a NotificationLite in an append-only queue. The emitting thread then replays that
 * queue through drain before it gives up the emitting role. Both emitting and queue are read and
 * written only under the monitor of this object, while done is also read without the lock.
 * onSubscribe must run first, because dispose, isDisposed and the null-value path all use
 * upstream.
 */
package app.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Serializes calls to an Observer and optionally delays errors until the
 * queued values have been emitted.
 *
 * @param <T> the value type
 */
public final class SerializedSubscriber<T> implements Observer<T>, Disposable {
    /**
     * Receives every value and at most one terminal signal, never from two threads at once.
     */
    final Observer<? super T> downstream;
    final boolean delayError;

    /**
     * Set once by onSubscribe; DisposableHelper.validate rejects a second subscription.
     */
    Disposable upstream;

    /**
     * True while one thread owns delivery to downstream; any other caller must queue instead of
     * calling downstream.
     */
    boolean emitting;
    /**
     * Created lazily with chunks of 4 slots, and detached as a whole by drain so new signals go
     * into a fresh list.
     */
    AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Volatile so the unlocked fast-path checks see a terminal state set under the lock by another
     * thread.
     */
    volatile boolean done;

    /**
     * Construct a SerializedSubscriber by wrapping the given actual Observer.
     * @param actual the actual Observer to wrap, not null (not verified)
     */
    public SerializedSubscriber(Observer<? super T> actual) {
        this(actual, false);
    }

    /**
     * Construct a SerializedSubscriber by wrapping the given actual Observer
     * and optionally delaying the errors till all regular values have been emitted
     * from the internal buffer.
     * @param actual the actual Observer
     * @param delayError if true, errors are emitted after regular values have been emitted
     */
    public SerializedSubscriber(Observer<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable subscription) {
        if (DisposableHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        if (t == null) {
            // A null value breaks the stream contract, so the source is cut off and the failure is
            // reported as an error instead.
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            // Rechecked under the lock because a terminal signal may have won the race after the
            // unlocked check.
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);
        // Values queued by other threads during the onNext call above are delivered before this
        // thread releases emitting.
        drain();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // The stream has already terminated, so a second error goes to the global plugin
            // handler instead of downstream.
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                reportError = false;
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    Object obj = NotificationLite.error(t);
                    // With delayError the error waits behind the buffered values; otherwise it is
                    // placed first so the drain loop meets it before them and stops there.
                    if (delayError) {
                        q.add(obj);
                    } else {
                        q.setFirst(obj);
                    }
                    return;
                }
                done = true;
                emitting = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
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
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    void drain() {
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                // The whole pending list is taken while holding the lock, so producers can queue
                // into a new list while this one is replayed without the lock.
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // accept returns true once it delivers a terminal signal; returning here leaves
            // emitting true, so no later signal reaches downstream.
            if (q.accept(downstream)) {
                return;
            }
        }
    }

    // -------------------
    // Disposable methods
    // -------------------

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }
}
