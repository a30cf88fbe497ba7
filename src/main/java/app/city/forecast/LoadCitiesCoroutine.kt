package app.city.forecast

import app.airquality.StateTransform
import app.city.City
import app.error.ApiException
import app.location2.CityLocation
import com.bumptech.glide.c_2
import com.lorlerio.dailyalert.db.AppDatabase

internal suspend fun loadCities(database: AppDatabase): List<City> {
    return try {
        // Rows keep the query's order; nothing here sorts them, unlike loadAllCities.
        val dao = database.cityDao()
        (c_2.B(StateTransform(29), dao.db, true, false) as Iterable<*>)
            .map { it as CityLocation }
            .map { c_2.N(it) }
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
