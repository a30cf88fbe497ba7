package com.lorlerio.dailyalert

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric keeps static fields from one test to the next, while Android starts each app in a new
 * process. Before each test's App is created, this forgets the process-wide instances that hold the
 * previous test's app (WorkManager, which App.onCreate initializes, the cached WeatherRepository, the
 * resident service's running flag, the speech engine, the stored settings, the FirebaseApp that the
 * manifest's init provider makes).
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        clear(androidx.work.impl.WorkManagerImpl::class.java, "sDelegatedInstance", "sDefaultInstance")
        clear(app.sync.WeatherRepository::class.java, "instance")
        com.lorlerio.dailyalert.event.service.MessagingService.running = false
        // The shared location resolvers hold the context of the app they were built for.
        app.location.LocationPermissionRequester.resolver = null
        app.location.LocationPermissionRequester.cachedService = null
        clear(speech.tts.AlarmScheduler::class.java, "current")
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        // The activities the app tracks as open (a lock-screen report left by an earlier test would hold ads back).
        app.lifecycle.AppState.pending.clear()
        // The stored settings: the MMKV stand-in keeps its stores, over the old app's preferences, in a static map.
        app.util2.Prefs.mmkvInstance = null
        (field(com.tencent.mmkv.MMKV::class.java, "stores").get(null) as MutableMap<*, *>).clear()
        // The ad loaders per placement and the ads they loaded: a load whose network answer the old app's
        // main looper dropped would keep its placement busy for good.
        clearAds()
        // The app builds its API client from weather.api.base while it starts, so the server runs first.
        AppHost.startServer()
    }

    companion object {
        /** Forgets the ad loaders per placement, the ads they loaded and the slots' waiting shows. */
        fun clearAds() {
            listOf(app.ads5.AdFactory.instance, app.ads5.LoaderFactory.instance, app.ads5.SimpleAdFactory.instance,
                app.ads5.SecondAdFactory.instance, app.ads5.ThirdAdFactory.instance).forEach { (it.state as HashMap<*, *>).clear() }
            listOf(app.ads5.AdSlotHolder.splashSlot, app.ads5.AdSlotHolder.interstitialSlot, app.ads5.AdSlotHolder.rewardSlot,
                app.ads5.AdSlotHolder.nativeSlot, app.ads5.AdSlotHolder.bannerSlot, app.ads5.AdSlotHolder.feedSlot).forEach { slot ->
                synchronized(slot.lookup) { listOf(slot.cacheQueues, slot.pendingKeys, slot.listeners, slot.lookup).forEach { (it as HashMap<*, *>).clear() } }
            }
        }
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    private fun clear(type: Class<*>, vararg fields: String) = fields.forEach { field(type, it).set(null, null) }
}
