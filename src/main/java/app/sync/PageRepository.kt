/*
 * Reads pages through pageFetchCoroutine on the IO dispatcher and wraps them in a Right. Each
 * public loader makes its own ResultBinder and completes it on every exit. A LockTimeoutException
 * becomes a Left through raisedOrRethrow with that binder. Store failures in readCachedPages
 * become a Left through toApiError instead of being thrown.
 */
package app.sync

import app.remote.RemoteApi
import app.city.forecast.DispatcherHolder
import app.tracking2.rethrowIfFatal as throwIfFatal
import app.tracking2.toApiError
import app.jaldanex.LockTimeoutException
import app.jaldanex.ResultBinder
import app.jaldanex.raisedOrRethrow
import app.util.either.Left
import app.sync.ApiResult as Result
import app.util.CompatHelper
import app.util.either.Right
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads page data from the remote API and the local store.
 */
class PageRepository constructor(
    dispatcher: CompatHelper,
    internal val remote: RemoteApi,
    internal val store: DispatcherHolder,
) {
    /**
     * Every branch calls binder.complete() before it returns or rethrows. Any other throwable goes
     * through throwIfFatal and is then thrown again.
     */
    suspend fun fetchPages(): Result<List<Any>> {
        val binder = ResultBinder()
        return try {
            // Runs on Dispatchers.IO because pageFetchCoroutine reads the store and calls the
            // remote API.
            val pages = withContext(Dispatchers.IO) {
                pageFetchCoroutine(binder)
            }
            binder.complete()
            Right(pages)
        } catch (e: LockTimeoutException) {
            binder.complete()
            Left(e.raisedOrRethrow(binder))
        } catch (e: Throwable) {
            binder.complete()
            e.throwIfFatal()
            throw e
        }
    }

    /**
     * An exception from loadCachedList is turned into a Left instead of escaping to the caller.
     */
    suspend fun readCachedPages(): Result<List<Any>> {
        return runCatching { store.loadCachedList() }
            .fold(
                onSuccess = { Right(it) },
                onFailure = { Left(it.toApiError()) },
            )
    }

    /** The same as [refreshPages]. */
    suspend fun refresh(): Result<List<Any>> = refreshPages()

    /**
     * Follows the same try/catch shape as fetchPages, with a second binder. binder.bind takes the
     * value out of fetchPages' result.
     */
    suspend fun refreshPages(): Result<List<Any>> {
        val binder = ResultBinder()
        return try {
            val pages = binder.bind(fetchPages())
            binder.complete()
            Right(pages)
        } catch (e: LockTimeoutException) {
            binder.complete()
            Left(e.raisedOrRethrow(binder))
        } catch (e: Throwable) {
            binder.complete()
            e.throwIfFatal()
            throw e
        }
    }
}
