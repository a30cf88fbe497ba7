package com.lorlerio.dailyalert.ui.weather

import android.app.Activity
import android.content.Intent
import app.city.City
import app.di.AppComponent2
import app.sync.CityRepository
import com.lorlerio.dailyalert.AppHost
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The weather screens' host: a city saved through the app's own search, and a screen opened on it. */
object WeatherScreens {
    val graph get() = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).componentManager().generatedComponent() as AppComponent2

    /** Searches [name] on the server stand-in and saves the first result as the app's city. */
    fun savedCity(name: String = "London"): City = runBlocking {
        AppHost.startServer()
        val repo = graph.cityRepositoryProvider.get() as CityRepository
        val found = repo.searchCities(name).let { it.getOrNull()?.firstOrNull() ?: error("search: $it") }
        repo.saveCity(found, true, false, false).let { it.getOrNull() ?: error("save: $it") }
    }

    /** The intent [start] sends from an activity of the app's. */
    fun started(start: (androidx.fragment.app.FragmentActivity) -> Unit): Intent {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        start(host)
        return org.robolectric.Shadows.shadowOf(host).nextStartedActivity
    }

    /** Opens [intent]'s activity as Android does and returns it once [ready] holds. */
    fun <A : Activity> open(intent: Intent, ready: (A) -> Boolean): A {
        @Suppress("UNCHECKED_CAST")
        val a = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()
        AppHost.waitFor { a.takeIf(ready) }
        return a
    }
}
