/*
 * Checks the main menu under Robolectric: where each entry leads, which entries appear for a given
 * device, and how the header's button changes the follow state of the current city. Rows are found
 * by their label, and the result of each tap is read back as the next started intent, a toast or
 * the view model's state.
 */
package com.lorlerio.dailyalert.ui.menu.main

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.settings2.UnitOption
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity
import com.lorlerio.dailyalert.ui.menu.rowWith
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** W14: the menu lists its entries and each tap leads where the entry says. */
@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    /**
     * The server is started through AppHost once before any test in the class, ahead of the app's
     * own start.
     */
    companion object {
        @JvmStatic @org.junit.BeforeClass fun server() { AppHost.startServer() }
    }

    @Test
    fun entriesOpenTheirScreensAndShare() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        val list = menu.findViewById<RecyclerView>(R.id.rv_list)
        // Reading the next started intent takes it off the queue, so each tap sees only the intent
        // it caused.
        fun tap(label: String): Intent {
            rowWith(list, label).performClick()
            return AppHost.waitFor { shadowOf(menu).nextStartedActivity }
        }
        assertEquals(AppSettingsActivity::class.java.name, tap("Notifications").component!!.className)
        assertTrue("English" in AppHost.texts(rowWith(list, "Language"))) // the current language
        val language = tap("Language")
        assertEquals(UnitSettingActivity::class.java.name, language.component!!.className)
        // Value 23 selects the language list in the unit picker, the same option the picker test
        // builds by hand.
        assertEquals(23, language.getParcelableExtra<UnitOption>("aBU@juPeA8")!!.value)
        val share = tap("Share")
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Share opens a chooser that wraps the actual send intent in EXTRA_INTENT.
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assert(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://play.google.com/"))
        rowWith(list, "Check for update").performClick()
        assertEquals("No new version found", AppHost.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() })
    }

    /** Widgets are offered only where the launcher can pin them; privacy options stay hidden while consent asks for none. */
    @Test
    fun entriesFollowDeviceSupport() {
        // A fresh menu is built on each call because the entries are read when the screen is set
        // up; the first call runs before pinning support is switched on.
        fun labels(): List<String> {
            val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
            return AppHost.waitFor { menu.footerAdapter.items.takeIf { it.isNotEmpty() } }.map { (it as app.mainmenu.MenuItem).title }
        }
        // Eight entries are expected, with no Widgets entry while pinning is unsupported.
        assertEquals(listOf("Manage cities", "Notifications", "Language", "Feedback", "Check for update", "Share", "About", "Developer"), labels())
        shadowOf(android.appwidget.AppWidgetManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())).setRequestPinAppWidgetSupported(true)
        // With pinning supported, Widgets appears second, right after Manage cities.
        assertEquals("Widgets", labels()[1])
    }

    /** The header shows the current city; its button follows or unfollows it, and the header's icon shows the saved flag. */
    @Test
    fun headerFollowsTheCity() {
        // Saving London gives the header a current city to show.
        com.lorlerio.dailyalert.ui.menu.addCity("London")
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        fun city() = (menu.viewModel.state.value as app.mainmenu.MainMenuViewState).menuItemHeader?.city
        val list = menu.findViewById<RecyclerView>(R.id.rv_list)
        fun icon() = rowWith(list, "London").findViewById<android.widget.ImageView>(R.id.iv_city_operate)
        val button = icon()
        // The test reads the starting state instead of assuming it, so it holds whether London
        // starts out followed or not.
        val followed = city()!!.isEnabled
        button.performClick()
        AppHost.waitFor { city()?.takeIf { it.isEnabled != followed } }
        // The expected icon is the opposite of the starting state: a followed city switches off,
        // and an unfollowed one switches on.
        val shown = if (followed) R.drawable.ic_city_follow_off else R.drawable.ic_city_follow_on
        AppHost.waitFor { shadowOf(icon().drawable).createdFromResId.takeIf { it == shown } }
    }
}
