package earthquake

import app.model2.Earthquake
import app.mvi.ViewIntent

/** Selects an earthquake of the list; the earthquake may be null. */
data class SelectEarthquakeIntent(val earthquake: Earthquake?) : ViewIntent {
    /**
     * The logged name leaves out the Intent suffix, and a null earthquake prints as null.
     */
    override fun toString() = "SelectEarthquake(earthquake=$earthquake)"
}
