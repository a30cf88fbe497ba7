package com.lorlerio.dailyalert

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorlerio.dailyalert.ui.launcher.LauncherActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.File

/**
 * Robolectric as the app's host: starts the weather server stand-in, points the app at it, opens
 * the launcher as Android does and follows it to the main screen.
 */
object AppHost {
    private var port = 0

    /** Starts stubs/weather-server on a free port once and sets the settings the app reads. */
    fun startServer(): Int {
        if (port != 0) return port
        val process = ProcessBuilder("python3", "stubs/weather-server/server.py", "0").start()
        port = process.inputStream.bufferedReader().readLine().removePrefix("PORT ").trim().toInt()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        System.setProperty("weather.api.base", "http://127.0.0.1:$port/")
        System.setProperty("weather.waqi.base", "http://127.0.0.1:$port")
        return port
    }

    /** Opens the launcher and returns the activity it hands on to, once [ready] holds or time is up. */
    fun launch(ready: (Activity) -> Boolean): Activity {
        startServer()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = waitFor { shadowOf(launcher).nextStartedActivity?.takeIf { it.component != null } }
        val activity = Robolectric.buildActivity(Class.forName(main.component!!.className) as Class<Activity>, main).setup().get()
        waitFor { activity.takeIf(ready) }
        return activity
    }

    /**
     * Opens the app and adds [city] through its own search screen, as a user does on first start;
     * returns the main screen once it shows that city's weather.
     */
    fun launchWithCity(city: String): Activity {
        val main = launch { it.findViewById<View>(com.weather.forecast.dailyalert.R.id.ll_find_city) != null }
        main.findViewById<View>(com.weather.forecast.dailyalert.R.id.ll_find_city).performClick()
        val searchIntent = waitFor { shadowOf(main).nextStartedActivity }
        val search = Robolectric.buildActivity(Class.forName(searchIntent.component!!.className) as Class<Activity>, searchIntent).setup().get()
        search.findViewById<TextView>(com.weather.forecast.dailyalert.R.id.et_input).text = city
        val list = waitFor {
            // three panels hold an rv_list; the results are the one in layout_city_search
            search.findViewById<View>(com.weather.forecast.dailyalert.R.id.layout_city_search)
                .findViewById<androidx.recyclerview.widget.RecyclerView>(com.weather.forecast.dailyalert.R.id.rv_list)
                ?.takeIf { it.childCount > 0 }
        }
        list.getChildAt(0).performClick()
        // the search screen also asks for the notification permission (the permission controller's intent)
        val back = waitFor { shadowOf(search).nextStartedActivity?.takeIf { it.component != null } }
        val home = Robolectric.buildActivity(Class.forName(back.component!!.className) as Class<Activity>, back).setup().get()
        waitFor { texts(home.window.decorView).takeIf { t -> t.any { it.contains(city) } && t.any { it.contains("°") } } }
        return home
    }

    /** Runs the main looper until [value] gives non-null, for at most 60 seconds. */
    fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    /** The texts the screen shows, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Grants the location permissions and has the device report [lat], [lon] (Play services' version tag as the merged manifest has it). */
    fun locateAt(lat: Double, lon: Double) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
            .apply { metaData = metaData ?: android.os.Bundle() }.metaData
            .putInt("com.google.android.gms.version", com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // The resolver asks App.appContext (a locale-wrapped context, with its own LocationManager under Robolectric).
        val manager = shadowOf(App.appContext.getSystemService(android.location.LocationManager::class.java))
        manager.setLocationEnabled(true)
        for (provider in listOf(android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER)) {
            manager.setProviderEnabled(provider, true)
            manager.simulateLocation(android.location.Location(provider).apply {
                latitude = lat; longitude = lon; accuracy = 10f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
        }
    }
}

/** The first city the start adds through the app's own search screen. */
const val START_CITY = "London"
