package app.ads.bidding

import app.ads5.BidAdLoader

/** Set once an ad of the placement has loaded through its waterfall (the loader's rewarded mark). */
var BidAdLoader.hasLoaded: Boolean
    get() = hasRewarded
    set(value) { hasRewarded = value }
