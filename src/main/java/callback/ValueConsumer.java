/*
 * One-method callback, so Java and Kotlin lambdas can implement it.
 */
package callback;

/** Takes one value, e.g. the tab position that CustomTabLayout reports. */
public interface ValueConsumer<T> {
    void accept(T value);
}
