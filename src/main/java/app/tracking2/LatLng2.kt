package app.tracking2

/** Switch of the ad event tracking in this package: off until something turns it on. */
object LatLng2 {
    @Volatile
    @JvmField
    var enabled: Boolean = false
}
