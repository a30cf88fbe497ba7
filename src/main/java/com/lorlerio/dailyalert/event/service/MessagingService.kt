/*
 * A lifecycle-aware service that keeps a static running flag true between onCreate and onDestroy
 * and stops itself when an "action_stop" broadcast arrives. On each start command it posts and
 * refreshes a foreground notification and returns START_STICKY. An "action_start" intent only
 * parks one coroutine that never completes. Any other intent may first start the service through
 * startCompat, once per instance. The companion also exposes two preference-backed values.
 */
package com.lorlerio.dailyalert.event.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.weather.alert.ForegroundNotifier
import app.storage.PrefDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import messaging.startCompat

class MessagingService() : LifecycleService() {

    /**
     * Set only after startCompat returns without throwing, so a failed attempt is tried again on
     * the next non-start command.
     */
    private var foregroundStarted = false
    private var startJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        running = true

        // Stop the service when an "action_stop" broadcast arrives.
        val actions = arrayOf("action_stop")
        // Collection in lifecycleScope registers the receiver, and awaitClose unregisters it when
        // that scope is cancelled at destroy, so the receiver lives exactly as long as the
        // service.
        callbackFlow {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    trySend(intent)
                }
            }
            val filter = IntentFilter()
            actions.forEach { filter.addAction(it) }
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
            ContextCompat.registerReceiver(
                this@MessagingService,
                receiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            awaitClose { unregisterReceiver(receiver) }
        }
            .onEach { stopSelf() }
            .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action

        when (intent?.action) {
            "action_start" -> {
                if (startJob == null) {
                    // The job suspends until lifecycleScope is cancelled, and the null check keeps
                    // repeated "action_start" commands to one such job.
                    startJob = lifecycleScope.launch { awaitCancellation() }
                }
            }
            else -> {
                // Runs on API 26 and above except 27: for example 26 and 28 pass, while 27 and 25
                // skip the start.
                if (
                    !foregroundStarted
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1
                ) {
                    // Any throwable from startCompat is swallowed and leaves foregroundStarted
                    // false.
                    try {
                        startCompat(
                            context = this,
                            intent = Intent(
                                applicationContext,
                                MessagingService::class.java
                            )
                        )

                        foregroundStarted = true
                    } catch (e: Throwable) {
                    }
                }

            }
        }

        try {
            // Runs for every command whatever its action; a failure is only logged, so the refresh
            // and the START_STICKY return still happen.
            ForegroundNotifier.startForegroundNotification(service = this)
        } catch (e: Throwable) {
            Log.e("MessagingService", "Posting the foreground notification failed", e)
        }

        lifecycleScope.launch {
            ForegroundNotifier.refreshNotification(service = this@MessagingService)
        }

        // START_STICKY asks the system to recreate a killed service, and it may then deliver a
        // null intent, which takes the else branch above.
        return START_STICKY
    }

    companion object {
        @Volatile
        var running: Boolean = false
        val longPreference = PrefDelegate(2, "SOaWMYHq37ibt81", 0L)
        val boolPreference = PrefDelegate(2, "bXuesYDSkm8Mxnc", false)

        /** When the service was last started in the foreground (ms). */
        var lastStartServiceTimeMs: Long by longPreference
        /** Whether the last foreground start was confirmed (set after 15 s, see ResidentFlagResetCoroutine). */
        var lastForegroundCheckSuccess: Boolean by boolPreference
        /**
         * Reads the volatile flag: false before onCreate and again after onDestroy.
         */
        val isRunning: Boolean get() = running
    }
}
