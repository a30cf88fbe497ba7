package messaging

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts the service of [intent] as a foreground service where the platform requires it. */
fun startCompat(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)
