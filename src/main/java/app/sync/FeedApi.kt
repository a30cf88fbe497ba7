package app.sync

import app.city.City
import app.di.AppComponent2
import app.util.either.Result
import com.lorlerio.dailyalert.App
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The saved cities for callers outside the injected graph (the app-open ad check). */
class FeedApi {
    /** The saved cities of the app's [CityRepository]. */
    suspend fun fetchCities(): Result<ApiError, List<City>> {
        val holder = App.appContext.applicationContext as GeneratedComponentManagerHolder
        val graph = holder.componentManager().generatedComponent() as AppComponent2
        return (graph.cityRepositoryProvider.get() as CityRepository).fetchCities()
    }
}
