package app.controller

import android.location.Location
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/**
 * One-shot location request: the first fix, or null when [pendingTimeout] fires, goes to [consumer]
 * on [executor]; anything after that is dropped.
 */
class SearchContinuation(private val executor: Executor, private val consumer: Consumer<Location?>) {
    /** The timeout runnable while it is still pending. */
    var pendingTimeout: Runnable? = null
    private var delivered = false

    fun onLocationChanged(location: Location?) {
        synchronized(this) {
            if (delivered) return
            delivered = true
        }
        executor.execute { consumer.accept(location) }
    }
}
