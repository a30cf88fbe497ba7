package display

/** Told when an ad leaves the screen or its display state changes. */
interface DisplayCallback {
    fun onDismissed()
    fun onDisplayChanged(showing: Boolean)
}
