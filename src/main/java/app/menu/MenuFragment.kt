package app.menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * A screen with the menu's city card (WeatherUiEventCollector kind 5 fills it with a city and its
 * forecast). Nothing in the tree implements it yet.
 */
interface MenuFragment {
    fun getBinding(): CityCardHost

    interface CityCardHost {
        val cityCard: CityCard
    }

    interface CityCard {
        val tvCityName: TextView
        val ivLoc: View
        val ivWeather: ImageView
        val tvCurrentTemp: TextView
        val tvWeatherDesc: TextView
        val tvTempUnit: TextView
        val tvWindValue: TextView
        val tvWindUnit: TextView
        val tvMaxTemp: TextView
        val tvMinTemp: TextView
    }
}
