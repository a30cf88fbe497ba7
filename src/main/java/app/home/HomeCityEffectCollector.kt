package app.home

import android.view.View

/**
 * Makes every card visible and refreshes header, cards and source view from one state.
 */
suspend fun CityWeatherFragment.showWeatherEffect(effect: HomeCityViewState) {
    adView?.updateWeather(effect)
    cards.forEach { view ->
        view.visibility = View.VISIBLE
        view.update(effect)
    }
    emptyView?.update(effect)
}
