package app.ads5

/** An entry MeasureFoldFunction keeps per group only while it is enabled. */
interface TraceEntry {
    fun isEnabled(): Boolean
}
