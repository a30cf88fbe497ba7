package app.ads

import ads.AdShowManager
import android.app.Application
import app.ads5.AdsInitializer
import kotlinx.coroutines.CoroutineScope

/** Start-up ad work: initialises the ad SDKs and their config, then preloads the ads. */
class AdInitTask(private val app: Application) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdsInitializer.INSTANCE.initialize(app)
        AdShowManager.initAndPreload()
    }
}
