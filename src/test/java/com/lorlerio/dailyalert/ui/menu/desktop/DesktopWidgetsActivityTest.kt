/*
 * Opens the widget gallery with pinning support switched on in the shadow AppWidgetManager. It
 * checks that the rows show the sample report and that no row keeps a placeholder, then pins one
 * style and counts the widget ids bound to its provider.
 */
package com.lorlerio.dailyalert.ui.menu.desktop

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.recyclerview.widget.RecyclerView
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.desktop.provider.WeatherDesktop1Provider
import com.lorlerio.dailyalert.ui.menu.rowAt
import com.lorlerio.dailyalert.ui.menu.rowWith
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** W19: the gallery shows the four widget styles with a sample report; "Add widget" pins that style. */
@RunWith(RobolectricTestRunner::class)
class DesktopWidgetsActivityTest {
    @Test
    fun addWidgetPinsIt() {
        val manager = AppWidgetManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
        // Without this flag the launcher cannot accept a pin request, and no widget id would
        // appear.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val screen = Robolectric.buildActivity(DesktopWidgetsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_widget)
        val row = rowWith(list, "Add widget")
        assert(AppHost.texts(row).any { it.contains("New York") })
        // Each style's preview fills every text its widget's provider fills; none keeps the layout's "--".
        assertEquals(emptyList<Int>(), (0 until list.adapter!!.itemCount).filter { "--" in AppHost.texts(rowAt(list, it)!!) })
        row.findViewById<android.view.View>(R.id.btn_add).performClick()
        AppHost.waitFor { Unit }
        // Exactly one id is expected for the first provider, the style of the row that rowWith
        // found first.
        assertEquals(1, manager.getAppWidgetIds(ComponentName(screen, WeatherDesktop1Provider::class.java)).size)
    }
}
