/*
 * Opens a screen for one city, chosen by kind: the radar map, the air screen, the earthquake
 * screen behind an ad, the radar map behind an interstitial, or the earthquake screen directly.
 * Kind 3 reuses kind 0 as the action run after the ad. The two ad paths launch in a fresh
 * MainScope, which no lifecycle cancels.
 */
package app.radar

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.placement.AdPosition
import app.ads.AppOpenAdController
import app.city.City
import com.lorlerio.dailyalert.ui.earthquake.EarthquakeActivity
import com.lorlerio.dailyalert.ui.radar.RadarMapActivity
import com.lorlerio.dailyalert.ui.weather.air.WeatherAirActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CityOpenAction(
    private val kind: Int,
    private val city: City,
    private val activity: FragmentActivity
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val intent = Intent(activity, RadarMapActivity::class.java)
                intent.putExtra("rISU2aP3ipNFW4u", city)
                activity.startActivity(intent)
            }
            1 -> WeatherAirActivity.start(activity, city)
            2 -> {
                MainScope().launch { EarthquakeActivity.openWithAd(activity, city) }
            }
            3 -> {
                // The radar map is opened once the interstitial is done
                MainScope().launch {
                    AppOpenAdController.showAd(activity, AdPosition.INT_RADAR, CityOpenAction(0, city, activity))
                }
            }
            else -> {
                // Every kind other than 0 to 3 lands here and opens the earthquake screen with no
                // ad.
                val intent = Intent(activity, EarthquakeActivity::class.java)
                intent.putExtra("rISU2aP3ipNFW4u", city)
                activity.startActivity(intent)
            }
        }
    }
}
