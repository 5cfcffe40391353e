@file:JvmName("i_2")

package kotlin.collections

/**
 * Creates a new array of the specified size, with the same type as the
 * specified array and all elements initially null.
 *
 * @param reference The array used to get the component type.
 * @param size The size of the array
 * @return The array of size size with type same as reference and
 *   all elements initially null.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> a(reference: Array<T>, size: Int): Array<T> =
    java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>

/**
 * Checks that `toIndex` is not greater than `size`.
 *
 * @throws IndexOutOfBoundsException if `toIndex` is greater than `size`.
 */
@PublishedApi
internal fun b(toIndex: Int, size: Int) {
    // toIndex is exclusive, so it may equal size. With size 5, toIndex 5 passes and 6 throws.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
