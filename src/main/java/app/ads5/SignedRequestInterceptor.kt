/*
 * Adds signing headers to outgoing HTTP requests. At construction it gathers device, locale, app
 * version, network operator, SDK and screen values into one JSON string, picks a timestamp and a
 * random nonce, and derives an uppercase MD5 signature over them plus the app key. intercept then
 * attaches those same values to every request it handles. One instance therefore reuses one
 * timestamp and nonce for its whole life, and fresh values need a new instance.
 */
package app.ads5

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import app.ads6.AdUtils
import app.net.chain.RealInterceptorChain
import app.net.tls.HttpResponse
import app.net.tls.Interceptor
import app.net.tls.InterceptorChain
import org.json.JSONObject
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.Locale
import java.util.TreeMap

class SignedRequestInterceptor : Interceptor {
    var signature: String = ""
        private set
    var baseParams: String = ""
        private set
    private var nonce: String = ""
    private var timestamp: Long = 0
    var bundleId: String = ""

    init {

        // bundleId is assigned before the try, so it stays set even if building the payload
        // throws.
        bundleId = SdkGlobals.appId

        try {
            val appCtx: Context? = SdkGlobals.getAppContext()

            val baseJson = JSONObject().apply {
                put("o1wp", 2)
                put("omz4", bundleId)
                // The brand is lowercased and URL-encoded so that spaces or symbols arrive
                // escaped.
                put("uafp", URLEncoder.encode(Build.BRAND.lowercase(Locale.ENGLISH), "UTF-8"))
                put("oxbd", URLEncoder.encode(Build.MODEL, "UTF-8"))

                val sdkVer = Build.VERSION.SDK_INT
                put("b0py", sdkVer.toString())
                // JSONObject.put replaces an existing key, so this integer overwrites the string
                // stored just before.
                put("b0py", sdkVer)
                put("yfuw", Build.VERSION.RELEASE)

                val configuration: Configuration = Resources.getSystem().configuration
                // The language comes from the first system locale.
                val sysLang = configuration.locales.get(0)
                val locales: LocaleList = configuration.locales
                val langToEncode = if (locales.size() > 0) locales.get(0) else sysLang
                put("xn4v", URLEncoder.encode(langToEncode.language, "UTF-8"))

                // Version name and code are loaded through AdUtils only when they are not yet
                // cached, and both checks can call the same loader.
                if (AdUtils.cachedVersionName.isEmpty()) {
                    AdUtils.loadAppVersion(appCtx)
                }
                put("gk4v", AdUtils.cachedVersionName)

                if (AdUtils.cachedVersionCode == 0) {
                    AdUtils.loadAppVersion(appCtx)
                }
                put("v02k", AdUtils.cachedVersionCode)
                put("vpq4", appCtx?.packageName ?: "")
                put("px5l", AdUtils.getNetworkOperator2(appCtx))
                put("q1t4", SdkGlobals.sdkVersion)
                put("b2pp", SdkGlobals.countryCode)
                put("todo", "2.2.5.0")
                put("legv", 102020500)
                put("xh6h", 1)

                // Screen width and height are cached in AdUtils fields. They are read from the
                // system display metrics only while those fields are zero or negative.
                if (AdUtils.failCount <= 0) {
                    AdUtils.failCount = Resources.getSystem().displayMetrics.widthPixels
                }
                put("screen_width", AdUtils.failCount)

                if (AdUtils.pendingCount <= 0) {
                    AdUtils.pendingCount = Resources.getSystem().displayMetrics.heightPixels
                }
                put("screen_height", AdUtils.pendingCount)
            }

            // The timestamp and nonce are taken once here and shared by every request this
            // instance signs.
            baseParams = baseJson.toString()
            timestamp = System.currentTimeMillis()
            nonce = generateNonce(10)

            // TreeMap orders keys alphabetically, so the signed text always runs base, nonce,
            // timestamp, then the app key. For example, nonce "a1B2c3D4e5" and timestamp 1000 give
            // "base=<json>&nonce=a1B2c3D4e5&timestamp=1000&key=<appKey>".
            val signMap = TreeMap<String, Any>()
            signMap["base"] = baseParams
            signMap["nonce"] = nonce
            signMap["timestamp"] = timestamp

            val raw = StringBuilder().apply {
                for ((key, value) in signMap) {
                    if (!TextUtils.isEmpty(key) && key == "content") {
                        continue
                    }
                    append(key)
                    append("=")
                    append(value)
                    append("&")
                }
                append("key=")
                append(SdkGlobals.appKey)
            }

            // A null digest yields an empty signature instead of an exception.
            signature = AdUtils.md5Hex(raw.toString())?.uppercase(Locale.ENGLISH) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun intercept(chain: InterceptorChain): HttpResponse {
        // The chain must be a RealInterceptorChain, or this cast throws ClassCastException.
        val realChain = chain as RealInterceptorChain
        val request = realChain.request().newBuilder()
            .addHeader("base", baseParams)
            .addHeader("timestamp", timestamp.toString())
            .addHeader("nonce", nonce)
            .addHeader("sign", signature)

        val forwardedFor = ""
        if (!TextUtils.isEmpty(forwardedFor)) {
            request.addHeader("x-forwarded-for", forwardedFor)
        }
        // The bundle header is skipped when appId was empty.
        if (!TextUtils.isEmpty(bundleId)) {
            request.addHeader("x-request-bundle", bundleId)
        }

        return realChain.proceed(request.build())
    }

    companion object {
        private val FRG = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

        private val random = SecureRandom()

        /**
         * Each character is drawn with SecureRandom from a 62-symbol alphabet of digits and
         * letters. A length of 0 gives an empty string.
         */
        fun generateNonce(length: Int): String {
            val sb = StringBuilder()
            for (i in 0 until length) {
                sb.append(FRG[random.nextInt(FRG.length)])
            }
            return sb.toString()
        }
    }
}
