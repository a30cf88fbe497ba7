/*
 * Handles a broadcast that carries a push type code. On first use it injects the push manager,
 * then maps the code to a PushType and cancels that type's notification and shortcut. Finally it
 * dismisses the first matching task found in the dispatcher's scheduled, active or pending lists.
 * Injection runs before anything else because the lateinit manager field is read right after it. A
 * missing intent, missing extras or an unknown code ends the call before anything is cancelled.
 */
package com.lorlerio.dailyalert.event.broadcast

import app.alert.NotificationHelper
import app.alert.PushManager
import app.alert.PushType
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorlerio.dailyalert.App
import app.di.AppComponent2
import receiver2.AppComponentBase
import app.locator.ComponentLocator

class NotifyDeleteReceiver : BroadcastReceiver() {

    private val lock = Any()

    lateinit var notifyManagerService: PushManager

    @Volatile
    private var initialized = false

    override fun onReceive(context: Context, intent: Intent?) {

        ensureInjected(context, intent)

        // Bundle.getInt returns 0 when the key is absent, so only a null intent or null extras
        // return here; a missing key goes on as code 0 and proceeds only if some PushType has
        // code() 0.
        val pushTypeCode = intent?.extras?.getInt("tUS6ByvAisuox9M") ?: return
        // An unmatched code returns here, so nothing is cancelled or dismissed for it.
        val pushType = PushType.entries.firstOrNull { it.code() == pushTypeCode } ?: return

        val manager = notifyManagerService
        val tag = pushType.tag
        NotificationHelper.cancel(App.appContext, tag)
        NotificationHelper.removeShortcut(App.appContext, tag)

        // Dismiss the first task of this push type, wherever it is queued.
        val dispatcher = manager.dispatcher
        (dispatcher.scheduledTasks + dispatcher.activeTasks + dispatcher.pendingTasks)
            .firstOrNull { it.pushType() == pushType }
            ?.dismiss()
    }

    // Field injection, done once on the first received broadcast.
    fun ensureInjected(context: Context, intent: Intent?) {
        // Double-checked locking: the volatile flag lets later broadcasts skip the lock, and the
        // second check stops two threads that both passed the first check from injecting twice.
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    notifyManagerService =
                        ((ComponentLocator.fromContext(context) as AppComponentBase) as AppComponent2)
                            .pushManagerProvider.get() as PushManager
                    initialized = true
                }
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
