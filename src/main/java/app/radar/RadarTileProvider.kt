package app.radar

import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

/**
 * Transparent radar tiles of one hourly frame, from the radar tile server:
 * /radar/{epochHour}/{z}/{x}/{y}.png on the app's API host.
 */
class RadarTileProvider(private val viewModel: RadarMapViewModel, private val position: Int) : UrlTileProvider(256, 256) {
    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL =
        URL("$HOST/radar/${viewModel.frameHour(position)}/$zoom/$x/$y.png")

    companion object {
        val HOST: String get() = System.getProperty("weather.api.base")?.trimEnd('/') ?: "https://api.service-host.example"
    }
}
