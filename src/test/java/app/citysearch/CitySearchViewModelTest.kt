package app.citysearch

import app.locator.ComponentLocator
import com.lorlerio.dailyalert.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CitySearchViewModelTest {
    /** A query is searched only from two characters on; a query without matches gives no results. */
    @Test
    fun searchNeedsTwoCharacters() {
        val vm = CitySearchViewModel(ComponentLocator.cityRepository(RuntimeEnvironment.getApplication()))
        // each query is sent once: a search still running for an earlier query would put its query back when it answers
        fun after(query: String, done: (CitySearchViewState) -> Boolean = { true }): CitySearchViewState {
            vm.dispatch(SearchQuery(query))
            return AppHost.waitFor { vm.state.value.takeIf { it.search == query && !it.isLoading && done(it) } }
        }
        // "p" alone would match several cities of the server (Paris, São Paulo, ...), but is not sent.
        assertEquals(emptyList<CityItem>(), after("p").citySearch)
        assertTrue(after("Pa") { it.citySearch.isNotEmpty() }.citySearch.any { it.title == "Paris" })
        assertEquals(emptyList<CityItem>(), after("Qzx").citySearch)
    }
}
