/*
 * Observer contract with completion, error and per-item callbacks for items of type T.
 */
package cf;

public interface c_2<T> {

    void onComplete();

    void onError(Throwable error);

    void onNext(T payload);
}
