package earthquake

import app.model2.Earthquake
import app.mvi.RangeOption

/** One-shot side effect: show the details of an earthquake. */
data class ShowEarthquakeDetailIntent(val earthquake: Earthquake) : RangeOption {
    /**
     * The logged name leaves out the Intent suffix.
     */
    override fun toString() = "ShowEarthquakeDetail(earthquake=$earthquake)"
}
