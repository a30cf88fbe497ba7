package app.ads6

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

/**
 * Downloads the OpenID key set from [url], puts the key named [kid] into [result] (left unset when
 * the download or parse fails) and then signals [condition] under [lock].
 */
class OpenIdKeyFetcher(
    private val url: URL,
    private val result: Ref.ObjectRef<String>,
    private val kid: String,
    private val lock: ReentrantLock,
    private val condition: Condition,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        val connection = url.openConnection() as HttpURLConnection
        try {
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            result.element = JSONObject(body).optString(kid)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            connection.disconnect()
            lock.lock()
            try {
                condition.signal()
            } finally {
                lock.unlock()
            }
        }
    }
}
