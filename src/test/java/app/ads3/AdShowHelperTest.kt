/*
 * Robolectric test of the radar card's interstitial flow. After SDK start it waits for a loaded
 * interstitial and taps the card. It checks that the radar screen starts, that the shown ad is the
 * preloaded one and that the ad is released afterwards. A second tap must show a newly loaded ad.
 */
package app.ads3

import androidx.fragment.app.FragmentActivity
import app.ads.loader.AdPlacement
import app.ads5.AdsInitializer
import app.ads5.InterstitialLoader
import app.radar.CityOpenAction
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.radar.RadarMapActivity
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdShowHelperTest {
    /** A3: the radar card shows the interstitial the start preloaded (INT_RADAR); its close opens the radar screen and releases the ad; a later tap shows the next one. */
    @Test
    fun radarOpensWhenInterstitialCloses() {
        val city = WeatherScreens.savedCity()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdsInitializer.INSTANCE.initialize(host.application)
        // Blocks until the loader holds an ad; the cast fails the test if that ad is not an
        // InterstitialLoader.
        val ad = AppHost.waitFor { AdPlacement.loader.currentAd() } as InterstitialLoader
        // Invokes the action built with 3 for the saved city on the host activity, as a card tap
        // would.
        CityOpenAction(3, city, host)()
        val next = AppHost.waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(RadarMapActivity::class.java.name, next.component!!.className)
        assertSame(ad, ads.ShowTracker.current)
        // Waits until the shown ad's adapter is cleared; only then does the test expect its
        // listener to be null as well.
        AppHost.waitFor { ad.takeIf { it.adapter == null } }
        assertNull(ad.listener)
        // Requires a different, newly loaded ad before the second tap, so the released one cannot
        // be shown again.
        val second = AppHost.waitFor { AdPlacement.loader.currentAd()?.takeIf { it !== ad } }
        CityOpenAction(3, city, host)()
        AppHost.waitFor { shadowOf(host).nextStartedActivity }
        assertSame(second, ads.ShowTracker.current)
    }
}
