package weather.effect

/** A growing list of a frame buffer's attachments or attachment specs, in insertion order. */
class ObjectPool<T> : Iterable<T> {
    private val items = ArrayList<T>()

    @JvmField
    var size = 0

    fun add(item: T) {
        items.add(item)
        size = items.size
    }

    fun first(): T = items.first()

    operator fun get(index: Int): T = items[index]

    fun clear() {
        items.clear()
        size = 0
    }

    override fun iterator(): Iterator<T> = items.iterator()
}
