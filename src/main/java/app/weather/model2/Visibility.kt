package app.weather.model2

import app.units.VisibilityUnit

/** A visibility reading: [imperial] in miles or [metric] in kilometres, whichever was reported. */
data class Visibility(val imperial: Double?, val metric: Double?) {
    companion object {
        fun of(value: Double?, unit: VisibilityUnit): Visibility =
            if (unit == VisibilityUnit.MI) Visibility(value, null) else Visibility(null, value)
    }
}
