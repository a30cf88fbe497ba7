package app.registry

import ads.mediator.InterstitialAdHandler
import ads.mediator.TrackingConfig
import android.content.Context
import app.report.EventUploader
import app.util2.LocaleUtils

/**
 * The app's start with its tracker: the entry activities (launcher, lock screen) are left out of
 * its sessions, and the tracker is configured with the event server and the app language, which
 * also starts the event queue's uploads. The tree holds no app id, app key or AppsFlyer key, so
 * configure reports those as missing.
 */
object ActivityRegistry {
    fun register(context: Context, names: List<String>) {
        val config = TrackingConfig.INSTANCE
        config.excludedActivities.addAll(names)
        config.server = EventUploader.eventsUrl()
        config.language = LocaleUtils.localeTag
        InterstitialAdHandler.INSTANCE.configure(context, config)
    }
}
