/*
 * Keeps the city-list collection running while the activity is at least CREATED. repeatOnLifecycle
 * cancels the block when the activity drops below that state and runs it again when it comes back,
 * so load suspends until the lifecycle is destroyed.
 */
package app.city.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity
import kotlinx.coroutines.flow.Flow

class CityLifecycleLoader(
    private val activity: CityManagerActivity,
    private val repository: Flow<*>,
    private val resultActivity: CityManagerActivity
) {

    suspend fun load() {

        activity.repeatOnLifecycle(
            Lifecycle.State.CREATED
        ) {
            // Each restart builds a new loader and starts collecting again.
            CityListLoader(repository, resultActivity).load()
        }
    }
}
