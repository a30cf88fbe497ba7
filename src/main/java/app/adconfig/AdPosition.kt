package app.adconfig

/** The interstitial positions (INT_ADD_CITY, ...). */
typealias AdPosition = app.placement.AdPosition
