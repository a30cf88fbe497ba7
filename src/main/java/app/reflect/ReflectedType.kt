package app.reflect

/** A type read by reflection that resolves, on demand, to the value it describes. */
fun interface ReflectedType {
    fun resolve(): Any?
}
