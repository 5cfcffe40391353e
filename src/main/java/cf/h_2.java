package cf;

public abstract class h_2<T> {

    public static <T> h_2<T> a() {
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(io.reactivex.internal.operators.maybe.MaybeEmpty.INSTANCE);
    }

    public static <T> h_2<T> b(T item) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(item, "item is null");
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.maybe.MaybeJust<>(item));
    }
}
