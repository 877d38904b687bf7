@file:JvmName("e_2")

package r7

@JvmField
val a: Array<Any?> = arrayOfNulls<Any>(0)

private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

// Copies the collection into a new array; the array grows if the collection turns out larger while iterating.
fun a(collection: Collection<*>): Array<Any?> {
  // The size is only a hint. The loop below adjusts if the iterator yields more or fewer elements
  // than it reported.
  val size = collection.size
  if (size == 0) return a
  val iterator = collection.iterator()
  // An empty collection returns the shared empty array, so callers must not write into it.
  if (!iterator.hasNext()) return a
  var result = arrayOfNulls<Any>(size)
  var index = 0
  while (true) {
    val next = index + 1
    result[index] = iterator.next()
    if (next >= result.size) {
      if (!iterator.hasNext()) {
        return result
      }
      // Grows by about 1.5x, e.g. next = 10 gives (31 ushr 1) = 15. If next * 3 + 1 overflows,
      // ushr keeps the result non-negative, and the check below clamps it.
      var newSize = (next * 3 + 1) ushr 1
      if (newSize <= next) {
        newSize = MAX_ARRAY_SIZE
        if (next >= MAX_ARRAY_SIZE) {
          throw OutOfMemoryError()
        }
      }
      result = result.copyOf(newSize)
    } else if (!iterator.hasNext()) {
      // The collection shrank while iterating, so the array is trimmed to the elements actually
      // read.
      return result.copyOf(next)
    }
    index = next
  }
}

// Fills the given array when it is large enough, otherwise a new array of its component type.
fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
  val size = collection.size
  // Even with no elements, slot 0 of the caller's array is nulled to mark the end.
  if (size == 0) {
    if (array.isNotEmpty()) {
      array[0] = null
    }
    return array
  }
  val iterator = collection.iterator()
  if (!iterator.hasNext()) {
    if (array.isNotEmpty()) {
      array[0] = null
    }
    return array
  }
  @Suppress("UNCHECKED_CAST")
  var result = if (size <= array.size) {
    array
  } else {
    java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
  }
  var index = 0
  while (true) {
    val next = index + 1
    result[index] = iterator.next()
    if (next >= result.size) {
      if (!iterator.hasNext()) {
        return result
      }
      var newSize = (next * 3 + 1) ushr 1
      if (newSize <= next) {
        newSize = MAX_ARRAY_SIZE
        if (next >= MAX_ARRAY_SIZE) {
          throw OutOfMemoryError()
        }
      }
      result = result.copyOf(newSize)
    } else if (!iterator.hasNext()) {
      if (result === array) {
        // Marks the end of the elements in the caller's array
        array[next] = null
        return array
      }
      return result.copyOf(next)
    }
    index = next
  }
}
