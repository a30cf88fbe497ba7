package app.ads

/** App-wide ad switches set at start-up. */
object AdManager {
    /** Whether ad activities keep their state when the app goes to the background. */
    @JvmField
    var keepActivityState = true
}
