package app.weather.widget

import app.adapters.MoreFooterAdapter

/** Builds the daily card's "more" footer, which opens the daily forecast like the card itself. */
internal class MoreAdapterFactory(private val owner: DailyForecastView, private val kind: Int) : () -> MoreFooterAdapter {
    override fun invoke() = MoreFooterAdapter { owner.onRetry() }
}

/** The daily card's chart, built from [state]'s daily forecasts of [owner]'s city (run on IO by the card). */
internal fun AppGraph(state: app.home.HomeCityViewState, owner: DailyForecastView): suspend kotlinx.coroutines.CoroutineScope.() -> app.weather.daily.DailyChartInfo =
    { app.weather.daily.buildDailyChartInfo(owner.city, state.dailyForecasts) }
