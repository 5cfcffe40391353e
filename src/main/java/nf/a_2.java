package nf;

/**
 * Abstract base class for Flowables that have a single (main) source
 * Flowable.
 *
 * @param <T> the upstream value type
 * @param <R> the output value type
 */
abstract class a_2<T, R> extends io.reactivex.Flowable<R> {

    /**
     * The upstream source Publisher.
     */
    protected final io.reactivex.Flowable<T> p;

    /**
     * Every subclass reads its upstream from p, which is set only here.
     */
    a_2(io.reactivex.Flowable<T> source) {
        this.p = io.reactivex.internal.functions.ObjectHelper.requireNonNull(source, "source is null");
    }
}
