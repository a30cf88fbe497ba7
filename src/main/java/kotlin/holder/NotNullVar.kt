/*
 * Holds an optional Int and returns it as a delegated property value, throwing
 * IllegalStateException when read before any value is set.
 */
package kotlin.holder

import kotlin.reflect.KProperty

class NotNullVar : PropertyDelegate {
    @JvmField
    var value: Int? = null

    override fun getValue(property: KProperty<*>, thisRef: Any?): Any =
            value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun toString(): String = "NotNullProperty(${value?.let { "value=$value" } ?: "value not initialized yet"})"
}
