/*
 * Returns the hurricane list, keeping a 30-minute window since the last successful network fetch.
 * A non-empty local list inside that window is returned as is. Otherwise the remote list is
 * fetched; on failure a non-empty cache is returned, or the error goes to the binder. A freshly
 * obtained list is saved locally and published as a HurricaneChange on the controller's changes
 * flow.
 */
package app.sync

import app.settings.AppSettings
import app.tracking2.rethrowIfFatal
import app.tracking2.toApiError
import app.jaldanex.ResultBinder
import app.util.either.Left
import app.sync.ApiResult as Result
import kotlinx.coroutines.CoroutineScope
import app.util.either.Right

class HurricaneListFetch(
    private val binder: ResultBinder,
    private val earthquakeControl: AdChannelController,
) {
    suspend fun invoke(): List<*> {
        val now = System.currentTimeMillis()
        // Only updated on a successful network fetch, so cache hits and failures do not extend the
        // window.
        val lastRunMs = AppSettings.earthquakeLastUpdateByTaskTimeMs

        val cachedResult: Result<List<*>> =
            try {
                Right(earthquakeControl.localStore.getHurricanes())
            } catch (e: Throwable) {
                e.rethrowIfFatal()
                Left(e.toApiError())
            }
        // Null when the local read failed. Example: a last success 20 minutes ago gives 20 < 30,
        // so a non-empty cache is returned; after 31 minutes the network is tried.
        val cached =
            (cachedResult as? Right)?.value

        // 若緩存非空, 且time內再次請求, 使用緩存結果
        if (cached != null
            && cached.isNotEmpty()
            && now - lastRunMs < 30 * 60_000L
        ) {
            return cached
        }

        val networkResult: Result<List<*>> =
            try {
                Right(earthquakeControl.remote.fetchHurricanes())
            } catch (e: Throwable) {
                e.rethrowIfFatal()
                Left(e.toApiError())
            }

        if (networkResult is Right) {
            // 請求成功, record本次時間
            AppSettings.earthquakeLastUpdateByTaskTimeMs = now
        }

        // 網絡請求失敗, 如緩存非空返回之; 否则交由binder處理
        val hurricanes: List<*> =
            if (networkResult is Right) networkResult.value
            else {
                // A fallback cache returns early, so it is neither re-saved nor published as a
                // change.
                if (!cached.isNullOrEmpty()) return cached
                // Only reached with a Left and no usable cache; whatever bind yields is saved and
                // published like a network result.
                binder.bind(networkResult)
            }

        // 覆寫緩存, 失敗僅忽略
        try {
            earthquakeControl.localStore.saveHurricanes(hurricanes)
        } catch (e: Throwable) {
            e.rethrowIfFatal()
            // The converted error is discarded; only fatal throwables escape the save.
            e.toApiError()
        }

        val change = HurricaneChange(hurricanes)
        // tryEmit does not suspend; if it cannot deliver, the suspending emit waits until the
        // change is accepted.
        if (!earthquakeControl.changes.tryEmit(change)) {
            earthquakeControl.changes.emit(change)
        }
        return hurricanes
    }

    /**
     * The returned lambda ignores its scope argument and builds a new fetcher on each call.
     */
    companion object {
        /** The fetch of [repository]'s list as a withContext block. */
        operator fun invoke(universe: ResultBinder, repository: AirQualityRepository): suspend (CoroutineScope) -> List<*> =
            { HurricaneListFetch(universe, repository).invoke() }
    }
}
