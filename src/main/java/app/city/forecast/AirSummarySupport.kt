package app.city.forecast

import data.airquality.AirEntry
import data.airquality.AirResponse
import data.airquality.Pollutants

/** The day bucketing of the server's hourly air entries (one StationKey of min/max per day). */
typealias BucketAggregator = ForecastConverter

// The Java-style getters buildSummary reads.
fun AirResponse.getAir(): List<AirEntry>? = air
fun AirEntry.getPollutants(): Pollutants? = pollutants
fun AirEntry.getTimestamp(): Long? = timestamp
fun Pollutants.getCo(): Double? = co
fun Pollutants.getNo2(): Double? = no2
fun Pollutants.getO3(): Double? = o3
fun Pollutants.getSo2(): Double? = so2
fun Pollutants.getPm25(): Double? = pm25
fun Pollutants.getPm10(): Double? = pm10
