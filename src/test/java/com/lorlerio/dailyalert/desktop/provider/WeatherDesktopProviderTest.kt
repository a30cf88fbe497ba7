/*
 * Tests the home-screen widget providers through Robolectric's AppWidgetManager shadow. A city is
 * added through BackgroundHost, a widget of a given style is created, and its rendered RemoteViews
 * are polled until the expected text appears. One test runs the date parser from four threads at
 * once, and another clicks style 3's speak button and reads the last spoken text from the
 * TextToSpeech shadow. One test changes the default time zone, so the zone is captured per
 * instance and restored after each test.
 */
package com.lorlerio.dailyalert.desktop.provider

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.BackgroundHost
import com.lorlerio.dailyalert.START_CITY
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WeatherDesktopProviderTest {
    /**
     * JUnit builds a new instance for each test, so this is the zone in force before that test.
     */
    private val savedZone = java.util.TimeZone.getDefault()
    @org.junit.After fun restoreZone() = java.util.TimeZone.setDefault(savedZone)

    /** W20: each of the four widget styles shows the current city, its temperature and the device's date once placed; style 2 names the city's days (Tokyo's tomorrow first). */
    @Test
    fun widgetsShowCurrentCity() {
        // A device zone whose date is not UTC's.
        val utcHour = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"))[java.util.Calendar.HOUR_OF_DAY]
        // Etc zones invert the sign, so the device date always differs from UTC's. With UTC hour 3
        // the zone is Etc/GMT+4 (UTC-4), local 23:00 of the previous day. With UTC hour 15 it is
        // Etc/GMT-9 (UTC+9), local 00:00 of the next day.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(if (utcHour < 12) "Etc/GMT+${utcHour + 1}" else "Etc/GMT-${24 - utcHour}"))
        BackgroundHost.addCity()
        val manager = shadowOf(AppWidgetManager.getInstance(BackgroundHost.app))
        val styles = mapOf(
            WeatherDesktop1Provider::class.java to R.layout.layout_desktop_widget1,
            WeatherDesktop2Provider::class.java to R.layout.layout_desktop_widget2,
            WeatherDesktop3Provider::class.java to R.layout.layout_desktop_widget3,
            WeatherDesktop4Provider::class.java to R.layout.layout_desktop_widget4,
        )
        for ((provider, layout) in styles) {
            val id = manager.createWidget(provider, layout)
            AppHost.waitFor {
                // A widget counts as shown only once it has the city and a digit in its
                // temperature. Its date is then checked in the device zone set above.
                manager.getViewFor(id)?.takeIf { v -> v.findViewById<TextView>(R.id.tv_city)?.text == START_CITY && v.findViewById<TextView>(R.id.tv_temp).text.contains(Regex("\\d")) }
            }.let { v -> assertEquals(java.text.SimpleDateFormat("M/d, EEEE").format(java.util.Date()), v.findViewById<TextView>(R.id.tv_date).text.toString()) }
        }
        // Makes Tokyo the current city, so a style 2 widget created next renders Tokyo.
        app.locator.ComponentLocator.cityRepository(BackgroundHost.app).currentCity = BackgroundHost.addCity("Tokyo")
        val id = manager.createWidget(WeatherDesktop2Provider::class.java, R.layout.layout_desktop_widget2)
        // The day cell reads "--" until the forecast arrives, so it is polled past that.
        val day = AppHost.waitFor { manager.getViewFor(id)?.takeIf { it.findViewById<TextView>(R.id.tv_city).text == "Tokyo" }?.findViewById<TextView>(R.id.tv_day_temp1)?.text?.takeIf { it != "--" } }
        // Tomorrow is now plus 86,400,000 ms, named as a short US English weekday in Tokyo's zone
        // rather than the device's.
        val tomorrow = java.text.SimpleDateFormat("EEE", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Tokyo") }.format(System.currentTimeMillis() + 86_400_000)
        assertEquals(tomorrow, day.lines().first())
    }

    /** The four styles update at once, each on its own thread: every date they parse comes out right. */
    @Test
    fun datesParseRightOnSeveralThreads() {
        // 1,000 instants one hour apart, from epoch second 1,700,000,000. Each is written as an
        // ISO string with a +09:00 offset and must parse back to the same epoch millis.
        val dates = (0 until 1_000).map { java.time.Instant.ofEpochSecond(1_700_000_000L + it * 3_600L) }
        val wrong = java.util.concurrent.atomic.AtomicInteger()
        (1..4).map {
            // 4 threads × 10 rounds × 1,000 dates gives 40,000 parses. Every mismatch is counted,
            // so the atomic counter must end at 0.
            kotlin.concurrent.thread { repeat(10) { dates.forEach { d -> if (app.util2.DateUtils.parseToMillis(d.atOffset(java.time.ZoneOffset.ofHours(9)).toString()) != d.toEpochMilli()) wrong.incrementAndGet() } } }
        }.forEach { it.join() }
        assertEquals(0, wrong.get())
    }

    /** W22: the speak button of style 3 reads the widget's weather summary aloud. */
    @Test
    fun speakButtonReadsWeather() {
        // Registers the default locale as available in the TTS shadow.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        BackgroundHost.addCity()
        val manager = shadowOf(AppWidgetManager.getInstance(BackgroundHost.app))
        val id = manager.createWidget(WeatherDesktop3Provider::class.java, R.layout.layout_desktop_widget3)
        // Each poll calls connectTts again before looking for the button. The button counts only
        // once it has a click listener.
        val button = AppHost.waitFor { BackgroundHost.connectTts(); manager.getViewFor(id)?.findViewById<View>(R.id.btn_tts_play)?.takeIf { it.hasOnClickListeners() } }
        button.performClick()
        val spoken = AppHost.waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } }
        // The spoken text is the failure message, so a failure shows what was read.
        assertTrue(spoken, spoken.contains(START_CITY))
    }
}
