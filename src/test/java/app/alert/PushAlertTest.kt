/*
 * Robolectric test of the fixed-time forecast notification. It adds a city and runs the scheduler
 * for today's push. It dismisses that notification through NotifyDeleteReceiver and checks that it
 * is gone. Then it runs tomorrow's push and compares its title and wind text with the next daily
 * forecast from the repository.
 */
package app.alert

import android.content.Intent
import app.alert2.PushScheduler
import app.util2.Prefs
import app.util2.findNextDailyForecast
import app.weather.daily.windSpeed
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.BackgroundHost
import com.lorlerio.dailyalert.event.broadcast.NotifyDeleteReceiver
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushAlertTest {
    /** N2: the fixed-time forecast push is shown for the current city; swiping it away goes to NotifyDeleteReceiver; tomorrow's is titled so and shows tomorrow's wind. */
    @Test
    fun fixedTimePushIsShownAndDismissed() {
        val city = BackgroundHost.addCity()
        val type = PushType.FIXED_TIME_TODAY
        PushScheduler().process(BackgroundHost.app, type, true)
        AppHost.waitFor { BackgroundHost.notification(type.code()) }
        // Delivers the code of the shown push to NotifyDeleteReceiver under this extra key.
        BackgroundHost.app.sendBroadcast(Intent(BackgroundHost.app, NotifyDeleteReceiver::class.java).putExtra("tUS6ByvAisuox9M", type.code()))
        // Gives the broadcast a turn to be handled before checking that the notification is gone.
        AppHost.waitFor { true }
        assertNull(BackgroundHost.notification(type.code()))
        PushScheduler().process(BackgroundHost.app, PushType.FIXED_TIME_TOMORROW, true)
        val tomorrow = AppHost.waitFor { BackgroundHost.notification(PushType.FIXED_TIME_TOMORROW.code()) }
        assertEquals("Tomorrow", tomorrow.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        // Loads the city's detail from the repository to get the expected wind. The !! fails the
        // test if there is no detail or no next daily forecast.
        val wind = BackgroundHost.await { app.locator.ComponentLocator.weatherRepository(BackgroundHost.app).loadCityDetail(city).getOrNull()!!.findNextDailyForecast()!!.windSpeed.value }
        // Inflates the expanded view to read the text that is actually shown.
        val shown = tomorrow.bigContentView.apply(BackgroundHost.app, null).findViewById<android.widget.TextView>(R.id.tv_wind_speed_value).text
        // Builds the expected text with the same formatter and the "--" and "" pair, and takes the
        // first part of the result.
        assertEquals(Prefs.formatWind(wind.value, wind.unit, "--" to "").first, shown.toString())
    }
}
