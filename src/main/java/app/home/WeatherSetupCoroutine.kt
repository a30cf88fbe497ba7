/*
 * Builds the city page's content column for the fragment's current city: a top widget, then a
 * fixed sequence of hidden weather cards, then a source view at the bottom.
 */
package app.home

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.withStarted
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity
import helpers.AppHelpers
import app.weather.widget.*

// Adds the weather cards once the fragment is at least started.
internal suspend fun CityWeatherFragment.weatherSetup() {
    // withStarted runs the block once the lifecycle is at least STARTED; if the lifecycle is
    // destroyed first, the block is not run.
    withStarted {
        val city = viewModel.city
        WeatherTopWidget(city, requireActivity()).apply {
            setOnSettingsClick {
                requireActivity().startActivity(
                    Intent(
                        requireContext(),
                        MenuActivity::class.java
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.anim_slide_in_from_left,
                    R.anim.anim_slide_out_to_left
                )
            }
            // Kept so onDestroyView can remove this city's alert subscriber from AlarmScheduler.
            adView = this
            binding.llHomeContent.addView(this)
        }
        cards.add(PollingForecastWidget(1, city, requireActivity()))
        cards.add(HourlyWeatherWidget(city, requireActivity()))
        cards.add(DailyForecastView(city, requireActivity()))
        cards.add(HurricaneCardView2(1, city, requireActivity()))
        cards.add(HurricaneCardView2(0, city, requireActivity()))
        // This gives 11 cards when widgets are supported and 10 otherwise; checkCardsShown in the
        // fragment walks this same list.
        if (AppHelpers.isWidgetSupported()) {
            cards.add(DesktopWeatherWidget(city, requireActivity()).apply {
                setOnSettingsClick(CityWeatherAction(this@weatherSetup, 0))
            })
        }
        cards.add(WeatherAirView(city, requireActivity()))
        cards.add(RiseSetWidget(city, requireActivity()))
        cards.add(PollingForecastWidget(0, city, requireActivity()))
        cards.add(IndexWeatherWidget(city, requireActivity()))
        cards.add(HurricaneCardView(city, requireActivity()))

        cards.forEach {
            // Each card starts hidden and is added after the top widget in list order, so the
            // on-screen order matches this list.
            it.isVisible = false
            binding.llHomeContent.addView(it)
        }
        // Added last, so it sits below all cards.
        emptyView = WeatherSourceView(requireActivity())
        binding.llHomeContent.addView(emptyView)
    }
}
