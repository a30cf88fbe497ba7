package com.lorlerio.dailyalert

import android.app.Application
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import receiver2.ScreenStateReceiver

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * N1: the start sets Firebase up (for its token step), enqueues both workers, registers the screen
     * receiver and starts the resident service; the tracker has its keys (no "AF-Key IS EMPTY!" toast).
     */
    @Test
    fun startSchedulesWorkersReceiverAndService() {
        val app = RuntimeEnvironment.getApplication() as Application
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        val wm = WorkManager.getInstance(app)
        for (name in listOf("mM9K8nFT@X4E2WP", "AD62QglsbWNXVji")) {
            val infos = wm.getWorkInfosForUniqueWork(name).get()
            assertEquals(name, 1, infos.size)
            assertTrue(infos[0].state != WorkInfo.State.CANCELLED)
        }
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScreenStateReceiver })
        assertEquals("action_start", shadowOf(app).nextStartedService?.action)
        assertTrue(!org.robolectric.shadows.ShadowToast.showedToast("AF-Key IS EMPTY!"))
    }
}
