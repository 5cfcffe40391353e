package cf;

public abstract class h_2<T> {

    public static <T> h_2<T> a() {
        return yf.a_2.l(of.a_2.o);
    }

    public static <T> h_2<T> b(T item) {
        jf.b_2.d(item, "item is null");
        return yf.a_2.l(new of.b_2<>(item));
    }
}
