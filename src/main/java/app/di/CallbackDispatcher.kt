/*
 * Routes a two-argument callback to one of four behaviours chosen by kind, casting both arguments
 * and the captured target to the types that behaviour expects. Kind 0 launches the startup work on
 * the App's scope. Kind 1 acts as a fold step over a coroutine context and compares an emission's
 * context with the collector's. Kind 2 forwards a category and flag to the settings screen's
 * channel, and any other kind forwards a feedback type and flag to the feedback screen's channel.
 * A cast throws ClassCastException if a kind is paired with the wrong target or arguments.
 */
package app.di

import kotlinx.coroutines.Job


import app.alert.AlertCategory

import app.feedback.FeedbackType

import android.app.Activity

import com.lorlerio.dailyalert.App
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity
import com.lorlerio.dailyalert.ui.menu.feedback.FeedbackActivity

import kotlinx.coroutines.launch

import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

/**
 * target holds the receiver captured for the chosen kind; kind is a val, so one instance always
 * takes the same branch.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        when (kind) {
            0 -> {
                val activity = p1 as Activity
                val enabled = p2 as Boolean
                val instance = App.Companion.appContext
                val app = target as App
                // startupTask suspends, so it runs in a new coroutine here and this branch returns
                // Unit at once without waiting for it.
                app.scope.launch {
                    startupTask(enabled, activity, app)
                }
                return Unit
            }
            1 -> {
                // Checks that an emission comes from the collector's own coroutine.
                val count = p1 as Int
                // p1 is the running count and p2 one element of the emission's context; target is
                // the collector's context.
                val element = p2 as CoroutineContext.Element
                val ctx = target as CoroutineContext
                val key = element.key
                val neighborValue = ctx[key]
                if (key !== Job) {
                    // A non-Job element must be the very same instance as the collector's element
                    // under that key, or the fold yields Int.MIN_VALUE to mark a mismatch; each
                    // match adds one, so two matching elements folded from 0 give 2.
                    return if (element !== neighborValue) Int.MIN_VALUE else count + 1
                }
                val uid = neighborValue as Job?
                var job = element as Job?
                var emissionParent: Job? = null
                // Walks up from the emission's Job, skipping ScopeCoroutine wrappers, until it
                // reaches the collector's Job or the first Job of another class; a chain that runs
                // out leaves emissionParent null.
                while (job != null) {
                    if (job === uid || !scopeCoroutineClass.isInstance(job)) {
                        emissionParent = job
                        break
                    }
                    val handle = job
                    job = handle.parent
                }
                if (emissionParent !== uid) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\t" +
                            "Emission from another coroutine is detected.\n\t\t" +
                            "Child of $emissionParent, expected child of $uid.\n\t\t" +
                            "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                            "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                    )
                }
                // A null collector Job only gets here when the walk also ended at null, and then
                // the count is not raised.
                return if (uid != null) count + 1 else count
            }
            2 -> {
                val t = p1 as AlertCategory
                val allow = p2 as Boolean
                val activity = target as AppSettingsActivity
                AppSettingsActivity.Companion
                // trySend does not suspend, and its result is not checked here.
                activity.audioChannel.trySend(t to allow)
                return Unit
            }
            else -> {
                val feedback = p1 as FeedbackType
                val result = p2 as Boolean
                val fragment = target as FeedbackActivity
                FeedbackActivity.Companion
                fragment.submitChanges.trySend(feedback to result)
                return Unit
            }
        }
    }

    private companion object {
        /** kotlinx.coroutines.internal.ScopeCoroutine, which Kotlin code cannot name. */
        val scopeCoroutineClass: Class<*> = Class.forName("kotlinx.coroutines.internal.ScopeCoroutine")
    }
}
