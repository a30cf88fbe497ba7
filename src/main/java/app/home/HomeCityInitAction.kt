/*
 * This callback's arity picks between two jobs. With arity 0 it sends a signal on the weather
 * page's scrollChannel. With any other value it builds the page's content. That content is a top
 * widget, a fixed list of hidden cards and a source view, added to llCardContainer in that order,
 * which sets their order on screen. Every card reads the view model's cardData. showWeatherEffect
 * later makes each card visible and updates it.
 */
package app.home

import android.view.View

import actions.EffectAction
import config.Settings
import widgets.BottomWeatherCard
import app.weather.widget.DailyForecastView
import app.weather.widget.DesktopWeatherWidget
import app.weather.widget.HourlyWeatherWidget
import app.weather.widget.HurricaneCardView
import app.weather.widget.IndexWeatherWidget
import app.weather.widget.RiseSetWidget
import widgets.WeatherAlertCard
import app.weather.widget.WeatherCardView as WeatherCardView2
import app.weather.widget.WeatherSourceView
import app.weather.widget.WeatherTopWidget

class HomeCityInitAction(val fragment: CityWeatherFragment, val arity: Int) : Function0<Unit> {
    override fun invoke() {
        when (arity) {
            // trySend does not suspend; if the channel cannot take the value now, the signal is
            // dropped.
            0 -> fragment.scrollChannel.trySend(Unit)
            else -> {
                val context = fragment.requireActivity()
                fragment.adView = WeatherTopWidget(fragment.viewModel().cardData, context).apply {
                    action = EffectAction(fragment, 1)
                }
                fragment.binding.llCardContainer.addView(fragment.adView)

                val cards = fragment.cards
                cards.add(WeatherAlertCard(1, fragment.viewModel().cardData, context))
                cards.add(HourlyWeatherWidget(fragment.viewModel().cardData, context))
                cards.add(DailyForecastView(fragment.viewModel().cardData, context))
                cards.add(WeatherCardView2(1, fragment.viewModel().cardData, context))
                cards.add(WeatherCardView2(0, fragment.viewModel().cardData, context))
                // The desktop card is added only when the setting is on, and its action is an
                // arity-0 instance, so it sends the scroll signal.
                if (Settings.isDesktopGuideEnabled()) {
                    cards.add(DesktopWeatherWidget(fragment.viewModel().cardData, context).apply {
                        action = HomeCityInitAction(fragment, 0)
                    })
                }
                cards.add(HurricaneCardView(fragment.viewModel().cardData, context))
                cards.add(RiseSetWidget(fragment.viewModel().cardData, context))
                cards.add(WeatherAlertCard(0, fragment.viewModel().cardData, context))
                cards.add(IndexWeatherWidget(fragment.viewModel().cardData, context))
                cards.add(BottomWeatherCard(fragment.viewModel().cardData, context))
                // The cards start out GONE and only appear once showWeatherEffect sets them
                // VISIBLE.
                cards.forEach { view ->
                    view.visibility = View.GONE
                    fragment.binding.llCardContainer.addView(view)
                }

                fragment.sourceView = WeatherSourceView(context)
                fragment.binding.llCardContainer.addView(fragment.sourceView)
            }
        }
    }
}
