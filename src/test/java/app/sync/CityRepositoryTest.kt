package app.sync

import app.locator.ComponentLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CityRepositoryTest {
    /** Cities keep the order they were added or reordered in; a city saved twice is stored once; deleting the shown city shows the first one. */
    @Test
    fun orderAndDelete() = runBlocking {
        val repo = ComponentLocator.cityRepository(RuntimeEnvironment.getApplication())
        suspend fun add(name: String) = repo.saveCity(repo.searchCities(name).getOrNull()!!.first(), false, false, false).getOrNull()!!
        suspend fun names() = repo.fetchCities().getOrNull()!!.map { it.name }
        val (paris, berlin, tokyo) = listOf("Paris", "Berlin", "Tokyo").map { add(it) }
        add("Paris")
        assertEquals(listOf("Paris", "Berlin", "Tokyo"), names())
        repo.saveCities(listOf(tokyo, paris, berlin))
        assertEquals(listOf("Tokyo", "Paris", "Berlin"), names())
        repo.selectCity(berlin)
        repo.deleteCity(berlin)
        assertEquals(listOf("Tokyo", "Paris"), names())
        assertEquals("Tokyo", repo.cityFlow.value!!.name)
    }
}
