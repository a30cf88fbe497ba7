package app.appopen

import app.ads.AppOpenAdController
import kotlinx.coroutines.CoroutineScope

/** Start-up step that loads (or, once the app is up, shows) the app-open ad. */
class AppOpenAdTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AppOpenAdController.showIfEnabled()
}
