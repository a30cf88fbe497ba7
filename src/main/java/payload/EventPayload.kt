package payload

/** An event delivered to a [callback.PayloadListener]. */
interface EventPayload
