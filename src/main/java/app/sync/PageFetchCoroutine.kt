package app.sync

import app.settings.AppSettings
import app.tracking2.toApiError
import app.jaldanex.ResultBinder
import app.util.either.Left
import app.sync.ApiResult as Result
import app.util.either.Right

/**
 * Returns the cached pages while they are less than an hour old; otherwise
 * fetches fresh pages and falls back to the cached ones when the fetch fails.
 */
internal suspend fun PageRepository.pageFetchCoroutine(
    binder: ResultBinder,
): List<Any> {
    val now = System.currentTimeMillis()
    val lastUpdate = AppSettings.weatherLastUpdateByTaskTimeMs
    val cached = readCachedPages().getOrNull()
    // Cached pages count as fresh for one hour.
    if (cached != null && cached.isNotEmpty() && now - lastUpdate < 3_600_000L) {
        return cached
    }

    // Any exception from the request becomes a Left, so the cache fallback below runs instead of
    // the exception escaping.
    val fetched: Result<List<Any>> = runCatching { remote.requestPages().items.orEmpty() }
        .fold(
            onSuccess = { Right(it) },
            onFailure = { Left(it.toApiError()) },
        )
    val pages = when (fetched) {
        is Right -> {
            // The timestamp moves only after a successful fetch, so the next call retries after a
            // failure.
            AppSettings.weatherLastUpdateByTaskTimeMs = now
            fetched.value
        }
        is Left -> {
            if (cached != null && cached.isNotEmpty()) {
                return cached
            }
            // With no usable cache, bind raises the error instead of returning pages.
            binder.bind(fetched)
        }
    }
    // A failed save is not reported; the fetched pages are still returned.
    val saved = runCatching { store.saveList(pages) }
        .fold(
            onSuccess = { Right(it) },
            onFailure = { Left(it.toApiError()) },
        )
    if (saved is Right) {
        AppSettings.notifyLastLoopTimeMs = ""
    }
    return pages
}
