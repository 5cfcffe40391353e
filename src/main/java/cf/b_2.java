/*
 * Static RxJava Completable factories, both routed through the RxJavaPlugins assembly hook. a()
 * returns the shared empty Completable that completes at once. c() returns one that fails with the
 * given error and throws a NullPointerException for a null error.
 */
package cf;

public abstract class b_2 {

    public static io.reactivex.Completable a() {
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE);
    }


    public static io.reactivex.Completable c(Throwable error) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(error, "error is null");
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.completable.CompletableError(error));
    }

}
