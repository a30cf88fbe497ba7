package registry

import app.ads5.AdService
import app.ads5.MintegralBidAdapter

/** Where the Mintegral units that hold a loaded, not yet shown ad are listed. */
object ReadyAdRegistry {
    /** The Mintegral network handler, or null before it is set up. */
    @JvmStatic
    fun get(): MintegralBidAdapter? = AdService.getHandler(14) as? MintegralBidAdapter
}

/** Unit ids with a loaded ad; a second load of one of them is refused. */
val MintegralBidAdapter.readyIds: MutableSet<Any?> get() = pendingBids
