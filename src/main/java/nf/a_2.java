package nf;

/**
 * Abstract base class for Flowables that have a single (main) source
 * Flowable.
 *
 * @param <T> the upstream value type
 * @param <R> the output value type
 */
abstract class a_2<T, R> extends cf.d_2<R> {

    /**
     * The upstream source Publisher.
     */
    protected final cf.d_2<T> p;

    /**
     * Every subclass reads its upstream from p, which is set only here.
     */
    a_2(cf.d_2<T> source) {
        this.p = jf.b_2.d(source, "source is null");
    }
}
