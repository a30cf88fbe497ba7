/*
 * Wraps the remote source and the local store behind suspend calls that run on Dispatchers.IO and
 * report outcomes as results. fetchAll and fetchAirQuality each create a fresh ResultBinder, pass
 * it into their worker, and reset it on every exit path. Both turn a LockTimeoutException into
 * Result.Error through that binder, and any other throwable is rethrown. fetchStored instead maps
 * every exception to an API error.
 */
package app.sync

import app.city.forecast.LoadListAction
import app.city.forecast.RepositoryHolder
import app.remote.AirQualityRemote
import app.tracking2.toApiError
import app.jaldanex.LockTimeoutException
import app.jaldanex.ResultBinder
import app.util.CompatHelper
import app.sync.HazardResult as Result
import app.tracking2.rethrowIfFatal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import weather.hurricane.AirQualityData
import weather.hurricane.Hurricane

class AirQualityRepository(
    dispatcher: CompatHelper,
    val remote: AirQualityRemote,
    val store: RepositoryHolder,
) {
    /**
     * Emitters never suspend: once the 8 replay slots and 64 extra slots are full, the oldest
     * value is dropped, and new collectors receive up to the last 8 values.
     */
    private val updates = MutableSharedFlow<CityUpdate>(
        replay = 8,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** The changes of the hurricane list ([HurricaneChange]), for its observers. */
    val changes = MutableSharedFlow<HurricaneChange>(replay = 8, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The stored hurricane list. */
    val localStore: RepositoryHolder get() = store

    suspend fun fetchAll(): Result<List<*>> {
        val universe = ResultBinder()

        return try {
            val result = withContext(
                Dispatchers.IO,
                HurricaneListFetch(
                    universe = universe,
                    repository = this,
                )
            )

            universe.reset()
            Result.Success(result)
        } catch (e: LockTimeoutException) {
            universe.reset()
            val result = universe.getOrThrow(e)
            Result.Error(result)
        } catch (e: Throwable) {
            universe.reset()
            // Other throwables, including cancellation, are never swallowed: rethrowIfFatal deals
            // with fatal ones, and the rest are thrown again as they are.
            rethrowIfFatal(e)
            throw e
        }
    }

    suspend fun fetchStored(): KResult<List<*>> = runCatching {
        val result = withContext(
            Dispatchers.IO,
            LoadListAction(2)
        )
        result
    }.mapError {
        it.toApiError()
    }

    suspend fun fetchAirQuality(input: Hurricane): Result<AirQualityData> {
        val universe = ResultBinder()

        return try {
            val data2 = withContext(Dispatchers.IO) {
                // The worker gets this repository so it can reach remote and store, and it gets
                // the same binder that the catch below reads from.
                AirQualityLoadCoroutine(
                    input = input,
                    universe = universe,
                    repository = this@AirQualityRepository
                ).run()
            }

            universe.reset()
            Result.Success(data2)
        } catch (e: LockTimeoutException) {
            universe.reset()
            val result = universe.getOrThrow(e)
            Result.Error(result)
        } catch (e: Throwable) {
            universe.reset()
            rethrowIfFatal(e)
            throw e
        }
    }
}
