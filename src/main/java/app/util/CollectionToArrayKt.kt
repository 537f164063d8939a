/*
 * Copies a collection into an array by walking its iterator rather than trusting size, so the
 * result holds exactly what the iterator yielded. Each variant starts at the reported size, grows
 * by about half when more elements arrive, and trims or null-terminates when fewer arrive;
 * toArrayWith lets the caller supply those three steps.
 */
package app.util

/**
 * toArray returns this same instance for every empty collection.
 */
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

fun Collection<*>.toArrayWith(
    emptyResult: () -> Array<Any?>,
    createArray: (Int) -> Array<Any?>,
    finishArray: (Array<Any?>, Int) -> Array<Any?>,
): Array<Any?> {
    val size = this.size
    if (size == 0) {
        return emptyResult()
    }
    val it = this.iterator()
    // An iterator that is empty despite a nonzero size is treated like size 0.
    if (!it.hasNext()) {
        return emptyResult()
    }
    var result0 = createArray(size)
    var i = 0
    while (true) {
        result0[i++] = it.next()
        if (i >= result0.size) {
            if (!it.hasNext()) {
                return result0
            }
            // Grow by about half, capped at MAX_ARRAY_SIZE
            val newCapacity = (i * 3 + 1) ushr 1
            // With i = 4, newCapacity = 13 ushr 1 = 6. Once 3*i+1 no longer fits in 32 unsigned
            // bits, the value may not exceed i, so capacity jumps to MAX_ARRAY_SIZE; if i is
            // already there, OutOfMemoryError is thrown.
            result0 = result0.copyOf(
                if (newCapacity > i)
                    newCapacity
                else if (i < MAX_ARRAY_SIZE)
                    MAX_ARRAY_SIZE
                else
                    throw OutOfMemoryError()
            )
        } else if (!it.hasNext()) {
            // finishArray gets the partly filled array and the count, e.g. reported size 5 with 3
            // elements gives finishArray(array of 5, 3).
            return finishArray(result0, i)
        }
    }
}

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val it = this.iterator()
    if (!it.hasNext()) {
        return EMPTY_ARRAY
    }
    var result0 = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result0[i++] = it.next()
        if (i >= result0.size) {
            if (!it.hasNext()) {
                return result0
            }
            val newCapacity = (i * 3 + 1) ushr 1
            result0 = result0.copyOf(
                if (newCapacity > i)
                    newCapacity
                else if (i < MAX_ARRAY_SIZE)
                    MAX_ARRAY_SIZE
                else
                    throw OutOfMemoryError()
            )
        } else if (!it.hasNext()) {
            return result0.copyOf(i)
        }
    }
}

fun Collection<*>.toArray(result: Array<Any?>?): Array<Any?> {
    if (result == null) throw NullPointerException()
    var result0: Array<Any?> = result
    val size = this.size
    if (size == 0) {
        // Apart from slot 0, nulled as an end marker, the caller's array is left unchanged.
        if (result0.size > 0) {
            result0[0] = null
        }
        return result0
    }
    val it = this.iterator()
    if (!it.hasNext()) {
        if (result0.size > 0) {
            result0[0] = null
        }
        return result0
    }
    result0 = if (size <= result0.size) {
        result0
    } else {
        // newInstance keeps result's runtime component type, so a String-typed array gets a
        // String-typed replacement.
        java.lang.reflect.Array.newInstance(
            result0.javaClass.componentType,
            size
        ) as Array<Any?>
    }
    var i = 0
    while (true) {
        result0[i++] = it.next()
        if (i >= result0.size) {
            if (!it.hasNext()) {
                return result0
            }
            val newCapacity = (i * 3 + 1) ushr 1
            result0 = result0.copyOf(
                if (newCapacity > i)
                    newCapacity
                else if (i < MAX_ARRAY_SIZE)
                    MAX_ARRAY_SIZE
                else
                    throw OutOfMemoryError()
            )
        } else if (!it.hasNext()) {
            // The caller's array gets a null after the last element; a replacement array is
            // trimmed instead.
            if (result0 === result) {
                result[i] = null
                return result
            }
            return result0.copyOf(i)
        }
    }
}
