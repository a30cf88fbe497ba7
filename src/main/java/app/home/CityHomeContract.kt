package app.home

/** The no-city page has no state of its own to show. */
sealed interface CityHomeViewState {
    data object Idle : CityHomeViewState
}

/** What the no-city page asks CityHomeViewModel to do. */
sealed interface CityHomeIntent {
    /** start: begin locating (the location permission was granted); false: stop, it was refused. */
    data class Locate(val start: Boolean) : CityHomeIntent
    /** The location settings came back; a locate run waiting for them goes on. */
    data object Refresh : CityHomeIntent
}

/** One-time events of the locate flow on the no-city page. */
sealed interface CityHomeEffect {
    data object Loading : CityHomeEffect
    data object Cancel : CityHomeEffect
    /** A city was found for the location and is being loaded. */
    data object Start : CityHomeEffect
    /** The location gave no city. */
    data object Empty : CityHomeEffect
    data object Fail : CityHomeEffect
    data object Search : CityHomeEffect
}
