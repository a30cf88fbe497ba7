package app.citysearch

import app.viewmodel.ViewIntent

/** What the city search screen asks CitySearchViewModel to do. */
interface CitySearchIntent : ViewIntent

/** One-off effects of the city search screen. */
interface CityPage
