package factory

/** Creates a new object each time [create] is called. */
interface ObjectFactory {
    fun create(): Any
}
