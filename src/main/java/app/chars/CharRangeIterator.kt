/*
 * Yields character codes from 1 onward in increments of step, and ends after returning the code
 * equal to last.
 */
package app.chars

import kotlin.collections.CharIterator

class CharRangeIterator(last: Char, val step: Int) : CharIterator() {
    val last: Int = last.code

    /**
     * Empty when 1 already lies past last in the step's direction.
     */
    var hasMore: Boolean = if (step > 0) 1 <= this.last else 1 >= this.last

    var nextValue: Int = if (hasMore) 1 else this.last

    override fun nextChar(): Char {
        val value = nextValue
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            nextValue += step
        }
        return value.toChar()
    }

    override fun hasNext(): Boolean = hasMore
}
