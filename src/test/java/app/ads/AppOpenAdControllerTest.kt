package app.ads

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ads.om.OmAdManager
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.main.MainActivity
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AppOpenAdControllerTest {
    /**
     * A2 (with A1): with a city saved and a network, a cold start through the launcher settles consent,
     * shows the best loaded ad of the open scene and opens the main screen once it closes; the app-open
     * ad of IAD_PUB_1004720 is preloaded.
     */
    @Test
    fun launcherShowsOpenAdThenMain() {
        WeatherScreens.savedCity()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        // The ads load in real time while the launcher's waits run on the looper's clock: start once the scene has one.
        AppHost.waitFor { app.ads4.LatLng2(app.ads4.AdSettings.isEnabled("on_open"), "on_open", false).takeIf { it() } }
        val before = ads.ShowTracker.current
        val main = AppHost.launch { true }
        assertTrue(main is MainActivity)
        val shown = ads.ShowTracker.current
        assertTrue(shown != null && shown !== before)
        AppHost.waitFor { OmAdManager.omHolder.currentAd() }
    }
}
