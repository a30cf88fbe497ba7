package app.main

import app.city.City

/** What the main screen reacts to. */
sealed interface MainEvent

/** The saved cities changed; an empty list shows the no-city page, any other the city pager. */
data class CityListChanged(val cities: List<City>) : MainEvent
