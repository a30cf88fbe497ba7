/*
 * Drives the push test screen with a city saved: the list must hold one row per PushType, one
 * click on the lazy switch must leave lazySend false, and a tap on the FIXED_TIME_TODAY row must
 * post a notification titled Today.
 */
package com.lorlerio.dailyalert.ui.push

import android.app.NotificationManager
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.alert.PushType
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.menu.addCity
import com.lorlerio.dailyalert.ui.menu.rowWith
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** W24: the push test lists every push type; its switches are stored; a tap sends that push for the city. */
@RunWith(RobolectricTestRunner::class)
class DevActivityTest {
    companion object {
        /**
         * Runs once before the class's tests, so the activity and addCity find the server already
         * up.
         */
        @JvmStatic @BeforeClass fun server() { AppHost.startServer() }
    }

    @Test
    fun tappingATypeSendsItsNotification() {
        addCity("London")
        val dev = Robolectric.buildActivity(DevActivity::class.java).setup().get()
        val list = dev.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(PushType.entries.size, list.adapter!!.itemCount)
        dev.findViewById<SwitchCompat>(R.id.switch_notify_lazy).performClick()
        assertEquals(false, dev.lazySend)
        rowWith(list, PushType.FIXED_TIME_TODAY.name).performClick()
        val notifications = shadowOf(dev.getSystemService(NotificationManager::class.java))
        // The poll is the check here: it looks through the shadowed NotificationManager for a
        // notification whose android.title extra is Today.
        AppHost.waitFor { notifications.allNotifications.firstOrNull { it.extras.getString("android.title") == "Today" } }
    }
}
