package app.alert

import android.content.Intent
import app.alert2.PushScheduler
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.BackgroundHost
import com.lorlerio.dailyalert.event.broadcast.NotifyDeleteReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushAlertTest {
    /** N2: the fixed-time forecast push is shown for the current city; swiping it away goes to NotifyDeleteReceiver; tomorrow's is titled so. */
    @Test
    fun fixedTimePushIsShownAndDismissed() {
        BackgroundHost.addCity()
        val type = PushType.FIXED_TIME_TODAY
        PushScheduler().process(BackgroundHost.app, type, true)
        AppHost.waitFor { BackgroundHost.notification(type.code()) }
        BackgroundHost.app.sendBroadcast(Intent(BackgroundHost.app, NotifyDeleteReceiver::class.java).putExtra("tUS6ByvAisuox9M", type.code()))
        AppHost.waitFor { true }
        assertNull(BackgroundHost.notification(type.code()))
        PushScheduler().process(BackgroundHost.app, PushType.FIXED_TIME_TOMORROW, true)
        val tomorrow = AppHost.waitFor { BackgroundHost.notification(PushType.FIXED_TIME_TOMORROW.code()) }
        assertEquals("Tomorrow", tomorrow.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
    }
}
