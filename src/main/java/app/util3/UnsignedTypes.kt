package app.util3

import app.serialization.SerialDescriptor
import app.serialization.UByteSerializer
import app.serialization.UIntSerializer
import app.serialization.ULongSerializer
import app.serialization.UShortSerializer

/**
 * Descriptors of the unsigned number serializers.
 */
abstract class UnsignedTypes {
    companion object {
        val UNSIGNED_TYPES = setOf(
            UIntSerializer.descriptor,
            ULongSerializer.descriptor,
            UByteSerializer.descriptor,
            UShortSerializer.descriptor
        )

        /**
         * Set membership alone is not enough. The descriptor must also be inline.
         */
        fun isUnsignedType(descriptor: SerialDescriptor): Boolean =
            descriptor.isInline && descriptor in UNSIGNED_TYPES

    }
}
