package serialization

import U6.b_2
import Y6.G_2
import Y6.Z_2
import Y6.s0_2
import kotlin.jvm.internal.I_2

/**
 * Keys are always serialized with s0_2.a; only the value serializer comes from the caller.
 */
fun <V> stringMapSerializer(valueSerializer: b_2<V>): G_2<String, V> {
    return G_2(s0_2.a, valueSerializer, 1)
}

// Wraps the serializer unless its descriptor already reports it as nullable.
fun <T> nullableSerializer(valueSerializer: b_2<T>): b_2<*> {
    return if (!valueSerializer.descriptor.b()) {
        Z_2(valueSerializer)
    } else {
        valueSerializer
    }
}

fun I_2.useStringSerializer() {
    s0_2.a
}
