package helpers

import android.appwidget.AppWidgetManager
import android.os.Build
import app.util2.WeatherUtils
import com.lorlerio.dailyalert.App

object AppHelpers {
    /**
     * Whether home-screen widgets can be pinned from the app: API 26+, a launcher that supports
     * pinning, and not a brand whose launcher ignores the request (the menu hides its widget entry
     * by the same rule).
     */
    fun isWidgetSupported(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if (!AppWidgetManager.getInstance(App.appContext.applicationContext).isRequestPinAppWidgetSupported) return false
        val brand = Build.BRAND.lowercase()
        return brand !in WeatherUtils.vivoBrands && brand !in WeatherUtils.oppoBrands && brand !in WeatherUtils.xiaomiBrands
    }
}
