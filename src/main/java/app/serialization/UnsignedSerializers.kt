package app.serialization

import kotlinx.serialization.builtins.serializer

/** Descriptor of a serializable type (kotlinx.serialization's). */
typealias SerialDescriptor = kotlinx.serialization.descriptors.SerialDescriptor

/** kotlinx.serialization's built-in serializers of the unsigned numbers. */
object UIntSerializer {
    val descriptor: SerialDescriptor get() = UInt.serializer().descriptor
}

object ULongSerializer {
    val descriptor: SerialDescriptor get() = ULong.serializer().descriptor
}

object UByteSerializer {
    val descriptor: SerialDescriptor get() = UByte.serializer().descriptor
}

object UShortSerializer {
    val descriptor: SerialDescriptor get() = UShort.serializer().descriptor
}
