package cf;

public interface g_2<T> extends vi.b_2<T> {

    @Override
    void a(vi.c_2 subscription);


}
