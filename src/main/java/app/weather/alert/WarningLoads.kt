package app.weather.alert

import app.city.City
import app.errors.ApiError
import app.sync.ForecastRepository
import app.tracking2.toApiError
import app.weather.model2.CityUpdateData
import arrow.core.Either

/** The stored warnings of [city] (with their push state), as the warning push reads them. */
internal suspend fun ForecastRepository.loadCityWarnings(city: City): Either<ApiError, CityUpdateData?> =
    Either.catch { store.warnings(city) }.mapLeft { it.toApiError() }
