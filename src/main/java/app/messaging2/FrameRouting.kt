package app.messaging2

/** A frame that MessageCallback routes: shown when its time comes (message 1), released (message 2). */
internal open class JsonOptions

/** The frame loader behind MessageCallback's first mode. */
internal interface SearchContinuation {
    /** Releases frames that are no longer shown. */
    val delegate: FrameReleaser
    fun deliver(frame: JsonOptions)
}

internal fun interface FrameReleaser {
    fun discard(frame: JsonOptions)
}
