package state

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Load state of one placement: [ready] is set once its current load has finished, [failed] when it
 * finished without an ad.
 */
class LoadState {
    @JvmField
    val ready = AtomicBoolean(false)

    @JvmField
    val failed = AtomicBoolean(false)
}
