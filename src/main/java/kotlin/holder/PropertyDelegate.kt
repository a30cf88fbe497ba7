package kotlin.holder

import kotlin.reflect.KProperty

/** A read-only property delegate: the value of [property] for [thisRef]. */
interface PropertyDelegate {
    fun getValue(property: KProperty<*>, thisRef: Any?): Any?
}
