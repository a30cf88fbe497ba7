package app.util

import java.io.Closeable
import java.io.IOException

object Closeables {
    /** Closes [closeable] if it is not null; a failure to close is ignored. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
