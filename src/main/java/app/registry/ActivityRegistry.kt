package app.registry

import ads.mediator.InterstitialAdHandler
import ads.mediator.TrackingConfig
import android.content.Context
import app.report.EventUploader
import app.util2.LocaleUtils
import com.weather.forecast.dailyalert.R

/**
 * The app's start with its tracker: the entry activities (launcher, lock screen) are left out of
 * its sessions, and the tracker is configured with the event server and the app language, which
 * also starts the event queue's uploads. The app id, app key and AppsFlyer key are placeholders
 * (values/tracker.xml).
 */
object ActivityRegistry {
    fun register(context: Context, names: List<String>) {
        val config = TrackingConfig.INSTANCE
        config.excludedActivities.addAll(names)
        config.server = EventUploader.eventsUrl()
        config.language = LocaleUtils.localeTag
        config.appId = context.resources.getInteger(R.integer.tracker_app_id)
        config.appKey = context.getString(R.string.tracker_app_key)
        config.afKey = context.getString(R.string.tracker_af_key)
        InterstitialAdHandler.INSTANCE.configure(context, config)
    }
}
