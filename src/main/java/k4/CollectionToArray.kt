/*
 * Copies a collection into an array by walking its iterator, following the Collection.toArray and
 * toArray(T[]) contracts even when the reported size differs from the number of elements the
 * iterator yields. Both methods size the array from collection.size. They grow it by half when
 * more elements arrive, and trim or null-terminate it when fewer do. The second method reuses the
 * caller's array when it is large enough.
 */
package k4

import java.util.Arrays

object CollectionToArray {
    @JvmField
    val EMPTY = arrayOfNulls<Any>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY
        } else {
            val it = collection.iterator()
            // A non-zero size with an already exhausted iterator also yields EMPTY.
            if (!it.hasNext()) {
                return EMPTY
            } else {
                var result = arrayOfNulls<Any>(size)
                var i = 0

                while (true) {
                    result[i++] = it.next()
                    if (i >= result.size) {
                        if (!it.hasNext()) {
                            return result
                        }

                        // The collection yielded more elements than its size reported: grow by half.
                        var cap = (i * 3 + 1).ushr(1)
                        if (cap <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError()
                            }

                            cap = 2147483645
                        }

                        result = Arrays.copyOf(result, cap)
                    } else if (!it.hasNext()) {
                        // Fewer elements than reported: size 5 with 3 elements yielded returns a
                        // copy of length 3.
                        result = Arrays.copyOf(result, i)
                        return result
                    }
                }
            }
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, rawArray: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (rawArray.isNotEmpty()) {
                rawArray[0] = null
            }

            return rawArray
        } else {
            val it = collection.iterator()
            if (!it.hasNext()) {
                if (rawArray.isNotEmpty()) {
                    rawArray[0] = null
                }

                return rawArray
            } else {
                // A new array takes rawArray's component type, so passing a String array yields a
                // String array.
                var result = if (size <= rawArray.size) {
                    rawArray
                } else {
                    java.lang.reflect.Array.newInstance(
                        rawArray.javaClass.componentType,
                        size
                    ) as Array<Any?>
                }
                var i = 0

                while (true) {
                    result[i++] = it.next()
                    if (i >= result.size) {
                        if (!it.hasNext()) {
                            // When the elements exactly fill the array, no null marker is written
                            // because none fits.
                            return result
                        }

                        // The collection yielded more elements than its size reported: grow by half.
                        var cap = (i * 3 + 1).ushr(1)
                        if (cap <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError()
                            }

                            cap = 2147483645
                        }

                        result = Arrays.copyOf(result, cap)
                    } else if (!it.hasNext()) {
                        // Example: a rawArray of length 5 and 3 elements returns rawArray with
                        // index 3 set to null and index 4 left as it was; a new or grown array is
                        // trimmed to length 3 instead.
                        if (result === rawArray) {
                            rawArray[i] = null
                            return rawArray
                        } else {
                            return Arrays.copyOf(result, i)
                        }
                    }
                }
            }
        }
    }
}
