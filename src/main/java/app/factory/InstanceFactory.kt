package app.factory

/** Builds one instance on request (a component registry's factory). */
interface InstanceFactory {
    fun create(): Any
}
