package app.weather.widget

import android.view.View
import app.radar.CityOpenAction

/**
 * Mode 0 is used for the header link and 1 for the card root; both run the callback.
 */
class TapHandler(private val callback: CityOpenAction, private val mode: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                callback.invoke()
            }

            else -> {
                callback.invoke()
            }
        }
    }
}

/** The earthquake card's taps run the same city action as the radar card's. */
typealias EarthquakeTapHandler = TapHandler
