package app.ads

import app.ads.om.OmAdManager
import com.lorlerio.dailyalert.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppOpenAdControllerTest {
    /** A2 (with A1): the app's start inits the ad SDK and preloads the app-open ad of IAD_PUB_1004720. */
    @Test
    fun startPreloadsOpenAd() {
        val end = System.nanoTime() + 40_000_000_000
        while (OmAdManager.omHolder.currentAd() == null && System.nanoTime() < end) runCatching { AppHost.waitFor<Unit> { null } }
        assertTrue(OmAdManager.omHolder.currentAd() != null)
    }
}
