package citymanager

import app.city.ui.CityActionListener

/** What the city manager screen sends its view model (CityManagerActivity.collectFlows). */
sealed interface CityManagerIntent : CityActionListener {
    /** The locate row was tapped. */
    data object Locate : CityManagerIntent

    /** The add button of the title bar was tapped: pick a new city. */
    data object Select : CityManagerIntent

    /** A row was dragged out of the list. */
    data class Delete(val cityId: String) : CityManagerIntent

    /** A row was dragged from adapter position [from] to [to]. */
    data class Move(val from: Int, val to: Int) : CityManagerIntent
}
