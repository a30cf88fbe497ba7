package com.lorlerio.dailyalert.ui.main

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DailyChartAdapter
import app.adapters.HourlyChartAdapter
import app.adapters.IndexAdapter
import app.adapters.IndexItem
import app.weather.daily.DailyWeatherItem
import app.weather.widget.DailyForecastView
import app.weather.widget.HurricaneCardView
import app.weather.widget.IndexWeatherWidget
import app.weather.ui.HourlyEntry
import app.weather.widget.HourlyWeatherWidget
import kotlin.math.abs
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.home.CityWeatherFragment
import app.home.HomeCityPageFragment
import app.locator.ComponentLocator
import app.sync.AirQualityRepository
import app.util2.MapUtils
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.hurricane.Hurricane
import weather.hurricane.HurricaneEntry

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * W1: the first city's page draws its hourly curve; once a city is saved, the next start goes from the launcher
     * straight to that city's page and its weather; the warning row shows the city's warnings and the storm card the
     * server's storms within 5,000 km; the add-city page's native slot holds an ad.
     */
    @Test
    fun launchShowsSavedCityWeather() {
        val name = "Toronto"
        val first = AppHost.launchWithCity(name)
        // The hourly card: all points share one range around them (no 0/0), in the page's unit from the first start on.
        val points = AppHost.waitFor { ((first.window.decorView.find(HourlyWeatherWidget::class.java)!!.findViewById<RecyclerView>(R.id.rv_chart)
            .adapter as ConcatAdapter).adapters[0] as HourlyChartAdapter).items.takeIf { it.isNotEmpty() } }.map { it as HourlyEntry }
        assertTrue(points.all { it.tempValue in it.highTemp + 1 until it.currentTemp })
        assertTrue(abs(points.first().tempValue - first.findViewById<TextView>(R.id.tv_temp).text.toString().toInt()) < 10)
        // Its first hour is the city's current hour, and its title has room beside "More".
        assertEquals(java.text.SimpleDateFormat("HH:00").apply { timeZone = java.util.TimeZone.getTimeZone("America/Toronto") }.format(java.util.Date()), points.first().time)
        assertTrue(first.window.decorView.find(HourlyWeatherWidget::class.java)!!.findViewById<TextView>(R.id.tv_title).width > 0)
        // The daily card's columns meet their neighbours halfway, on one scale, so the highs and lows form two lines.
        val days = AppHost.waitFor { ((first.window.decorView.find(DailyForecastView::class.java)!!.findViewById<RecyclerView>(R.id.rv_chart)
            .adapter as ConcatAdapter).adapters[0] as DailyChartAdapter).items.takeIf { it.isNotEmpty() } }.map { it as DailyWeatherItem }
        days.zipWithNext { a, b -> assertEquals(a.maxTempFahrenheit, b.maxTempCelsius); assertEquals(a.minTempFahrenheit, b.minTempCelsius) }
        assertTrue(days.all { it.minTempDisplay <= days.minOf { d -> d.minTempValue } && it.maxTempDisplay >= days.maxOf { d -> d.maxTempValue } })
        val home = AppHost.launch { a -> AppHost.texts(a.window.decorView).let { t -> name in t && t.any { "°" in it } } }
        assertTrue(home is MainActivity)
        assertTrue((home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) is HomeCityPageFragment)
        assertEquals(name, home.findViewById<TextView>(R.id.tv_city_name).text.toString())
        // Once followed, the searched city is still not the located one, so the first page dot is not marked as such.
        val pager = (home.supportFragmentManager.findFragmentById(R.id.container) as HomeCityPageFragment).getViewModel()
        runBlocking { pager.cityRepo.updateCity(pager.state.value.curCity!!, true) }
        assertEquals(false, AppHost.waitFor { pager.state.value.takeIf { it.curCity?.isEnabled == true } }.hasLocationCity)
        assertTrue(home.findViewById<TextView>(R.id.tv_temp).text.matches(Regex("-?\\d+")))
        assertTrue(home.findViewById<TextView>(R.id.tv_humidity_value).let { it.text.matches(Regex("\\d+%")) && it.width > 0 })
        val page = home.supportFragmentManager.all().filterIsInstance<CityWeatherFragment>().first()
        val storms = AppHost.waitFor { page.viewModel().state.value.hurricane }.map { (it as HurricaneEntry).hurricane.id() }
        val all = runBlocking { (WeatherScreens.graph.subscriptionRepositoryProvider.get() as AirQualityRepository).fetchAll().getOrNull()!! }
        assertEquals(all.map { it as Hurricane }.filter { MapUtils.distance(MapUtils.cityLatLng(page.viewModel().city), MapUtils.hurricaneLatLng(it)) < 5E06 }.map { it.id() }.sorted(), storms.sorted())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.window.decorView.find(HurricaneCardView::class.java)!!.findViewById<RecyclerView>(R.id.rv_list).childCount > 0)
        assertTrue(home.window.decorView.find(app.weather.widget.WeatherCardView::class.java)!!.height > 0) // the radar card
        assertTrue(home.window.decorView.find(app.weather.widget.WeatherAirView::class.java)!!.findViewById<View>(R.id.layout_pm25).height > 0)
        // The detail card's sixth row: the pressure (about 1011 hPa from the server) in the device's unit, inHg in the US, with its decimals.
        val detail = home.window.decorView.find(IndexWeatherWidget::class.java)!!.apply { uiShown = true; reset() }
        val inHg = (detail.findViewById<RecyclerView>(R.id.rv_index).adapter as IndexAdapter).items.map { it as IndexItem }[5].value
        assertTrue('.' in inHg && inHg.toDouble() in 28.0..31.0)
        val warnings = runBlocking { ComponentLocator.weatherRepository(home).loadWarnings(page.viewModel().city).getOrNull()!!.alerts }
        shadowOf(Looper.getMainLooper()).idle() // the page renders the state it just got
        val row = home.findViewById<TextView>(R.id.tv_warn_desc).text.toString()
        if (warnings.size < 2) assertEquals(warnings.firstOrNull()?.title ?: home.getString(R.string.wetter_alert_noalert), row)
        // Hours read in the app's time format (24-hour unless set otherwise), whatever the device's clock says.
        assertEquals(emptyList<String>(), AppHost.texts(home.window.decorView).filter { it.endsWith(" AM") || it.endsWith(" PM") })
        // The top card's unit choice: the hourly chart redraws in the other unit at once, as the big temperature does.
        val hourly = { (home.window.decorView.find(HourlyWeatherWidget::class.java)!!.findViewById<RecyclerView>(R.id.rv_chart).adapter as ConcatAdapter).adapters[0] as HourlyChartAdapter }
        val shown = hourly().items.map { (it as HourlyEntry).tempValue }
        home.findViewById<View>(R.id.ll_temp_unit).performClick()
        val celsius = page.viewModel().state.value.tempUnit != app.units.TemperatureUnit.C
        shadowOf(home.application).latestPopupWindow.contentView.findViewById<View>(if (celsius) R.id.ll_unit_c else R.id.ll_unit_f).performClick()
        val redrawn = AppHost.waitFor { hourly().items.map { (it as HourlyEntry).tempValue }.takeIf { it != shown } }
        assertTrue(abs(redrawn.first() - home.findViewById<TextView>(R.id.tv_temp).text.toString().toInt()) < 10)
        // The add-city page after the last city holds its native ad (A7).
        home.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).let { it.setCurrentItem(it.adapter!!.itemCount - 1, false) }
        AppHost.waitFor { home.findViewById<android.view.ViewGroup>(R.id.native_view)?.takeIf { it.childCount > 0 } }
    }
}

/** The first view of [type] under this one. */
fun <V : View> View.find(type: Class<V>): V? = if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }
