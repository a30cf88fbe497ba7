package app.ads5

/** The ad session the listeners and loaders name OmSession is the AdData lifecycle tracker. */
typealias OmSession = AdData
