/*
 * Logs analytics for a forecast load result. A Success is logged only when its city code is
 * non-null and differs from the forecast currently in state; for example, no forecast before and a
 * code now counts as new. Every Failure is logged.
 */
package app.home

import app.tracking2.AppHelpers
import app.util.either.Failure
import app.util.either.Result
import app.util.either.Success
import app.weather.model2.ForecastData

suspend fun HomeViewModel.collectCityLoadState(result: Result<*, ForecastData>) {
    when (result) {
        is Success -> {
            val data = result.value
            if (data.cityCode != null) {
                val before = stateHolder.state.value.forecast
                if (before?.cityCode != data.cityCode) {
                    AppHelpers.logStatEvent("dw_city_load_sucess", null)
                }
            }
        }
        is Failure -> {
            AppHelpers.logStatEvent("dw_city_load_fail", null)
        }
    }
}
