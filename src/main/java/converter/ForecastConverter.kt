package converter

import app.airquality2.StationKey
import app.json.types.SeriesListTypeToken
import app.util2.JsonUtils2

/** Reads back an air forecast column (the days of one pollutant) that the insert adapters stored as Gson JSON ("" or bad JSON: empty). */
object ForecastConverter {
    fun toList(json: String?): List<StationKey> =
        runCatching { JsonUtils2.gson.fromJson<List<StationKey>>(json, SeriesListTypeToken().type) }.getOrNull() ?: emptyList()
}
