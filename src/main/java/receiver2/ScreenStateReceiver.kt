/*
 * Tracks screen-off, screen-on and user-present broadcasts. It records the screen state and the
 * last unlock time in companion fields, and drives a scheduler that is fetched lazily from the app
 * component. Each broadcast runs ensureInitialized first, so notifyScheduler is set before any
 * branch uses it.
 */
package receiver2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alert.loadCitiesContinuation
import kotlinx.coroutines.launch
import app.di.AppComponent2
import app.locator.ComponentLocator
import app.alert2.PushScheduler

class ScreenStateReceiver : BroadcastReceiver() {

    val lock = Any()

    @Volatile
    var initialized = false

    lateinit var notifyScheduler: PushScheduler

    // Resolves the scheduler from the app component once, on the first broadcast.
    fun ensureInitialized(context: Context, intent: Intent?) {
        // This fast path skips the lock after setup. @Volatile makes the write at the end of the
        // locked block visible here.
        if (initialized) return

        synchronized(lock) {
            // Checked again under the lock, so two concurrent first broadcasts resolve the
            // component only once.
            if (initialized) return
            val appComponent = ComponentLocator.fromContext(context) as AppComponent2
            notifyScheduler = appComponent.weatherFactory.get() as PushScheduler
            // Set last, so no thread sees true before notifyScheduler is assigned.
            initialized = true
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        ensureInitialized(context, intent)
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> {
                screenOff = true
            }
            Intent.ACTION_SCREEN_ON -> {
                screenOff = false
                notifyScheduler.schedule(context, false)
            }
            Intent.ACTION_USER_PRESENT -> {
                screenOff = false
                lastUserPresentTime = System.currentTimeMillis()
                val loader = notifyScheduler.cityLoader
                // Launched in the loader's own scope, so onReceive returns without waiting for the
                // load.
                loader.scope.launch { loader.loadCitiesContinuation(context) }
            }
        }
    }

    companion object {
        /**
         * These live in the companion, so every receiver instance shares them and they can be read
         * without one.
         */
        var screenOff: Boolean = false
        var lastUserPresentTime: Long = 0
    }
}
