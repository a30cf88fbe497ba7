package com.lorlerio.dailyalert.event.service

import android.content.Intent
import app.alert.PushType
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    /** N3: the resident service goes foreground with the app's no-city resident layout. */
    @Test
    fun startShowsResidentNotification() {
        val service = Robolectric.buildService(MessagingService::class.java, Intent("action_start")).create().startCommand(0, 1).get()
        val shown = AppHost.waitFor { shadowOf(service).lastForegroundNotification?.takeIf { it.contentView != null } }
        assertEquals(PushType.RESIDENT.code(), shadowOf(service).lastForegroundNotificationId)
        assertEquals(R.layout.notify_resident_no_city, shown.contentView.layoutId)
    }
}
