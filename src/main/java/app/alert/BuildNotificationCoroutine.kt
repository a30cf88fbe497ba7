/*
 * Builds a NotificationCompat.Builder from the shared NotificationFactory.config. The caller's
 * block runs first on the main thread; then the channel is created and the base fields, texts,
 * intents and custom views are set. When there are no custom views and the category is a
 * NoopEngineFactory, it also publishes a conversation shortcut and applies a MessagingStyle tied
 * to that shortcut. The optional sound callback gets the builder last. The unbuilt builder is
 * returned so NotificationFactory can finish it.
 */
package app.alert

import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.content.LocusIdCompat
import androidx.core.graphics.drawable.IconCompat

import androidx.core.graphics.drawable.toBitmap
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BuildNotificationCoroutine - Coroutine for async notification building.
 */
internal class BuildNotificationCoroutine(
    private val factory: NotificationFactory,
    private val block: suspend () -> Unit
) {
    /**
     * Every config read happens after the block has run, so changes the block makes to
     * factory.config are seen by all later steps.
     */
    suspend fun run(): NotificationCompat.Builder {
        // The caller's block runs on the main thread before the builder is assembled
        withContext(Dispatchers.Main) { block() }

        val config = factory.config
        NotificationHelper.createChannel(config.appContext, config.priority, config.channelId)

        val builder = NotificationCompat.Builder(config.appContext, config.channelId)
        builder.setPriority(config.priority)
        builder.setSmallIcon(R.drawable.ic_notify)
        builder.setWhen(System.currentTimeMillis())
        // When autoCancel is true, the notification is ongoing and is not cancelled on tap; when
        // it is false, the reverse holds.
        builder.setAutoCancel(!config.autoCancel)
        builder.setOngoing(config.autoCancel)
        // The timestamped key gives each notification its own group, so two notifications posted
        // in different milliseconds are not bundled together.
        builder.setGroup("push_" + System.currentTimeMillis())
        // -1 turns on every default flag bit in one call.
        builder.setDefaults(-1)

        config.title?.let { builder.setContentTitle(it) }
        // The text falls back from text to content and then to the literal "Notification", so the
        // content text is never null.
        builder.setContentText(config.text ?: config.content ?: "Notification")
        builder.setContentIntent(config.action?.createPendingIntent())
        // config.contentIntent is used as the delete intent, which fires on dismissal;
        // PostNotificationCoroutine may fill it in before this runs.
        config.contentIntent?.let { builder.setDeleteIntent(it) }

        val mainView = config.contentView
        // The big view falls back to the main view, so both are null only when contentView is
        // null.
        val bigView = config.bigContentView ?: mainView
        builder.setCustomContentView(mainView)
        builder.setCustomBigContentView(bigView)

        val config2 = factory.config
        // The conversation layout is used only when neither custom view exists, so it never
        // overrides a custom layout.
        if (mainView == null && bigView == null && config2.category is NoopEngineFactory) {
            val shortcutId = config2.channelId
            val context = config2.appContext
            try {
                // A trailing "_s" is stripped from the channel id to form the conversation id, so
                // "chat_s" becomes "chat" while "chat" stays "chat".
                val cid = if (shortcutId.endsWith("_s")) shortcutId.substring(0, shortcutId.length - 2) else shortcutId
                val senderName = config2.title ?: ""
                val messageText = config2.text ?: config2.content ?: ""
                val iconResId = config2.color ?: config2.iconRes ?: R.drawable.icon_app_launcher
                val safeIcon = NotificationHelper.createSafeIcon(context, iconResId)
                val senderIcon = try {
                    // Samsung on API 34+ gets the sender icon as a bitmap
                    if (Build.VERSION.SDK_INT >= 34 && Build.BRAND.startsWith("samsung")) {
                        val drawable = ContextCompat.getDrawable(context, iconResId)
                        var bitmap = drawable?.let { it.toBitmap() }
                        var res: IconCompat? = bitmap?.let { IconCompat.createWithBitmap(it) }

                        if (res == null) {
                            val drawable2 = ContextCompat.getDrawable(context, R.drawable.icon_app_launcher)
                            bitmap = drawable2?.let { it.toBitmap() }
                            res = bitmap?.let { IconCompat.createWithBitmap(it) }
                            if (res == null) res = IconCompat.createWithResource(context, R.drawable.ic_notify)
                        }
                        res
                    } else {
                        IconCompat.createWithResource(context, iconResId)
                    }
                } catch (e: Exception) {
                    // Any exception while resolving the icon falls back to the ic_notify resource.
                    IconCompat.createWithResource(context, R.drawable.ic_notify)
                }

                val intent = config2.action?.prefix as Intent?
                NotificationHelper.publishShortcut(context, cid, safeIcon, senderName, intent)

                val sender = Person.Builder().setName(senderName).setIcon(senderIcon).setKey(cid).setImportant(true).build()
                val style = NotificationCompat.MessagingStyle(sender)
                    .setConversationTitle(context.getString(R.string.android_app_name))
                    .setGroupConversation(false)
                style.addMessage(NotificationCompat.MessagingStyle.Message(messageText, System.currentTimeMillis() + 1L, sender))

                // The locus id and shortcut id both use cid, so the notification points at the
                // shortcut published above.
                builder.setLocusId(LocusIdCompat(cid))
                builder.setShortcutId(cid)
                builder.setStyle(style)
            } catch (t: Throwable) {
                // A failure anywhere in this branch is only logged, and the builder keeps the
                // plain content set earlier.
                t.printStackTrace()
            }
        }

        if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and later, the heads-up view is always set from contentView, which may be
            // null.
            builder.setCustomHeadsUpContentView(config2.contentView)
        }

        // The sound callback runs last, so it can override any builder setting made above.
        config2.sound?.let { it(builder) }
        return builder
    }
}
