/*
 * Saves and restores keyed provider state for a SavedStateRestarter. performRestore must run once,
 * before the owner reaches STARTED, and stores the nested bundle found under BUNDLE_KEY.
 * performSave later merges that leftover restored state with fresh output from each provider,
 * while holding a lock on the registry's registry object.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.state.SavedStateRestarter
import app.util.collect.MapUtil
import bundles.BundleGetters
import runtime.RuntimeChecks

class SavedStateController(val registry: SavedStateRestarter) {
    val observer: SystemSource = SystemSource(registry)
   
    fun performSave(outBundle: Bundle) {
        RuntimeChecks.verify()
        val bundle = MapUtil.bundleOf()
        val bundle2 = registry.restoredState
        // Leftover restored entries are copied first, so a provider saving under the same key
        // overwrites them.
        bundle2?.let { bundle.putAll(it) }
        synchronized(registry.registry) {
            for ((key, value) in registry.providers) {
                val state= value.saveState()
                bundle.putBundle(key, state)
            }
        }
        // When nothing was restored and no provider is registered, outBundle receives no
        // BUNDLE_KEY entry.
        if (!bundle.isEmpty) {
            outBundle.putBundle(BUNDLE_KEY, bundle)
        }
    }

    fun performRestore(savedState: Bundle?) {
        if (!registry.attached) {
            registry.attach()
        }
        val state = (registry.owner.lifecycle as LifecycleRegistry).currentState
        // Throws IllegalStateException once the owner is STARTED or later; CREATED passes.
        check(!state.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is $state"
        }
        check(!registry.restored) { "SavedStateRegistry was already restored." }

        // A null savedState, or one lacking BUNDLE_KEY, leaves the restored state null.
        val bundle = savedState?.let {
            if (it.containsKey(BUNDLE_KEY)) BundleGetters.getRequiredBundle(it, BUNDLE_KEY) else null
        }
        registry.restoredState = bundle
        // Setting this makes any second call fail the check above.
        registry.restored = true
    }

    companion object {
        /**
         * The key under which the saved states of all registered providers are stored
         * in the outgoing `Bundle`.
         */
        private const val BUNDLE_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    }
}
