package app.ads

/** The ad unit record of the bid lists (ActionRunner's import names it here). */
typealias AdInfo2 = app.ads5.AdInfo2
