package app.ui.activity

/** The pollutants with a forecast page on the air screen, in page order. */
enum class AirIndexType {
    PM2_5, PM10, O3;

    companion object {
        // Other names the screens use for PM2.5.
        val PM25 = PM2_5
        val PM2_5_AQI = PM2_5
    }
}
