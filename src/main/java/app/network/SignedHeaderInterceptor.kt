/*
 * Each request is rebuilt with these headers before it proceeds; only the version is cached across
 * calls.
 */
package app.network

import android.content.Context
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app's identity (package, version, language) and the request time to every request. */
class SignedHeaderInterceptor(private val context: Context) : Interceptor {
    private val version: String by lazy {
        // A failed package lookup or a null versionName gives an empty version header.
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""
    }

    /**
     * header() replaces any same-named header the caller set; the language and time are read anew
     * for each request.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("package", context.packageName)
            .header("version", version)
            .header("lang", Locale.getDefault().toLanguageTag())
            .header("timestamp", System.currentTimeMillis().toString())
            .build()
    )
}
