@file:JvmName("f_2")

package rg

/**
 * A shared empty array is returned whenever the collection has no elements.
 */
private val a = arrayOfNulls<Any>(0)

// Copies the collection into a new array; the array grows or is trimmed
// when the collection yields more or fewer elements than its size reported.
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // The reported size is only a starting capacity; the iterator's count decides the
            // final length.
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                val filled = i + 1
                result[i] = iterator.next()
                if (filled >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grow by about half, capped below the largest possible array size
                    var newSize = (filled * 3 + 1).ushr(1)
                    if (newSize <= filled) {
                        newSize = 2147483645
                        if (filled >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than reported: trim to the count actually read.
                    return result.copyOf(filled)
                }
                i = filled
            }
        }
    }
    return a
}

// Copies the collection into [array] when it is large enough, else into a new array
// of the same component type. A null marks the end when [array] has room left.
fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    var i = 0
    if (size == 0) {
        if (array.size > 0) {
            // An empty collection still writes a null end marker into a non-empty array.
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                // The new array keeps the caller's component type, so casting it back to the typed
                // array holds.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                val filled = i + 1
                result[i] = iterator.next()
                if (filled >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grow by about half, capped below the largest possible array size
                    var newSize = (filled * 3 + 1).ushr(1)
                    if (newSize <= filled) {
                        newSize = 2147483645
                        if (filled >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Only the caller's own array gets a null end marker; an allocated or grown
                    // array is trimmed instead.
                    if (result === array) {
                        array[filled] = null
                        return array
                    }
                    return result.copyOf(filled)
                }
                i = filled
            }
        }
        // A reported size but an empty iterator is treated like an empty collection.
        if (array.size > 0) {
            array[0] = null
        }
    }
    return array
}
