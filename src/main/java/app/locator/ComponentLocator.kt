package app.locator

import android.content.Context
import app.di.AppComponent2
import app.sync.CityRepository
import app.sync.WeatherRepository
import dagger.hilt.internal.GeneratedComponentManager

/** Finds the app component for classes that Android creates (receivers, services). */
object ComponentLocator {
    fun fromContext(context: Context): Any =
        (context.applicationContext as GeneratedComponentManager<*>).generatedComponent()!!

    /** The app's CityRepository (the DI singleton; `com.facebook.appevents.i_2.w(context)` in the minified build). */
    @JvmStatic
    fun cityRepository(context: Context): CityRepository =
        (fromContext(context) as AppComponent2).cityRepositoryProvider.get() as CityRepository

    /** The app's WeatherRepository (the DI singleton; `com.facebook.appevents.i_2.x(context)`). */
    @JvmStatic
    fun weatherRepository(context: Context): WeatherRepository =
        (fromContext(context) as AppComponent2).weatherRepositoryProvider.get() as WeatherRepository
}
