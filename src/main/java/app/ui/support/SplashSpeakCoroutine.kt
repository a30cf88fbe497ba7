package app.ui.support

import com.lorlerio.dailyalert.ui.splash.SplashActivity
import weather.model2.WeatherReport

private suspend fun splashSpeakCoroutine(
    activity: SplashActivity,
    weatherInfo: WeatherReport
) {
    // Speaks the last composed text and does nothing when there is no scheduler.
    activity.alarmScheduler?.speak(weatherInfo.time, activity.lastSpokenText)
}
