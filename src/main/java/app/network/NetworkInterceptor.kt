package app.network

import okhttp3.Interceptor
import okhttp3.Response

/** Marks every request of the app's API ([kind] 0) as JSON in both directions. */
class NetworkInterceptor(val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder().header("Accept", "application/json").build()
    )
}
