package util

/** An ordered set of operations and bindings (DelegatingBridge.buildOperationSet); the order is kept. */
class OperationSet(vararg entries: Any) {
    @JvmField
    val entries: List<Any> = entries.toList()
}

/** A value source bound into an [OperationSet] (loader.ProviderBinding). */
interface ValueProvider
