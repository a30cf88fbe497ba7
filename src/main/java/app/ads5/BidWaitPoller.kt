/*
 * Waits until the consent state is showing and either is not initialized or has a form. Whether or
 * not that happens in time, it then runs ConsentCheckCoroutine on the main dispatcher.
 */
package app.ads5

import app.ui.BaseActivity
import app.ads.FirebaseConsentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BidWaitPoller(private val bidState: ConsentHelper, private val adRequest: FirebaseConsentManager, private val callback: BaseActivity) {
    suspend fun run() {
        // checks every 500 ms, for at most 8 s
        var elapsed = 0; while (elapsed < 8000) { delay(500); elapsed += 500; if ((bidState.showing && (!bidState.initialized || bidState.consentForm != null))) break }
        withContext(Dispatchers.Main) { ConsentCheckCoroutine(bidState, adRequest, callback, null).asBlock<Any?>().invoke(this) }
    }
}
