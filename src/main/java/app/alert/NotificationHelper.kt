/*
 * Posts push notifications and supplies the platform helpers they use, such as icons, channels,
 * shortcuts and the permission check. showNotification makes one NotificationBuilder and shares it
 * with both a NotificationFactory and a FunctionBlockRunner. It then cancels any notification
 * under the same id and logs show events. On the main thread it hands the runner's run method to
 * PostNotificationCoroutine, so the caller's build block is not invoked inside showNotification
 * itself. The other functions stand alone and return early, or do nothing, on API levels that lack
 * the platform feature.
 */
package app.alert

import android.app.NotificationChannel
import android.app.Person
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.LocusIdCompat
import androidx.core.graphics.drawable.toBitmap
import app.indexing.AppHelpers
import app.report.ReportDispatcher
import app.tracking2.logFirebaseEvent
import app.tracking2.logStatEventPairs
import app.tracking2.reportAdEvent
import app.util2.WeatherUtils
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 显示通知
 */
suspend fun showNotification(
    context: Context,
    type: PushType,
    notifyId: Int,
    locked: Boolean,
    build: (suspend NotificationBuilder.() -> Unit)?
) {
    // The same key serves as the builder's channel id and as the type reported in the show events
    // below.
    val pushTypeKey = type.key()
    val builder = NotificationBuilder(context, pushTypeKey)
    val factory = NotificationFactory()
    // The factory and the runner below hold this one builder instance, so fields the build block
    // sets are seen through factory.config.
    factory.config = builder
    // Cancelling first means a repeat call with the same id removes the earlier notification
    // rather than leaving it beside the new one.
    context.cancelNotification(notifyId)
    // A null build is allowed, and the runner then leaves the builder with its defaults.
    val runner = FunctionBlockRunner(build, builder)
    // 常驻通知不上报展示事件
    if (notifyId != PushType.RESIDENT.code()) {
        reportAdEvent("cxf6", pushTypeKey, false)
        val scene = if (locked) "lock" else "unlock"
        logStatEventPairs(
            "dw_push_show",
            "scene" to scene,
            "type" to pushTypeKey,
            "media" to "no"
        )
        logFirebaseEvent(null, "dw_push_show")
        ReportDispatcher.instance.schedule(-1, 3, -1)
    }
    // runner::run is passed as a reference, so the build block runs whenever
    // PostNotificationCoroutine calls it, on the main dispatcher.
    withContext(Dispatchers.Main) { PostNotificationCoroutine(factory, pushTypeKey, notifyId, runner::run).run() }
}

/**
 * 显示通知
 */
suspend fun showNotificationDefault(
    context: Context,
    type: PushType,
    locked: Boolean,
    build: (suspend NotificationBuilder.() -> Unit)?
) {
    // Each type uses its own code as the id, so a second push of the same type replaces the first.
    showNotification(context, type, type.code(), locked, build)
}

/**
 * 取消通知
 */
fun Context.cancelNotification(code: Int) {
    NotificationManagerCompat.from(this).cancel(code)
}

/**
 * Creates [RemoteViews] with the application package name and [layoutId], then applies [initializer].
 */
suspend fun createRemoteViews(
    builder: NotificationBuilder,
    @LayoutRes layoutId: Int,
    initializer: (suspend RemoteViews.() -> Unit)?
) = RemoteViews(builder.appContext.packageName, layoutId).apply { initializer?.invoke(this) }

/**
 * Creates a safe [Icon] for the given resource id.
 */
fun Context.createSafeIcon(resId: Int): Icon {
    return try {
        // Only on Samsung devices at API 34 or above is the icon rendered to a bitmap; elsewhere
        // the resource is used directly.
        if (Build.BRAND.equals("samsung", ignoreCase = true) && Build.VERSION.SDK_INT >= 34) {
            val bitmap = ContextCompat.getDrawable(this, resId)?.toBitmap()
            // The fallbacks go in order: the requested drawable as a bitmap, then the launcher
            // icon as a bitmap, then the ic_notify resource.
            bitmap?.let { Icon.createWithBitmap(bitmap) } ?: run {
                val b1 = ContextCompat.getDrawable(this, R.drawable.icon_app_launcher)?.toBitmap()
                b1?.let { Icon.createWithBitmap(b1) }
                    ?: run { Icon.createWithResource(this, R.drawable.ic_notify) }
            }
        } else {
            Icon.createWithResource(this, resId)
        }
    } catch (e: Exception) {
        // Any exception along either path yields the ic_notify resource icon.
        Icon.createWithResource(this, R.drawable.ic_notify)
    }
}

fun Context.createChannel(importance: Int, channelId: String) {
    if (Build.VERSION.SDK_INT >= 26) {
        val nm = NotificationManagerCompat.from(this)
        // The id is also the channel's user-visible name.
        val channel = NotificationChannel(channelId, channelId, importance).apply {
            enableLights(false)
            lightColor = Color.RED
            enableVibration(false)
            setSound(null, null)
            setShowBadge(true)
        }
        // Android keeps an existing channel's importance, so calling again with a new importance
        // for the same id does not change it.
        nm.createNotificationChannel(channel)
    }
}

/**
 * 发布 shortcut
 */
fun Context.publishShortcut(shortcutId: String, icon: Icon, title: String, intent: Intent?) {
    if (Build.VERSION.SDK_INT < 29) return
    try {
        val person = Person.Builder().setName(title).setKey(shortcutId).setIcon(icon)
            .setImportant(true)
            .build()
        val shortcut = ShortcutInfo.Builder(this, shortcutId)
            .setLocusId(LocusIdCompat(shortcutId).toLocusId())
            .setPerson(person)
            .setLongLived(true)
            .setIcon(icon)
            .setShortLabel(title).apply {
                // With a null intent, the shortcut is built without one.
                intent?.let {
                    // Shortcut intents must carry an action, so a missing action is set to
                    // ACTION_VIEW on the caller's Intent object itself.
                    if (it.action == null) it.action = Intent.ACTION_VIEW
                    setIntent(it)
                }
            }.setCategories(setOf("com.luckystep.category.TEXT_SHARE_TARGET"))
            .build()
        // setDynamicShortcuts replaces every dynamic shortcut of the app, leaving only this one.
        getSystemService(ShortcutManager::class.java)?.also { sm ->
            sm.setDynamicShortcuts(listOf(shortcut))
        }
    } catch (e: Exception) {
        // Failures are only printed, and the caller is not told.
        e.printStackTrace()
    }
}

fun Context.removeShortcut(shortcutId: String) {
    if (Build.VERSION.SDK_INT < 29) return
    try {
        // Only this id is removed, and other dynamic shortcuts stay.
        getSystemService(ShortcutManager::class.java)?.also { sm ->
            sm.removeDynamicShortcuts(listOf(shortcutId))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Creates a [DataHolder] with this builder's application context.
 */
fun NotificationBuilder.newPendingAction(requestCode: Int, intent: Intent) =
    DataHolder(appContext, requestCode, intent)

/**
 * @return true if notifications are enabled and pushes are switched on
 */
fun Context.isNotificationAllowed(): Boolean {
    // The system-level check comes first, then the app's master push switch. After that, either
    // the forecast or the alert switch is enough.
    if (!WeatherUtils.isNotificationEnabled(this)) return false
    if (!AppHelpers.isPushEnabled()) return false
    return AppHelpers.isForecastPushEnabled() || AppHelpers.isAlertPushEnabled()
}
