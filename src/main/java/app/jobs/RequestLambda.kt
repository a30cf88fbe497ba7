/*
 * Loads full weather for the given city through the helper's forecast repository, always returning
 * true.
 */
package app.jobs

import app.city.City

class RequestLambda(private val repo: BidPriceHelper, private val request: City) {
    suspend operator fun invoke(): Boolean {
        repo.forecastRepository.loadCompleteWeather(request)
        return true
    }
}
