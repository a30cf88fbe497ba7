package app.util.collect

/** The read-only list base of the collection helpers here. */
internal typealias AbstractListBase<E> = kotlin.collections.AbstractList<E>

/** Fails unless 0 <= [index] < [size]. */
internal fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

/** Fails unless 0 <= [fromIndex] <= [toIndex] <= [size]. */
internal fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
}
