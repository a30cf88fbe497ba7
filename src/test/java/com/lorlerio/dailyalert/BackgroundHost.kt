package com.lorlerio.dailyalert

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.speech.tts.TextToSpeech
import app.city.City
import app.locator.ComponentLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** For the background jobs: runs app code off the main thread while the main looper turns, and adds a city as the app does. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
object BackgroundHost {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs [block] on the IO dispatcher and waits for its result, turning the main looper meanwhile. */
    fun <T> await(block: suspend () -> T): T {
        var result: Result<T>? = null
        GlobalScope.launch(Dispatchers.IO) { result = runCatching { block() } }
        return AppHost.waitFor { result }.getOrThrow()
    }

    /** Finds [name] on the weather server stand-in, saves it as the current city and loads its weather. */
    fun addCity(name: String = START_CITY): City {
        AppHost.startServer()
        val cities = ComponentLocator.cityRepository(app)
        return await {
            val found = cities.searchCities(name).getOrNull()!!.first()
            val city = cities.saveCity(found, false, true, true).getOrNull()!!
            ComponentLocator.weatherRepository(app).loadCityDetail(city).getOrNull()!!
            city
        }
    }

    private var connected: TextToSpeech? = null

    /** Plays the system's part for the app's speech engine: reports the newest one set up (Robolectric never does). */
    fun connectTts() {
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.takeIf { it !== connected }?.let {
            connected = it
            shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS)
        }
    }

    /** The notification the app shows under [id], or null. */
    fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)
}
