package app.messaging

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import androidx.annotation.RequiresApi

/** Platform calls that exist only on newer API levels. */
object ForegroundCompat {
    /** Asks the launcher to pin the widget of [provider] (API 26+, launcher support checked by the caller). */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinAppWidget(manager: AppWidgetManager, provider: ComponentName): Boolean =
        manager.requestPinAppWidget(provider, null, null)
}
