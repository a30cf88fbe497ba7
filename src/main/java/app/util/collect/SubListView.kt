/*
 * A view onto part of another list, from offset up to toIndex. Bounds are checked and the length
 * fixed once at construction, and get shifts each index by offset, so offset 2 maps get(0) to
 * list[2].
 */
package app.util.collect

import java.util.RandomAccess

internal class SubListView<out E : Any>(
    private val list: AbstractListBase<E>,
    private val offset : Int,
    toIndex : Int
): AbstractListBase<E>(), RandomAccess {

    private var length = 0

    init {
        val iSize = list.size
        checkRangeBounds(offset, toIndex, iSize)
        this.length = toIndex - offset
    }

    override val size : Int
        get() = length

    override fun get(index : Int)
        : E {
            checkElementIndex(index, length)
            return list[offset + index]
        }
}
