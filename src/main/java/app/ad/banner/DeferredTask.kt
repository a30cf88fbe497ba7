/*
 * Wraps one deferred action as a no-argument function: the constructor fixes a target and a kind,
 * and invoke() casts the target to the type that kind expects. Kind 0 shows a banner, 1 checks two
 * load states, 2 resumes a city fragment's effects and sends a refresh, and any other kind
 * dismisses a tip popup. A target of the wrong type makes the cast throw.
 */
package app.ad.banner

import app.home.CityHomeIntent.Refresh as CityRepository
import app.home.EmptyCityFragment
import app.home.HomeCityPageFragment
import app.ads.loader.AdPlacement
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import app.bid.BidConfig
import app.ads.om.OmAdManager
import state.LoadState
import state.StateRegistry

class DeferredTask(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {

    /**
     * Returns true only when both bid configs' registries hold a LoadState under their own key and
     * each reports ready. The second lookup runs only after the first passes.
     */
    fun isTaggedEnabled(): Boolean {
        // The tag only has to be a non-null string; each module looks up its own key.
        target as String
        val first = OmAdManager.omHolder.bidConfig
        val firstState = ((first.registry as StateRegistry).entries as HashMap<*, *>)[first.key as String] as LoadState?
        var enabled = false
        if (firstState != null && firstState.ready.get()) {
            val second = AdPlacement.loader.bidConfig
            val secondState = ((second.registry as StateRegistry).entries as HashMap<*, *>)[second.key as String] as LoadState?
            if (secondState != null && secondState.ready.get()) {
                enabled = true
            }
        }
        return enabled
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as BannerView).setVisibility(0)
        }
        1 -> {
            isTaggedEnabled()
        }
        2 -> {
            val homeCityPageFragment = target as EmptyCityFragment
            homeCityPageFragment.effectsPaused = false
            val queue = homeCityPageFragment.pendingEffects
            if (!queue.isEmpty()) {
                // Copying and clearing before the loop means handleEffect iterates a private list.
                // Anything added to pendingEffects during handling stays queued instead of being
                // cleared or visited here.
                val snapshot = queue.toList()
                queue.clear()
                for (effect in snapshot) {
                    homeCityPageFragment.handleEffect(effect)
                }
            }
            val action = CityRepository
            homeCityPageFragment.effectChannel.trySend(action)
            Unit
        }
        else -> {
            val popup =
                (target as HomeCityPageFragment).tipPopup
            if (popup != null && popup.isShowing) {
                popup.dismiss()
            }
            Unit
        }
    }
}
