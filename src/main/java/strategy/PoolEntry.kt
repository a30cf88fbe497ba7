package strategy

/** A pooled object that can be handed back to its pool for reuse. */
interface PoolEntry {
    fun offer()
}
