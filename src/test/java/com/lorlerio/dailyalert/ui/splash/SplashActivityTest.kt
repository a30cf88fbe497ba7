package com.lorlerio.dailyalert.ui.splash

import androidx.core.app.NotificationCompat
import app.alert.PushManager
import app.alert.PushType
import app.settings.AppSettings
import app.weather.alert.FixedTimeTrigger
import app.weather.alert.FullScreenAlertBuilder
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.BackgroundHost
import com.lorlerio.dailyalert.START_CITY
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /** W21: the fixed-time push's full-screen intent opens today's forecast card over the lock screen, which reads it aloud. */
    @Test
    fun fullScreenCardShowsForecastAndSpeaks() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        val city = BackgroundHost.addCity()
        AppSettings.notifyAudioSwitch = true // the user's "read aloud" switch
        val manager = PushManager.getInstance()
        val trigger = manager.dispatcher.allNotifies.first { it.pushType == PushType.FIXED_TIME_TODAY } as FixedTimeTrigger
        val report = BackgroundHost.await { trigger.loadData(city, manager.weatherRepository.loadCityDetail(city).getOrNull()!!)!! }
        // The fixed-time push adds this part on a locked screen when Android allows full-screen intents,
        // which Robolectric can't grant.
        val push = NotificationCompat.Builder(BackgroundHost.app, "fixed").also { FullScreenAlertBuilder(true, BackgroundHost.app, trigger, report).build(it) }.build()
        val card = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(push.fullScreenIntent).savedIntent).setup().get()
        val texts = AppHost.texts(card.window.decorView)
        // The date shows whole on the default 320dp screen.
        val date = card.findViewById<android.view.View>(com.weather.forecast.dailyalert.R.id.tv_date)
        assertTrue(android.graphics.Rect().also { date.getGlobalVisibleRect(it) }.width() == date.width)
        assertTrue(texts.contains(START_CITY))
        // the rain chance, not the wind
        assertTrue(texts[texts.indexOf("Precipitation") + 1].matches(Regex("\\d+%")))
        val spoken = AppHost.waitFor { BackgroundHost.connectTts(); ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } }
        assertTrue(spoken, spoken.contains(START_CITY))
    }
}
