/*
 * Attaches a full-screen intent to the given notification builder only when the user is pro, so
 * the alert opens SplashActivity carrying the provider id and the weather report as extras. The
 * builder is changed in place, and for non-pro users it is left untouched.
 */
package app.weather.alert

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import weather.model2.WeatherReport

class FullScreenAlertBuilder(
    private val isPro: Boolean,
    private val context: Context,
    private val cities: CityRepository,
    private val report: WeatherReport
) {
    operator fun invoke(builder: NotificationCompat.Builder) = build(builder)

    fun build(builder: NotificationCompat.Builder) {
        if (isPro) {
            // The request code is the provider id offset by 2000, so each provider has its own
            // PendingIntent slot; with FLAG_UPDATE_CURRENT, provider id 5 always reuses code 2005
            // and replaces that intent's extras. FLAG_IMMUTABLE is added only on Android S and
            // later, where a mutability flag is required.
            val requestCode = 2000 + cities.provider().id()
            val pushId = cities.provider().id()
            val intent1 = Intent(context, SplashActivity::class.java).also {
                it.putExtra("tUS6ByvAisuox9M", pushId)
                it.putExtra("bQxdrG#pXA05hli", report)
            }
            builder.setFullScreenIntent(
                PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent1,
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                ), true
            )
        }
    }
}
