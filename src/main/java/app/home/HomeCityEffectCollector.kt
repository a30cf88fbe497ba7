package app.home

import android.view.View
import androidx.core.view.allViews

/**
 * Makes every card visible and refreshes header, cards and source view from one state.
 */
suspend fun CityWeatherFragment.showWeatherEffect(effect: HomeCityViewState) {
    adView?.updateWeather(effect)
    cards.forEach { view ->
        // Built hidden during a layout pass, a card's content lost its layout requests: ask again as it shows.
        if (view.visibility == View.GONE) view.allViews.forEach(View::forceLayout)
        view.visibility = View.VISIBLE
        view.update(effect)
    }
    emptyView?.update(effect)
}
