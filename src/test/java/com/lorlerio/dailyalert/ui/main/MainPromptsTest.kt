package com.lorlerio.dailyalert.ui.main

import android.Manifest
import android.app.Activity
import android.view.View
import app.analytics2.AppScoreTask
import androidx.lifecycle.lifecycleScope
import app.analytics2.NotifyPermissionTask
import app.dialog.FullPermissionDialog
import app.settings.AppSettings
import kotlinx.coroutines.launch
import app.dialog.AppScoreDialog
import app.locator.ComponentLocator
import com.lorlerio.dailyalert.AppHost
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainPromptsTest {
    /** W23: without a city the main screen's prompt queue asks for the notification permission. */
    @Test
    fun noCityAsksForNotifications() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val asked = AppHost.waitFor { shadowOf(main).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
    }

    /**
     * With a city the queue shows one prompt at a time: the rating dialog first, the permission request waits for it.
     * Once shown, the rating is not offered again the same day.
     */
    @Test
    fun withCityRatingComesFirst() {
        AppSettings.appConfigScoreGuideOpen = true
        AppSettings.appLauncherCount = 3
        val repo = ComponentLocator.cityRepository(RuntimeEnvironment.getApplication())
        runBlocking { repo.saveCity(repo.searchCities("Paris").getOrNull()!!.first(), false, false, false) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rating = AppHost.waitFor { main.supportFragmentManager.fragments.firstOrNull { it is AppScoreDialog } }
        assertNull(shadowOf(main).lastRequestedPermission)
        (rating as AppScoreDialog).dismiss()
        shadowOf(main.mainLooper).idle()
        assertFalse(runBlocking { AppScoreTask(main).shouldRun() })
    }

    /**
     * With full-screen alerts switched on but not allowed, the app's own full-screen permission dialog asks for them.
     * Coming back from the system setting without allowing them is no grant: the dialog stays.
     */
    @Test
    fun missingFullScreenPermissionShowsItsDialog() {
        AppSettings.notifyFsiSwitch = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val task = main.getLauncher().taskQueue.tasksByName["NotifyPermissionCityTask"] as NotifyPermissionTask
        main.lifecycleScope.launch { task.checkFullScreenPermission() }
        val dialog = AppHost.waitFor { main.supportFragmentManager.fragments.firstOrNull { it is FullPermissionDialog } } as FullPermissionDialog
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(main.mainLooper).idle()
        assertTrue(dialog.isDialogShowing())
    }
}
