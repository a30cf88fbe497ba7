/*
 * A function object whose mode selects its behaviour. Modes 0 and 1 test a map entry's integer
 * value against valueRef, and other modes store the argument into valueRef.
 */
package app.weather.alert

import kotlin.jvm.internal.Ref

class SlotEntryFilter(
    private val valueRef: Ref.ObjectRef<Any?>,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0, 1 -> {
                val entry = p1 as Map.Entry<*, *>
                val value = (entry.value as Number).toInt()
                // A null reference matches no entry.
                val currentValue = valueRef.element as Int?
                (currentValue != null && value == currentValue)
            }

            else -> {
                valueRef.element = p1;
                Unit
            }
        }
    }
}
