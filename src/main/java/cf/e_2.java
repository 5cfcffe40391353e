/*
 * Adds to the c_2 callbacks a method b that receives a Cancellable.
 */
package cf;

public interface e_2<T> extends c_2<T> {

    void b(io.reactivex.functions.Cancellable disposable);

}
