package app.sync

import app.city.City
import app.city.forecast.ForecastConverter
import app.city.forecast.LocalStore
import app.city.forecast.airQualityDao
import app.jaldanex.ResultBinder
import app.util.either.Left
import app.util.either.Right
import arrow.core.Either

/* The air refresh: CityWeatherLoader2 and the members it calls under its own names. */

/**
 * Fetches the air of [city] again once the last good fetch is 30 minutes old (see
 * [CityWeatherLoader2]); a failure keeps the stored air and is retried next time.
 */
internal suspend fun AirRepository.refreshIfStale(city: City) = quietly { CityWeatherLoader2(city, this, it).load() }

/** The stored air rows. */
internal val ForecastConverter.dao: LocalStore get() = db.airQualityDao

/** The newest stored air row of city [id]. */
internal suspend fun LocalStore.getAir(id: Long) = getById(id)

/** The value of a Right, or null. */
internal fun <B> Either<*, B>.get(): B? = getOrNull()

/** The value of a Right; a Left ends the scope of this binder with its error. */
internal fun <T> ResultBinder.bind(result: Either<*, T>): T = bind(result.fold({ Left(it) }, { Right(it) }))
