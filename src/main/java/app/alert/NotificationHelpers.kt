package app.alert

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.widget.RemoteViews

/**
 * The notification functions of NotificationHelper.kt as one object, for callers that name them
 * NotificationHelper.x(context, ...) (and for Java).
 */
object NotificationHelper {
    // The blocks are typed Any? because most callers hand in Java SuspendLambda classes, which are
    // suspend functions at run time but not to the Kotlin compiler.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun showNotification(context: Context, type: PushType, notifyId: Int, locked: Boolean, build: Any?) =
        app.alert.showNotification(context, type, notifyId, locked, build as (suspend NotificationBuilder.() -> Unit)?)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun showNotificationDefault(context: Context, type: PushType, locked: Boolean, build: Any?) =
        app.alert.showNotificationDefault(context, type, locked, build as (suspend NotificationBuilder.() -> Unit)?)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun createRemoteViews(builder: NotificationBuilder, layoutId: Int, initializer: Any?): RemoteViews =
        app.alert.createRemoteViews(builder, layoutId, initializer as (suspend RemoteViews.() -> Unit)?)

    @JvmStatic
    fun newPendingAction(builder: NotificationBuilder, requestCode: Int, intent: Intent): DataHolder =
        builder.newPendingAction(requestCode, intent)

    @JvmStatic
    fun cancelNotification(context: Context, code: Int) = context.cancelNotification(code)

    /** Cancels the notification of the push type whose tag is [tag]. */
    @JvmStatic
    fun cancel(context: Context, tag: String) {
        PushType.entries.firstOrNull { it.tag == tag }?.let { context.cancelNotification(it.code()) }
    }

    @JvmStatic
    fun createChannel(context: Context, importance: Int, channelId: String) =
        context.createChannel(importance, channelId)

    @JvmStatic
    fun createSafeIcon(context: Context, resId: Int): Icon = context.createSafeIcon(resId)

    @JvmStatic
    fun publishShortcut(context: Context, shortcutId: String, icon: Icon, title: String, intent: Intent?) =
        context.publishShortcut(shortcutId, icon, title, intent)

    @JvmStatic
    fun removeShortcut(context: Context, shortcutId: String) = context.removeShortcut(shortcutId)

    /** Removes the long-lived (cached) conversation shortcut [shortcutId] that publishShortcut made (API 30+). */
    @JvmStatic
    fun removeLongLivedShortcut(shortcutId: String) {
        if (android.os.Build.VERSION.SDK_INT < 30) return
        try {
            com.lorlerio.dailyalert.App.appContext.getSystemService(android.content.pm.ShortcutManager::class.java)
                ?.removeLongLivedShortcuts(listOf(shortcutId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isNotificationAllowed(context: Context): Boolean = context.isNotificationAllowed()
}

typealias AlertDispatcher = NotificationHelper
