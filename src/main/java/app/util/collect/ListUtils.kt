package app.util.collect

/** List helpers (the kotlin.collections functions, callable from Java as statics). */
object ListUtils {
    @JvmStatic fun <T> toList(items: Iterable<T>): List<T> = items.toList()
    @JvmStatic fun <T> toMutableList(items: Iterable<T>): MutableList<T> = items.toMutableList()
    @JvmStatic fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)
    @JvmStatic fun <T> last(items: List<T>): T = items.last()
    @JvmStatic fun <T> firstOrNull(items: List<T>): T? = items.firstOrNull()
    @JvmStatic fun <T> lastOrNull(items: List<T>): T? = items.lastOrNull()
    @JvmStatic fun <T> getOrNull(index: Int, items: List<T>): T? = items.getOrNull(index)
    /** The first payload of a RecyclerView partial bind, or null for a full bind. */
    @JvmStatic fun firstPayload(payloads: List<Any?>): Any? = payloads.firstOrNull()
}
