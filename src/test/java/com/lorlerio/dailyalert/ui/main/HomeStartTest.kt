package com.lorlerio.dailyalert.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HourlyChartAdapter
import app.weather.ui.HourlyEntry
import app.weather.widget.HourlyWeatherWidget
import kotlin.math.abs
import androidx.fragment.app.FragmentActivity
import app.home.HomeCityPageFragment
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.START_CITY
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    /** W1: the first city's page draws its hourly curve; once a city is saved, the next start goes from the launcher straight to that city's page and its weather. */
    @Test
    fun launchShowsSavedCityWeather() {
        val first = AppHost.launchWithCity(START_CITY)
        // The hourly card: all points share one range around them (no 0/0), in the page's unit from the first start on.
        val points = AppHost.waitFor { ((first.window.decorView.find(HourlyWeatherWidget::class.java)!!.findViewById<RecyclerView>(R.id.rv_chart)
            .adapter as ConcatAdapter).adapters[0] as HourlyChartAdapter).items.takeIf { it.isNotEmpty() } }.map { it as HourlyEntry }
        assertTrue(points.all { it.tempValue in it.highTemp + 1 until it.currentTemp })
        assertTrue(abs(points.first().tempValue - first.findViewById<TextView>(R.id.tv_temp).text.toString().toInt()) < 10)
        val home = AppHost.launch { a -> AppHost.texts(a.window.decorView).let { t -> START_CITY in t && t.any { "°" in it } } }
        assertTrue(home is MainActivity)
        assertTrue((home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) is HomeCityPageFragment)
        assertEquals(START_CITY, home.findViewById<TextView>(R.id.tv_city_name).text.toString())
        assertTrue(home.findViewById<TextView>(R.id.tv_temp).text.matches(Regex("-?\\d+")))
    }
}

/** The first view of [type] under this one. */
fun <V : View> View.find(type: Class<V>): V? = if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }
