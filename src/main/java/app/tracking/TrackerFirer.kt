/*
 * Requests a macro-filled tracking URL once from a daemon thread and ignores the answer and any
 * failure; blank URLs are skipped.
 */
package app.tracking

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/** Pings a VAST tracking URL in the background, filling its [ASSETURI] and [CACHEBUSTING] macros. */
object TrackerFirer {
    @JvmStatic
    fun fire(url: String?, networkMediaUrl: String?) {
        if (url.isNullOrBlank()) return
        // A null media URL becomes empty, and the cache-buster is a random eight-digit number.
        val target = url.replace("[ASSETURI]", URLEncoder.encode(networkMediaUrl.orEmpty(), "UTF-8"))
            .replace("[CACHEBUSTING]", (10000000..99999999).random().toString())
        thread(isDaemon = true) {
            runCatching {
                val conn = URL(target).openConnection() as HttpURLConnection
                // Reading responseCode sends the request, and disconnect runs even if it throws.
                try { conn.connectTimeout = 10_000; conn.readTimeout = 10_000; conn.responseCode } finally { conn.disconnect() }
            }
        }
    }
}
