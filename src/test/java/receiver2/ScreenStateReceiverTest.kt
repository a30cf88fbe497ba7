package receiver2

import android.app.NotificationManager
import android.content.Intent
import app.alert.PushType
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.BackgroundHost
import com.lorlerio.dailyalert.START_CITY
import com.weather.forecast.dailyalert.R
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenStateReceiverTest {
    /** N4: turning the screen on makes the registered receiver show the resident weather bar of the current city (the big view keeps its name beside the warning row). */
    @Test
    fun screenOnShowsResidentWeather() {
        BackgroundHost.addCity()
        AppHost.waitFor { true }
        val notifications = BackgroundHost.app.getSystemService(NotificationManager::class.java)
        notifications.cancelAll()
        BackgroundHost.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        val shown = AppHost.waitFor { BackgroundHost.notification(PushType.RESIDENT.code())?.takeIf { it.contentView.layoutId == R.layout.notify_resident } }
        val bar = shown.bigContentView.apply(BackgroundHost.app, FrameLayout(BackgroundHost.app))
        assertTrue(AppHost.texts(bar).contains(START_CITY))
    }
}
