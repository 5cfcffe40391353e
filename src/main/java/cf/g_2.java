/*
 * Reactive Streams Subscriber for T that restates onSubscribe and adds no other members.
 */
package cf;

public interface g_2<T> extends org.reactivestreams.Subscriber<T> {

    @Override
    void onSubscribe(org.reactivestreams.Subscription subscription);


}
