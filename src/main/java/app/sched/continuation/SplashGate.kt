package app.sched.continuation

import android.app.Activity
import app.lifecycle.AppState
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import kotlinx.coroutines.delay

/**
 * Holds app-open and interstitial ads while a splash screen (the lock-screen report) is in front: the
 * caller waits until it is gone, and is declined if it stays past the limit. The launch screen shows
 * the app-open ad itself.
 */
object SplashGate {
    private const val MAX_WAIT_MS = 5_000L
    private const val POLL_MS = 200L

    private fun splashInFront(): Boolean {
        val top: Activity? = AppState.pending.peekLast()
        return top is SplashActivity
    }

    /** True once no splash is in front (at once when [force]); false if one is still there after the wait. */
    suspend fun shouldShowSplash(scene: String?, force: Boolean): Boolean {
        if (force) return true
        val deadline = System.currentTimeMillis() + MAX_WAIT_MS
        while (splashInFront()) {
            if (System.currentTimeMillis() >= deadline) return false
            delay(POLL_MS)
        }
        return true
    }

    /** The reason an app-open ad is declined now ("splash" while a splash is in front), or null. */
    fun fetchCityItemsOrNull(): String? = if (splashInFront()) "splash" else null
}
