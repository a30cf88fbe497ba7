/*
 * Serves as a two-argument callback whose action depends on caseIndex. Case 0 checks a keyed list
 * of TraceEntry values and records groups that contain disabled entries. Any other case copies
 * coroutine context elements into an array. first and second are cast to the types each case
 * expects.
 */
package app.ads5

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class MeasureFoldFunction(
        val first: Serializable,
        val second: Serializable,
        val caseIndex: Int,
    ) : Function2<Any?, Any?, Any> {

        override fun invoke(p1: Any?, p2: Any?): Any {
            when (caseIndex) {
                0 -> {
                        // a group with any disabled entry is flagged and stored with only its enabled entries
                        val idx = p1 as Int?
                        val traces = p2 as List<*>
                        // A group whose entries are all enabled changes neither the flag nor the
                        // map, and the flag is only ever set to true.
                        if (traces.any { tr: Any? -> !(tr as TraceEntry).isEnabled() }) {
                            (first as Ref.BooleanRef).element = true
                            @Suppress("UNCHECKED_CAST")
                            (second as LinkedHashMap<Int?, List<*>>)[idx] = traces.filter { tr: Any? -> (tr as TraceEntry).isEnabled() }
                        }
                        return Unit
                    }
                else -> {
                    // copies each context element into the next free array slot
                    val index = (second as Ref.IntRef).element++
                    @Suppress("UNCHECKED_CAST")
                    (first as Array<CoroutineContext>)[index] = p2 as CoroutineContext.Element
                    return Unit
                }
            }
        }
    }
