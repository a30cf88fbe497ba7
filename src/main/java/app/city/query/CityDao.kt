package app.city.query

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.city.City
import app.city.forecast.CityStore
import app.city.forecast.SaveCityResult
import app.city.forecast.deleteCityCoroutine
import app.city.forecast.loadAllCities
import app.city.forecast.loadCities
import app.city.forecast.loadCity
import app.city.forecast.saveResponse
import app.city.forecast.updateCityCoroutine
import app.location2.CityLocation
import app.remote.model.RemoteCity
import app.weather.db.DatabaseQuery
import com.lorlerio.dailyalert.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class CityDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    /**
     * Passes the fixed number 2, distinct from the other DAO classes' numbers.
     */
    val adapter: DaoAdapter = DaoAdapter(2)

    private fun <R> read(block: (SQLiteConnection) -> R): R = performBlocking(db, true, false, block)

    private fun <R> write(block: (SQLiteConnection) -> R): R = performBlocking(db, false, true, block)

    private fun insert(connection: SQLiteConnection, location: CityLocation) = EntityInsertAdapter(1).insert(connection, location)

    /** The row whose id is [id], or null. */
    fun findById(id: Long): CityLocation? = read { DatabaseQuery(id, 6)(it) as CityLocation? }

    fun count(): Int = read { (CityQueryFunction(1)(it) as Number?)?.toInt() ?: 0 }

    /** Every saved city, the located one first, then by sort_order. */
    @Suppress("UNCHECKED_CAST")
    fun loadAll(): List<CityLocation> = read { CityQueryFunction(2)(it) as List<CityLocation> }

    /** The located city (is_location = 1), or null. */
    fun loadLocation(): CityLocation? = read { CityQueryFunction(0)(it) as CityLocation? }

    /** Makes [location] the located city in place of the former one, which is returned. */
    fun setFollow(location: CityLocation): CityLocation? = write { c ->
        val former = CityQueryFunction(0)(c) as CityLocation?
        if (former != null) DatabaseQuery(former.timeMillis, 4)(c)
        insert(c, CityLocation.withUtcOffset(location, former?.utcOffset ?: 0))
        former
    }

    /** Adds [location] after the saved cities. */
    fun replaceDaily(location: CityLocation) = write { c ->
        val last = CityQueryFunction(7)(c) as Int?
        insert(c, CityLocation.withUtcOffset(location, (last ?: -1) + 1))
    }

    /** Removes the city whose unique_id is [uniqueId]. */
    fun deleteBefore(uniqueId: Long) = write { DatabaseQuery(uniqueId, 4)(it) }

    // The calls CityRepository makes, over the city jobs of app.city.forecast.

    suspend fun getAll(): List<City> = loadAllCities(db as AppDatabase)

    suspend fun getSaved(): List<City> = loadCities(db as AppDatabase)

    suspend fun getById(id: Long): City? = loadCity(db as AppDatabase, id)

    suspend fun updatePrimary(city: City, isPrimary: Boolean) =
        updateCityCoroutine(db as AppDatabase, CityStore(db as AppDatabase), city, isPrimary)

    suspend fun delete(city: City) = deleteCityCoroutine(db as AppDatabase, CityStore(db as AppDatabase), city)

    /** Saves [city]; [isPrimary] makes it the located city. The result names a city it replaced. */
    suspend fun save(city: RemoteCity, isPrimary: Boolean, force: Boolean, replace: Boolean): SaveCityResult {
        val saved = saveResponse(db as AppDatabase, CityStore(db as AppDatabase), city, isPrimary, force, replace)
        return SaveCityResult(saved.city, saved.deletedCity)
    }

    /** Writes the order of [cities] as their sort_order. */
    suspend fun replaceAll(cities: List<City>) = withContext(Dispatchers.IO) {
        write { c -> cities.forEachIndexed { index, city -> CityUpdateFunction(index, city.population, 0)(c) } }
    }

    /** The saved cities, again after every change of the cities table. */
    fun observeAll(): Flow<List<City>> =
        db.invalidationTracker.createFlow("cities", emitInitialState = true).map { getAll() }

    /** Deletes the row whose id is [id]. */
    fun deleteByGeonameId(id: Long) = write { c -> c.prepare("DELETE FROM cities WHERE id = ?").use { it.bindLong(1, id); it.step() } }

    /** The row whose id is [id] ([CityLocation.priority] is its sort order), or null. */
    fun getCityByGeonameId(id: Long): CityLocation? = findById(id)

    /** Writes [priority] as the sort order of the row whose id is [id]. */
    fun updatePriority(id: Long, priority: Int) = write { c ->
        c.prepare("UPDATE cities SET sort_order = ? WHERE id = ?").use { it.bindLong(1, priority.toLong()); it.bindLong(2, id); it.step() }
    }
}
