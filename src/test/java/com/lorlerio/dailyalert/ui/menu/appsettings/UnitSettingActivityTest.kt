/*
 * Drives the settings and unit picker screens under Robolectric. A temperature pick is read back
 * through the stored unit and the formatter, and a language pick through the stored language code
 * and the activity the application starts. Both tests open the picker, tap a labelled row, press
 * back and then inspect what the picker left behind.
 */
package com.lorlerio.dailyalert.ui.menu.appsettings

import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import app.indexing.AppHelpers
import app.units.TemperatureUnit
import app.util2.WeatherUtils
import app.weather.model2.CurrentWeather
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.menu.rowWith
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** W16: the temperature row of the settings opens the unit picker; picking °F is stored and shown. */
@RunWith(RobolectricTestRunner::class)
class UnitSettingActivityTest {
    @Test
    fun pickingFahrenheitChangesShownTemperatures() {
        AppSettingsUnit.celsius()
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        rowWith(settings.findViewById<RecyclerView>(R.id.rv_units), settings.getString(R.string.wetter_set_txt_unit)).performClick()
        // The settings row passes its option to the picker only through the started intent, so the
        // picker is built from that same intent.
        val intent = AppHost.waitFor { shadowOf(settings).nextStartedActivity }
        val picker = Robolectric.buildActivity(UnitSettingActivity::class.java, intent).setup().get()
        rowWith(picker.findViewById(R.id.rv_units), picker.getString(R.string.wetter_unit_f)).performClick()
        AppHost.waitFor { Unit }
        // Back is sent as a key event, and the assertions below expect the new unit to be stored
        // by the time the picker is finishing.
        picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(picker.isFinishing)
        assertEquals(TemperatureUnit.F, AppHelpers.getTemperatureUnit())
        // 20 °C converts to 20 × 9/5 + 32 = 68, so once °F is stored a Celsius reading must come
        // out as 68℉.
        assertEquals("68℉", WeatherUtils.formatTemperatureWithUnit(CurrentWeather(20.0, "c"), "--"))
    }

    /** Type 23 (language): a new language is saved and the app restarts into the main screen; the same one just closes. */
    @Test
    fun languageChangeRestartsTheApp() {
        val ctx = org.robolectric.RuntimeEnvironment.getApplication()
        fun pick(label: String): UnitSettingActivity {
            // Value 23 is the option the menu's Language entry also sends, so the picker is built
            // here as the menu would build it.
            val intent = android.content.Intent(ctx, UnitSettingActivity::class.java).putExtra("aBU@juPeA8", app.settings2.UnitOption("Language", 23))
            val picker = Robolectric.buildActivity(UnitSettingActivity::class.java, intent).setup().get()
            rowWith(picker.findViewById(R.id.rv_units), label).performClick()
            AppHost.waitFor { Unit }
            picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            return picker
        }
        // The first pick is a change: the code "ja" is stored and MainActivity is started from the
        // application context.
        pick("日本語")
        assertEquals("ja", app.settings.AppSettings.language)
        assertEquals(com.lorlerio.dailyalert.ui.main.MainActivity::class.java.name, shadowOf(ctx).nextStartedActivity.component!!.className)
        // Picking the same label again stores nothing new, so the picker only finishes and no
        // further activity is started; the earlier start was already taken off the queue.
        assertTrue(pick("日本語").isFinishing)
        assertEquals(null, shadowOf(ctx).nextStartedActivity)
        // the app's screens now show Japanese texts (the settings' temperature row)
        rowWith(Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get().findViewById(R.id.rv_units), "気温")
    }
}

/** Starts from Celsius whatever the host's country is. */
object AppSettingsUnit {
    fun celsius() { app.settings.AppSettings.temperatureUnit = TemperatureUnit.C.key() }
}
