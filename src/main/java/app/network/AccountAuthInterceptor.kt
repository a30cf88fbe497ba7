package app.network

import app.sync.AccountSyncer
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the account id ("uid") to every request of the app's API once the account is known. The
 * account repository is reached lazily, so building the client does not build the repository.
 */
class AccountAuthInterceptor(private val account: dagger.Lazy<*>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val id = AccountSyncer.cachedState
        val request = chain.request()
        if (id == null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("uid", id.toString()).build())
    }
}
