/*
 * Starts the resident service with an "action_start" intent and follows its notification in two
 * stages. First comes the foreground notification with the no-city layout. Then the same id is
 * replaced in NotificationManager by the city layout. The expanded view is inflated into a
 * throwaway FrameLayout and compared with warnings fetched straight from the weather repository
 * for the same saved city.
 */
package com.lorlerio.dailyalert.event.service

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.alert.PushType
import app.locator.ComponentLocator
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    /**
     * N3: the resident service goes foreground with the app's no-city resident layout, and at once
     * replaces it by the saved city's bar, whose warning row shows the city's warnings.
     */
    @Test
    fun startShowsResidentNotification() {
        val app = RuntimeEnvironment.getApplication()
        val city = WeatherScreens.savedCity("Toronto")
        val service = Robolectric.buildService(MessagingService::class.java, Intent("action_start")).create().startCommand(0, 1).get()
        // Polls until the foreground notification carries a custom content view.
        val shown = AppHost.waitFor { shadowOf(service).lastForegroundNotification?.takeIf { it.contentView != null } }
        assertEquals(PushType.RESIDENT.code(), shadowOf(service).lastForegroundNotificationId)
        assertEquals(R.layout.notify_resident_no_city, shown.contentView.layoutId)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Same id as the foreground notification, polled until its layout switches to the city
        // one.
        val bar = AppHost.waitFor { manager.getNotification(PushType.RESIDENT.code())?.takeIf { it.contentView?.layoutId == R.layout.notify_resident } }
        val big = bar.bigContentView.apply(app, FrameLayout(app))
        // getOrNull()!! makes a failed load fail the test.
        val warnings = runBlocking { ComponentLocator.weatherRepository(app).loadWarnings(city).getOrNull()!!.alerts }
        assertEquals(city.name, big.findViewById<TextView>(R.id.tv_city).text.toString())
        // The warning row must be visible exactly when the city has warnings.
        assertEquals(warnings.isNotEmpty(), big.findViewById<View>(R.id.ll_warn).visibility == View.VISIBLE)
        // The title is compared only when there is exactly one warning.
        if (warnings.size == 1) assertEquals(warnings[0].title, big.findViewById<TextView>(R.id.tv_warn).text.toString())
    }
}
