package app.ads5

import kotlinx.coroutines.CompletableDeferred

// A CompletableDeferred labelled with a tag so it can be looked up later
class JobDelegate(val tag: String) : CompletableDeferred<Any?> by CompletableDeferred() {
    /** The handle a waiting load is resumed through: resume(value) completes this deferred. */
    @JvmField val job = Resume(this)

    class Resume(private val owner: CompletableDeferred<Any?>) {
        fun resume(value: Any?) {
            owner.complete(value)
        }
    }
}
