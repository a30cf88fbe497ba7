package app.flow2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope

/** Sends every received broadcast intent into [collector] ([kind] 1: the intent itself). */
class CollectorReceiver(private val collector: ProducerScope<Any?>, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        collector.trySend(intent)
    }
}
