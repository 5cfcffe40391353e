/*
 * Static RxJava Maybe factories, both routed through the RxJavaPlugins assembly hook. a() returns
 * the shared empty Maybe. b() returns one that emits the given item and throws a
 * NullPointerException when the item is null.
 */
package cf;

public abstract class h_2<T> {

    public static <T> io.reactivex.Maybe<T> a() {
        return io.reactivex.plugins.RxJavaPlugins.onAssembly((io.reactivex.Maybe<T>) io.reactivex.internal.operators.maybe.MaybeEmpty.INSTANCE);
    }

    public static <T> io.reactivex.Maybe<T> b(T item) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(item, "item is null");
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.maybe.MaybeJust<>(item));
    }
}
