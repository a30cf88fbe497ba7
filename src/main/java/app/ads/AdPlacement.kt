package app.ads

/** Banner scenes of the app; [sceneId] is the scene name the banner is loaded and reported with. */
enum class AdPlacement(val sceneId: String) {
    BAN_AIR("ban_air"),
    BAN_ALARM("ban_alarm"),
    BAN_CITY_MNG("ban_city_mng"),
    BAN_DAILY("ban_daily"),
    BAN_HOURLY("ban_hourly"),
    BAN_RADAR("ban_radar");

    /** The scene name under the name the loaders use. */
    val key: String get() = sceneId
}
