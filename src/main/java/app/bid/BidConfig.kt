package app.bid

import state.LoadState
import state.StateRegistry

/** Show state of one placement ([key] = unit id): its load state in [registry] and the scene of the next show. */
class BidConfig(@JvmField val key: Any, @JvmField val registry: Any) {
    @Volatile
    var scene: String = ""
        private set

    val state: LoadState get() = (registry as StateRegistry).stateOf(key as String)

    /** The next show of this placement is for [sceneId]. */
    fun updateScene(sceneId: String) {
        scene = sceneId
    }
}
