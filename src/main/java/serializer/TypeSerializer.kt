package serializer

/** A serializer looked up for a type. */
typealias TypeSerializer = kotlinx.serialization.KSerializer<*>
