package adplace

/** The interstitial positions (INT_ADD_CITY, INT_AUTO_CITY, ...). */
typealias AdPosition = app.placement.AdPosition
