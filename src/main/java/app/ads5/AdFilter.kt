package app.ads5

/** A unit's show filter in ads.mediator.AdManager.pendingKeys: the ShowGuard each BidAdLoader registers there. */
typealias AdFilter = ShowGuard

/** Name AdManager.checkFilters uses for [ShowGuard.interceptShow]. */
fun ShowGuard.accepts(type: Int): Boolean = interceptShow(type)
