/*
 * Guards a sink so that the first IOException from write, flush or close is passed to the handler
 * and sets the failed flag. After that, writes drop their bytes and flush and close do nothing, so
 * callers never see the exception.
 */
package io

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A [ForwardingSink] that routes any [IOException] to a handler and then silently ignores
 * all further writes.
 */
class SafeSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {

    private var failed = false

    override fun close() {
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun write(source: Buffer, l: Long) {
        if (failed) {
            // Skipping still consumes the bytes from the source buffer, just as a successful write
            // would.
            source.skip(l)
            return
        }
        try {
            super.write(source, l)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
