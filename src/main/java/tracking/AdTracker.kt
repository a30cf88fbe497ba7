package tracking

/** Start-up state of the retention events (active on day 2, 3, 7 and 14 after install). */
object AdTracker {
    val firstInstallTime: Long get() = app.indexing.AppHelpers.getFirstInstallTime()

    // Set once the day-2, day-3, day-7 and day-14 event was handled in this process.
    var flagE = false
    var flagF = false
    var flagG = false
    var flagH = false
}
