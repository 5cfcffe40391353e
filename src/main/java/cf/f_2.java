/*
 * Single-method contract whose a receives an e_2 observer for items of type T.
 */
package cf;

public interface f_2<T> {

    void a(e_2<T> observer);

}
