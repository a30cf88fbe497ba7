/*
 * Hooks a saved-state owner's lifecycle. `attach` must be called once, while the owner is still
 * INITIALIZED. It runs `onAttach` and then registers an observer that turns `allowRestore` on at
 * ON_START and off at ON_STOP.
 */
package app.state

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.savedstate.SavedStateRegistryOwner
import app.system.SystemSource

class SavedStateRestarter(
    val owner: SavedStateRegistryOwner, val onAttach: () -> Unit
) {
    val registry = SystemSource(11)
    val providers = mutableMapOf<Any?, Any?>()
    var attached = false
    var restored = false
    var restoredState: Bundle? = null
    /**
     * Starts as true before any ON_START is seen.
     */
    var allowRestore: Boolean = true

    fun attach() {
        // 检查当前生命周期就是 LifecycleState.INITIALIZED 状态
        check(owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        // A second call throws `IllegalStateException` through `check`.
        check(!attached) { "SavedStateRegistry was already attached." }
        // Runs before the observer is added and before `attached` is set, so if `onAttach` throws,
        // `attached` stays false.
        onAttach()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                allowRestore = true
            } else if (event == Lifecycle.Event.ON_STOP) {
                allowRestore = false
            }
        })
        attached = true
    }
}
