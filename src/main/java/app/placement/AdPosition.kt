package app.placement

/** Interstitial positions of the app; [id] is the scene name reported with each show. */
enum class AdPosition(val id: String) {
    INT_ADD_CITY("int_add_city"),
    INT_AUTO_CITY("int_auto_city"),
    INT_QUAKE("int_quake"),
    INT_RADAR("int_radar"),
    INT_STORM("int_storm"),
}
