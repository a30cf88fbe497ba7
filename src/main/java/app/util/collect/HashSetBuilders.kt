/*
 * Builds a HashSet presized by mapCapacityFor for the element count.
 */
package app.util.collect

fun <T> hashSetOf(vararg elements: T): HashSet<T> {
    return elements.toCollection(HashSet<T>(mapCapacityFor(elements.size)))
}
