/*
 * Maps an air entry to one rounded pollutant reading picked by kind, or null when pollutants or
 * that reading are absent; three shared instances act as selectors.
 */
package app.city.forecast

import app.math.NumberConverter
import data.airquality.AirEntry

class ForecastValueMapper(
    private val kind: Int
) : (AirEntry) -> Int? {
    override fun invoke(it: AirEntry): Int? {
        // Kind 0 picks o3, 1 picks pm10, and any other value picks pm25.
        return when (kind) {
            0 -> it.pollutants?.o3?.let { NumberConverter.toRoundedInt(it) }
            1 -> it.pollutants?.pm10?.let { NumberConverter.toRoundedInt(it) }
            else -> it.pollutants?.pm25?.let { NumberConverter.toRoundedInt(it) }
        }
    }

    /** The selectors of the three forecast columns under the names buildSummary uses (pm25, pm10, o3). */
    companion object {
        val avgTempSelector get() = pm25Selector
        val maxTempSelector get() = pm10Selector
        val minTempSelector get() = o3Selector
    }
}

val o3Selector = ForecastValueMapper(0)

val pm10Selector = ForecastValueMapper(1)

val pm25Selector = ForecastValueMapper(2)
