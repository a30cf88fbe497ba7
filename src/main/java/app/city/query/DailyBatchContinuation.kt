package app.city.query

import com.bumptech.glide.e_2
import weather.DailyWeather

/**
 * Suspend lambda that calls [e_2.Q] with the daily weather DAO.
 */
class DailyBatchContinuation(
    private val dao: WeatherDailyDao,
    private val batchId: Long
) : suspend () -> List<DailyWeather> {
    override suspend fun invoke(): List<DailyWeather> {
        return e_2.Q(dao, batchId)
    }
}
