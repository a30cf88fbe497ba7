package com.lorlerio.dailyalert.ui.menu.appsettings

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.alert.AlertCategory
import app.indexing.AppHelpers
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.menu.rowWith
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** W15: the master and per-type switches are stored, and the stored fixed times come back on the wheels. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsActivityTest {
    @Test
    fun switchesAreStoredAndTimesShown() {
        app.settings.AppSettings.notifyFixedTimeToday = 9 * 60 + 15
        app.settings.AppSettings.notifyFixedTimeTomorrow = 20 * 60 + 45
        val screen = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        AppHost.waitFor { AppHost.texts(screen.window.decorView).takeIf { "Today" in it } }
        rowWith(screen.binding.rvOptions, "Visibility")
        assertEquals(9 to 15, screen.binding.layoutNotify.wheelTimeToday.let { it.selectedHour to it.selectedMinute })
        assertEquals(20 to 45, screen.binding.layoutNotify.wheelTimeTomorrow.let { it.selectedHour to it.selectedMinute })

        val rain = screen.getString(R.string.wetter_rain_pushtitle)
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)
        rowWith(list, rain).findViewById<SwitchCompat>(R.id.switch_notify_type).apply { isPressed = true }.performClick()
        AppHost.waitFor { (!AppHelpers.isPushCategoryEnabled(AlertCategory.RAINFALL)).takeIf { it } }
        assertTrue(AppHelpers.isPushCategoryEnabled(AlertCategory.WARNING))

        val main = screen.findViewById<SwitchCompat>(R.id.switch_notify_main)
        assertTrue(main.isChecked)
        main.isPressed = true
        main.performClick()
        AppHost.waitFor { (!AppHelpers.isMainNotifyEnabled()).takeIf { it } }
        assertFalse(main.isChecked)

        // The daily report turns off and on again; the read-aloud switch leaves it as it is.
        val daily = screen.binding.layoutNotify.switchFixedTime
        val on = daily.isSelected
        for (state in listOf(!on, on)) {
            daily.performClick()
            AppHost.waitFor { (daily.isSelected == state && app.settings.AppSettings.notifyFixedTimeSwitch == state).takeIf { it } }
        }
        val audio = app.settings.AppSettings.notifyAudioSwitch
        screen.binding.layoutNotify.switchAudio.performClick()
        AppHost.waitFor { ((screen.viewModel.state.value as app.settings2.AppSettingsViewState).autoAudioEnable != audio).takeIf { it } }
        assertEquals(on, daily.isSelected)
        // Effects still arrive after the scheduling ones: the tip of a new tomorrow time is shown.
        screen.wheelTomorrowChannel.trySend(19 to 0)
        AppHost.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it == screen.getString(R.string.wetter_lockscreen_tips_ok) } }
    }

    /** With the daily report off, the master switch still shows the stored master setting once the screen is shown. */
    @Test
    fun masterSwitchIgnoresTheDailyReport() {
        app.settings.AppSettings.notifyFixedTimeSwitch = false
        val screen = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        AppHost.waitFor { AppHost.texts(screen.window.decorView).takeIf { "Today" in it } }
        assertTrue(screen.findViewById<SwitchCompat>(R.id.switch_notify_main).isChecked)
    }

    /** A stored time outside the wheel's range shows at its edge; a wheel change is stored as minutes of the day. */
    @Test
    fun fixedTimesAreKeptInTheirWindow() {
        app.settings.AppSettings.notifyFixedTimeToday = 5 * 60
        val screen = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        AppHost.waitFor { Unit }
        assertEquals(6 to 0, screen.binding.layoutNotify.wheelTimeToday.let { it.selectedHour to it.selectedMinute })
        screen.wheelTodayChannel.trySend(10 to 30)
        AppHost.waitFor { (app.settings.AppSettings.notifyFixedTimeToday == 630).takeIf { it } }
        screen.wheelTomorrowChannel.trySend(19 to 5)
        AppHost.waitFor { (app.settings.AppSettings.notifyFixedTimeTomorrow == 19 * 60 + 5).takeIf { it } }
    }
}
