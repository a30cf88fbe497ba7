package app.city.forecast

/** Orders cities (mode 1: enabled ones first) or air stations (mode 0: by date). */
typealias ItemComparator = SortComparator
