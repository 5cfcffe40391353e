package cf;

public interface e_2<T> extends c_2<T> {

    void b(hf.c_2 disposable);

}
