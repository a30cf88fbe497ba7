/*
 * Collects static helpers for ad revenue, reporting, weather view binding and small platform
 * tasks. Ad prices are read in one of two ways: buildEcpmInfo reads them from ATAdInfo, with the
 * network id mapped by mapNetworkType, and findEcpm reflects into the ad strategy's private load
 * state and lets findEcpmByAdsource pick the matching entry. searchPriceThreshold narrows a price
 * through repeated calls to ATSDKGlobalSetting.customContentReviewResult. Operator, country and
 * version lookups fill companion fields once and reuse them afterwards. The instance methods at
 * the end share the companion flags animationSupported, viewFlagsResolved and viewFlagsField, so a
 * failure seen once changes the path of every later call in the process.
 */
package app.ads6

import kotlinx.coroutines.Deferred as BidConfig
import app.ads5.PricePoint
import app.ads5.SdkGlobals
import app.airquality.MultiDispatchListener
import app.binding.DailyForecastBinding
import app.binding.WeatherHeaderBinding
import app.lifecycle.AppState
import app.tracking2.AppHelpers
import app.jaldanex.LockTimeoutException
import app.jaldanex.ResultBinder
import app.util2.DateUtils
import app.util2.WeatherUtils
import app.weather.model.WeatherReport
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATCustomContentInfo
import com.anythink.core.api.ATSDKGlobalSetting
import okhttp3.internal.concurrent.Task as LogEvent
import okhttp3.internal.concurrent.TaskRunner as LogHolder
import okhttp3.internal.concurrent.TaskQueue as LogTag
import app.time.AppClock as Clock
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.util4.CountryCache
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

/**
 * Holds no instance state: every field lives in the companion, so the alpha and visibility helpers
 * at the end read and write process-wide flags.
 */
abstract class AdUtils {

    companion object {
        @JvmField
        var failCount = 0

        @JvmField
        var pendingCount = 0

        /**
         * Set by setViewVisibility to View's mViewFlags field. It stays null if the lookup failed,
         * which turns every later visibility write into a no-op.
         */
        @JvmField
        var viewFlagsField: Field? = null

        const val STATUS_NONE = 0

        const val STATUS_PENDING = 0

        const val STATUS_FAILED = 0

        @JvmField
        var cachedTag: String = ""

        @JvmField
        var cachedCountry: String = ""

        /**
         * Filled by getNetworkOperator2; while it is empty, each call asks TelephonyManager again.
         */
        @JvmField
        var cachedOperator: String = ""

        /**
         * Written by loadAppVersion only while empty and only with a non-empty name, so the first
         * good value sticks.
         */
        @JvmField
        var cachedVersionName: String = ""

        /**
         * Written by loadAppVersion only while 0 and only with a non-zero code.
         */
        @JvmField
        var cachedVersionCode = 0

        /**
         * Cleared the first time View.transitionAlpha raises NoSuchMethodError; after that both
         * alpha helpers go straight to View.alpha.
         */
        @JvmField
        var animationSupported = true

        /**
         * Marks that the mViewFlags lookup has run, whether or not it found the field, so the
         * reflection is attempted at most once.
         */
        @JvmField
        var viewFlagsResolved = false

        /**
         * Walks adStrategy.mAdLoadManager, then the field named by s, then its map "c", and tests
         * each map value for an entry whose ad source id equals mATAdInfo.adsourceId. Within each
         * value it checks "P" first and then the lists "l" and "g" under "I". It returns the first
         * matching price.
         */
        @JvmStatic
        fun findEcpm(
            adStrategy: Any,
            mATAdInfo: ATAdInfo,
            s: String,
        ): Double {
            // A failure anywhere on the outer chain lands in the outer catch and yields 0.0. That
            // includes a missing field or an exception from the findEcpmByAdsource call on "P",
            // which is outside the inner try.
            try {
                val adLoadManager = adStrategy::class.java.getDeclaredField("mAdLoadManager").apply {
                    isAccessible = true
                }.get(adStrategy)
                if (adLoadManager != null) {
                    val bVar = adLoadManager::class.java.getDeclaredField(s).apply {
                        isAccessible = true
                    }.get(adLoadManager)
                    if (bVar != null) {
                        // If "c" does not hold a ConcurrentHashMap, the safe cast gives null and
                        // the search ends with 0.0.
                        val concurrentHashMap =
                            (bVar::class.java.getDeclaredField("c").apply { isAccessible = true }
                                .get(bVar) as? ConcurrentHashMap<*, *>)
                        if (!concurrentHashMap.isNullOrEmpty()) {
                            for (dVar in concurrentHashMap.values) {
                                val priceObj =
                                    (dVar!!::class.java.getDeclaredField("P").apply { isAccessible = true }
                                        .get(dVar))
                                if (priceObj != null) {
                                    val price = findEcpmByAdsource(priceObj, mATAdInfo)
                                    if (price != null) return price
                                }
                                // A failure on the "I" branch is printed and skips only the
                                // current map value; the loop goes on with the next one.
                                try {
                                    val privateField =
                                        dVar::class.java.getDeclaredField("I").apply { isAccessible = true }
                                    val privateObj = privateField.get(dVar)
                                    if (privateObj != null) {
                                        val listField =
                                            privateObj::class.java.getDeclaredField("l").apply {
                                                isAccessible = true
                                            }
                                        val listObj = listField.get(privateObj)
                                        if (listObj != null) {
                                            // A null element makes the !! throw into the inner
                                            // catch, which abandons the rest of this value's
                                            // lists.
                                            for (obj in (listObj as List<*>)) {
                                                val price = findEcpmByAdsource(obj!!, mATAdInfo)
                                                if (price != null) return price
                                            }
                                        }
                                        val listFieldG =
                                            privateObj::class.java.getDeclaredField("g").apply {
                                                isAccessible = true
                                            }
                                        val listObjG = listFieldG.get(privateObj)
                                        if (listObjG != null) {
                                            for (obj in (listObjG as List<*>)) {
                                                val price = findEcpmByAdsource(obj!!, mATAdInfo)
                                                if (price != null) return price
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // 0.0 stands for "no matching ad source found" as well as for any reflection failure.
            return 0.0
        }

        /**
         * Narrows a price by bracketing. valA ends on a side where the SDK's answer counts as a
         * miss, resultK on a side where it counts as a hit, and the result is the midpoint of the
         * final bracket. Any exception returns 0.0.
         */
        @JvmStatic
        fun searchPriceThreshold(
            contentKey: String,
            priceA: Double,
            price: Double,
        ): Double {
            try {
                var valA = priceA
                var valB = price
                // Built once from contentKey and sent first in every query, ahead of the price
                // being tested.
                val customInfoA =
                    ATCustomContentInfo(
                        contentKey,
                        null as JSONArray?
                    )
                val queryList = ArrayList<ATCustomContentInfo>()
                queryList.add(customInfoA)
                var resultK: Double = -1.0
                // Phase one divides valA by 5 while the answer echoes the tested price. For
                // example, with priceA 100, if 100 is echoed then resultK becomes 100 and valA
                // becomes 20; if 20 is not echoed, the loop stops with the bracket 20..100.
                while (true) {
                    val testPrice = valA
                    val customInfoB =
                        ATCustomContentInfo(
                            testPrice,
                            null as JSONArray?
                        )
                    queryList.clear()
                    queryList.add(customInfoA)
                    queryList.add(customInfoB)
                    val res =
                        ATSDKGlobalSetting.customContentReviewResult(queryList)
                    if (res.customContentDouble != valA) break
                    resultK = valA
                    valA /= 5.0
                }
                // Reached only when the very first test of priceA was not echoed. Phase two
                // doubles valB until an answer other than -1 appears. Passed prices above valA
                // raise valA, so the lower bound follows the last miss.
                if (resultK == -1.0) {
                    while (true) {
                        // Ends with 0.0 when price starts at or below zero, or when doubling
                        // reaches infinity before any hit.
                        if (!(valB > 0.0 && valB.isFinite())) return 0.0
                        val testPrice = valB
                        val customInfoB =
                            ATCustomContentInfo(
                                testPrice,
                                null as JSONArray?
                            )
                        queryList.clear()
                        queryList.add(customInfoA)
                        queryList.add(customInfoB)
                        val res =
                            ATSDKGlobalSetting.customContentReviewResult(queryList)
                        if (res.customContentDouble != -1.0) break
                        if (valB > valA) valA = valB
                        valB *= 2.0
                    }
                    resultK = valB
                }
                // A lower bound that has already met the upper bound needs no bisection.
                if (valA >= resultK) return valA
                // The stopping width depends on the size of the upper bound: 1.0 at 25 and above,
                // 0.3 below 25, 0.1 below 7. Inside the loop it is only ever tightened as resultK
                // falls.
                var step = if (resultK < 25.0) 0.3 else 1.0
                if (resultK < 7.0) {
                    step = 0.1
                }
                // An answer of -1 moves the lower bound up to mid; any other answer moves the
                // upper bound down. For example, with the bracket 20..100 and a step of 1.0, the
                // first mid is 60.
                while (resultK - valA >= step) {
                    val mid = (resultK + valA) / 2
                    val customInfoMid =
                        ATCustomContentInfo(
                            mid.toDouble(),
                            null as JSONArray?
                        )
                    queryList.clear()
                    queryList.add(customInfoA)
                    queryList.add(customInfoMid)
                    if (ATSDKGlobalSetting.customContentReviewResult(queryList)
                            .customContentDouble == -1.0
                    ) {
                        valA = mid
                    } else {
                        resultK = mid
                    }
                    if (resultK < 25.0) {
                        step = 0.3
                    }
                    if (resultK < 7.0) {
                        step = 0.1
                    }
                }
                // A bracket with a non-positive end gives 0.0 instead of a midpoint.
                return if (valA > 0.0 && resultK > 0.0) (valA + resultK) / 2 else 0.0
            } catch (t: Throwable) {
                return 0.0
            }
        }

        /**
         * Ids above 100 pass through unchanged. Ids 1, 2, 3, 6, 13, 28, 33, 48, 50, 57 and 59 have
         * fixed results, and every other id maps to 26. For example, 2 gives 4, 3 gives 13, 7
         * gives 26 and 150 gives 150.
         */
        @JvmStatic
        fun mapNetworkType(ad: Int): Int {
            if (ad > 100) {
                return ad
            }
            if (ad != 1) {
                if (ad == 2) {
                    return 4
                }
                if (ad != 3) {
                    if (ad != 6) {
                        if (ad != 13) {
                            if (ad != 28) {
                                if (ad != 33) {
                                    if (ad != 48) {
                                        if (ad != 50) {
                                            if (ad != 57) {
                                                return if (ad != 59) 26 else 19
                                            }
                                            return 32
                                        }
                                        return 6
                                    }
                                    return 28
                                } else return 29
                            } else {
                                return 30
                            }
                        } else {
                            return 12
                        }
                    } else {
                        return 14
                    }
                }
            } else {
                return 11
            }
            return 13
        }

        @JvmStatic
        fun buildEcpmInfo(adInfo: ATAdInfo): PricePoint {
            // keyP is also the second value of the returned PricePoint.
            val keyP = mapNetworkType(adInfo.networkFirmId)
            var v = adInfo.ecpm
            when (adInfo.ecpmPrecision) {
                "ecpm_api",
                "exact",
                "estimated",
                "publisher_defined",
                    -> {
                }
            }
            // Only mapped id 4, which comes from network firm id 2, can replace adInfo.ecpm with
            // the value from extInfoMap.
            if (keyP == 4) {
                adInfo.extInfoMap?.let {
                    try {
                        val precisionType = it["precision_type"]
                        val valueMicros =
                            it["value_micros"] as? Long
                        when (precisionType) {
                            1,
                            2,
                                -> {
                            }
                            3 -> {
                            }
                        }
                        // The value is replaced only when "value_micros" is stored as a Long. It
                        // is divided by 1000, rounded half-up to six decimals, so 1234567 becomes
                        // 1234.567. A missing or non-Long value keeps adInfo.ecpm.
                        if (valueMicros != null) {
                            val valBig = BigDecimal(valueMicros as Long)
                            val res = valBig.divide(BigDecimal(1000), 6, RoundingMode.HALF_UP)
                            v = res.toDouble()
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
            adInfo.currency
            return PricePoint(v, keyP)
        }

        /**
         * Returns the double in field "M" when field "W" is a String equal to adInfo.adsourceId,
         * and null otherwise. A missing field throws to the caller rather than returning null.
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun findEcpmByAdsource(adsourceObj: Any, adInfo: ATAdInfo): Double? {
            val adsourceField =
                adsourceObj::class.java.getDeclaredField("W").apply { isAccessible = true }
                    .get(adsourceObj)
            if (adsourceField is String) {
                if (adsourceField == adInfo.adsourceId) {
                    val ecpmField = adsourceObj::class.java.getDeclaredField("M").apply { isAccessible = true }
                    return ecpmField.getDouble(adsourceObj)
                }
            }
            return null
        }

        @JvmStatic
        fun getNetworkOperator2(context: Context?): String {
            // Cached only when non-empty, so an empty operator string is looked up again on the
            // next call.
            if (TextUtils.isEmpty(cachedOperator)) {
                val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                cachedOperator = tm.networkOperator
            }
            return cachedOperator
        }

        /**
         * Returns null for null input and "" when MD5 or UTF-8 is unavailable. Otherwise it
         * returns the 16-byte digest as 32 lowercase hex characters.
         */
        @JvmStatic
        fun md5Hex(text: String?): String? {
            if (text == null) return null
            val digest: MessageDigest?
            try {
                digest = MessageDigest.getInstance("MD5")
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
            val bytesData: ByteArray?
            try {
                bytesData = text.toByteArray(Charset.forName("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
            val digestBytes = if (digest != null) digest.digest(bytesData) else null
            val sb = StringBuilder()
            if (digestBytes != null) {
                for (b in digestBytes) {
                    // The mask turns a signed byte into 0..255, so -1 becomes 255 and prints as
                    // "ff". Values below 16 get a leading zero, so 10 prints as "0a".
                    val value = b.toInt() and 255
                    if (value < 16) {
                        sb.append("0")
                    }
                    sb.append(Integer.toHexString(value))
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun logAdEvent(
            logEvent: LogEvent,
            logTag: LogTag,
            unitId: String,
        ) {
            // Logs at FINE level; the unit id is left-justified and padded to 22 characters, so
            // "ab" is followed by 20 spaces before the colon.
            val logger = LogHolder.logger
            val tagValue = logTag.tag
            val formatValue = String.format("%-22s", unitId)
            logger.fine("$tagValue $formatValue: ${logEvent.message}")

        }

        /** Names the ad callbacks use for [mapNetworkType], [searchPriceThreshold] and [buildEcpmInfo]. */
        @JvmStatic
        fun mapNetwork(networkFirmId: Int): Int = mapNetworkType(networkFirmId)

        @JvmStatic
        fun platformOf(networkFirmId: Int): Int = mapNetworkType(networkFirmId)

        @JvmStatic
        fun estimatePrice(placementId: String, low: Double, high: Double): Double = searchPriceThreshold(placementId, low, high)

        @JvmStatic
        fun estimateEcpm(placementId: String, low: Double, high: Double): Double = searchPriceThreshold(placementId, low, high)

        /**
         * A null ad info yields a zero price with key 0 rather than calling buildEcpmInfo.
         */
        @JvmStatic
        fun toImpressionInfo(adInfo: ATAdInfo?): PricePoint = if (adInfo != null) buildEcpmInfo(adInfo) else PricePoint(0.0, 0)

        @JvmStatic
        fun toRevenueInfo(adInfo: ATAdInfo?): PricePoint = if (adInfo != null) buildEcpmInfo(adInfo) else PricePoint(0.0, 0)

        /** Same report as [reportSceneCost], under the name the show helpers use. */
        @JvmStatic
        fun reportShowResult(startTime: Long, scene: String, reason: String) = reportSceneCost(startTime, scene, reason)

        /**
         * Report Scene Cost
         */
        @JvmStatic
        fun reportSceneCost(
            startTime: Long,
            scene: String,
            reason: String,
        ) {
            // The elapsed time is divided by 1000 and rounded half-up to one decimal. For example,
            // a difference of 2460 gives "2.5".
            val diffTime =
                BigDecimal((Clock.now() - startTime) / 1000.0).setScale(1, RoundingMode.HALF_UP)
                    .toString()
            val event = "dw_ad_times_scene"

            val params = arrayOf(
                "scene" to scene,
                "reason" to reason,
                "from" to "${AppState.initialized}",
                "cost" to diffTime
            )
            // Sends the four pairs under the event name, with the initialized flag of AppState
            // sent as text.
            AppHelpers.logStatEventPairs(event, *params)
        }

        /** Convert Deferred to ListenableFuture instance. */
        @JvmStatic
        fun BidConfig<*>.toListenableFuture(): ListenableFuture<Any?> {
            // The returned future is completed only through the Completer that
            // CallbackToFutureAdapter hands to this listener.
            val LImpressionCallbackExt = MultiDispatchListener(13,
                this, "Deferred.asListenableFuture")
            return CallbackToFutureAdapter.getFuture(LImpressionCallbackExt)
        }

        /** Plain forms of [bindInfoView] / [bindDetailView] for callers that pass the binding. */
        @JvmStatic @JvmName("bindInfoViewOf")
        fun bindInfoView(binding: WeatherHeaderBinding, data: WeatherReport) = binding.bindInfoView(data)

        @JvmStatic @JvmName("bindDetailViewOf")
        fun bindDetailView(binding: DailyForecastBinding, data: WeatherReport) = binding.bindDetailView(data)

        /**
         * 绑定基础视图
         */
        @JvmStatic
        fun WeatherHeaderBinding.bindInfoView(data: WeatherReport) {
            // An empty city hides the locate icon with GONE, so it takes no space.
            cityText.text = data.city
            locateIcon.visibility = if (data.city.isNotEmpty()) View.VISIBLE else View.GONE

            // 大温度
            tempText.text = data.today?.let {
                WeatherUtils.formatTemperatureWithUnit(it, "--")
            }

            // 温度区间 (最高/最低)
            tempRangeText.text = data.wind?.let {
                WeatherUtils.formatTemperatureRange(it)
            } ?: ""

            // The date shown is always the device's current time, not a time from the report.
            dateText.text = DateUtils.formatDateLong(System.currentTimeMillis())

            // 天气描述和图片
            weatherText.text = data.weatherDesc
            weatherIcon.setImageResource(data.temperature)
        }

        /**
         * 绑定详细视图
         */
        @JvmStatic
        fun DailyForecastBinding.bindDetailView(data: WeatherReport) {
            // Fills the same header views as bindInfoView and then the three forecast slots.
            cityText.text = data.city
            locateIcon.visibility = if (data.city.isNotEmpty()) View.VISIBLE else View.GONE

            // 大温度
            tempText.text = data.today?.let {
                WeatherUtils.formatTemperatureWithUnit(it, "--")
            }

            // 日期和温度区间
            dateText.text = DateUtils.formatDateLong(System.currentTimeMillis())
            tempRangeText.text = data.wind?.let { WeatherUtils.formatTemperatureRange(it) } ?: ""

            // 侧边天气详情 (今日)
            weatherText.text = data.weatherDesc
            weatherIcon.setImageResource(data.temperature)

            // 未来3天预报
            val dayIcons = arrayOf(dayIcon1, dayIcon2, dayIcon3)
            val dayTemps = arrayOf(dayTemp1, dayTemp2, dayTemp3)

            // At most three dailies are shown. With fewer, the remaining slots keep whatever they
            // showed before. Each slot gets the weekday name, a line break and the range joined
            // with "-".
            data.dailies.take(3).forEachIndexed { index, item ->
                dayIcons[index].setImageResource(item.offset)
                dayTemps[index].text =
                    "${DateUtils.getWeekdayName(item.timestamp, container.context)}\n${
                        WeatherUtils.formatTemperatureRange(
                            item.range,
                            split = "-"
                        )
                    }"
            }
        }

        @JvmStatic
        fun loadAppVersion(context: Context?) {
            // A null context does nothing; any lookup failure is swallowed and leaves both caches
            // as they were.
            if (context == null) return
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                if (cachedVersionCode == 0) {
                    val versionCode = packageInfo.versionCode
                    if (versionCode != 0) {
                        cachedVersionCode = versionCode
                    }
                }
                if (cachedVersionName.isEmpty() && !TextUtils.isEmpty(packageInfo.versionName)) {
                    cachedVersionName = packageInfo.versionName ?: ""
                }
            } catch (t: Throwable) {
            }
        }

        @JvmStatic
        fun isUsCountry(): Boolean {
            // Without an app context it returns false and caches nothing.
            val context = SdkGlobals.getAppContext()
            if (context == null) return false
            val country: String
            if (CountryCache.country.isNotEmpty()) {
                country = CountryCache.country
            } else {
                // Without a CountryCache value, the first non-empty source wins: SIM country, then
                // the default locale, then the first resource locale, then the network country.
                // Each is upper-cased with Locale.US.
                val telephonyManager =
                    context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                if (telephonyManager != null) {
                    // 1. SIM Card Country ISO
                    val simCountryIso = telephonyManager.simCountryIso
                    if (!simCountryIso.isNullOrEmpty()) {
                        country = simCountryIso.uppercase(Locale.US)
                    } else {
                        // 2. Locale Country
                        val localeCountry = Locale.getDefault().country
                        if (!localeCountry.isNullOrEmpty()) {
                            country = localeCountry.uppercase(Locale.US)
                        } else {
                            // 3. Resources Locale Country (if default was empty)
                            val locales = context.applicationContext.resources.configuration.locales
                            val resourceCountry = if (locales.size() > 0) locales[0].country else null
                            if (!resourceCountry.isNullOrEmpty()) {
                                country = resourceCountry.uppercase(Locale.US)
                            } else {
                                // 4. Network Country ISO
                                val networkCountryIso = telephonyManager.networkCountryIso
                                country = if (!networkCountryIso.isNullOrEmpty()) {
                                    networkCountryIso.uppercase(Locale.US)
                                } else {
                                    ""
                                }
                            }
                        }
                    }
                } else {
                    country = ""
                }
                // An empty result is also stored, but the isNotEmpty check above makes the next
                // call look it up again.
                CountryCache.country = country
            }
            // Only an exact match with the upper-case code "US" counts.
            return country == "US"
        }

        /**
         * A missing key gives null instead of the JSONException that getString alone would throw.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.optStringOrNull(name: String): String? = if (has(name)) getString(name) else null


        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun parsePublicKey(key: String): PublicKey {
            // Strips line breaks and the PEM header and footer, leaving the Base64 body of an
            // X.509 SubjectPublicKeyInfo.
            val cleanedKey = key
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")

            val decoded = Base64.decode(cleanedKey, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(decoded)
            // The key must be RSA; generatePublic throws InvalidKeySpecException for other
            // encodings.
            val factory = KeyFactory.getInstance("RSA")

            return factory.generatePublic(keySpec)
        }

        @JvmStatic
        @Throws(InterruptedException::class, MalformedURLException::class)
        fun fetchOpenIdKey(kid: String): String? {
            val hostname = com.facebook.FacebookSdk.getFacebookDomain() + "www."
            val url = URL("https", hostname, "/.well-known/oauth/openid/keys/")
            // The lock and condition are passed to OpenIdKeyFetcher, and the result slot is shared
            // with it.
            val lock = ReentrantLock()
            val condition = lock.newCondition()

            val result = Ref.ObjectRef<String>()
            com.facebook.FacebookSdk.getExecutor().execute(OpenIdKeyFetcher(url, result, kid, lock, condition, 0))

            lock.lock()
            try {
                // Waits at most 5000 ms, or less if the condition is signalled; a timeout is not
                // reported separately.
                condition.await(5000L, TimeUnit.MILLISECONDS)
            } finally {
                lock.unlock()
            }

            // Null when the fetcher has stored nothing by the time the wait ends.
            return result.element
        }

        @JvmStatic
        fun LockTimeoutException.getOrThrow(raise: ResultBinder): Any? {
            // Identity comparison: an exception raised for a different binder is rethrown
            // unchanged, and only its own binder gets the stored value.
            if (this.raise !== raise) {
                throw this
            }

            return this.value
        }

        /**
         * Checks a SHA256withRSA signature over the UTF-8 bytes of data. The signature uses the
         * URL-safe Base64 alphabet.
         */
        @JvmStatic
        fun verifySignature(
            publicKey: PublicKey,
            data: String,
            signature: String,
        ): Boolean {
            try {
                val sig = Signature.getInstance("SHA256withRSA")
                sig.initVerify(publicKey)

                val dataBytes = data.toByteArray(charset = Charsets.UTF_8)
                sig.update(dataBytes)

                val decodedSig = Base64.decode(signature, Base64.URL_SAFE)
                return sig.verify(decodedSig)
            } catch (e: Exception) {
                // Any error, including bad Base64 or an unusable key, is reported as a failed
                // check.
                return false
            }
        }

        /**
         * A null handler gives null. Otherwise it returns a proxy implementing cls alone, defined
         * in AdUtils' class loader, so cls must be an interface that loader can see.
         */
        @JvmStatic
        fun newProxy(cls: Class<*>, handler: InvocationHandler?): Any? {
            if (handler == null) return null
            return cls.cast(
                Proxy.newProxyInstance(
                    AdUtils::class.java.classLoader,
                    arrayOf(cls),
                    handler
                )
            )
        }

        /**
         * Each pair is stored with the typed put that matches its runtime value, and a null value
         * becomes a null string. Bundle must come before Parcelable and arrays before
         * Serializable, because earlier branches win. An unsupported type throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun toBundle(vararg params: Pair<String, Any?>): Bundle {
            return Bundle(params.size).apply {
                for ((key, value) in params) {
                    @Suppress("UNCHECKED_CAST")
                    when (value) {
                        null -> putString(key, null)
                        is Boolean -> putBoolean(key, value)
                        is Byte -> putByte(key, value)
                        is Char -> putChar(key, value)
                        is Double -> putDouble(key, value)
                        is Float -> putFloat(key, value)
                        is Int -> putInt(key, value)
                        is Long -> putLong(key, value)
                        is Short -> putShort(key, value)
                        is Bundle -> putBundle(key, value)
                        is CharSequence -> putCharSequence(key, value)
                        is Parcelable -> putParcelable(key, value)
                        is BooleanArray -> putBooleanArray(key, value)
                        is ByteArray -> putByteArray(key, value)
                        is CharArray -> putCharArray(key, value)
                        is DoubleArray -> putDoubleArray(key, value)
                        is FloatArray -> putFloatArray(key, value)
                        is IntArray -> putIntArray(key, value)
                        is LongArray -> putLongArray(key, value)
                        is ShortArray -> putShortArray(key, value)
                        is Array<*> -> {
                            // Arrays are classified by their component type, tested in this order:
                            // Parcelable, String, CharSequence, then Serializable.
                            when {
                                value.isArrayOf<Parcelable>() -> {
                                    putParcelableArray(key, value as Array<out Parcelable?>?)
                                }

                                value.isArrayOf<String>() -> {
                                    putStringArray(key, value as Array<out String?>?)
                                }

                                value.isArrayOf<CharSequence>() -> {
                                    putCharSequenceArray(key, value as Array<out CharSequence?>?)
                                }

                                // Arrays of other Serializable elements are stored whole as one
                                // Serializable.
                                value.isArrayOf<Serializable>() -> {
                                    putSerializable(key, value as Serializable)
                                }

                                else -> {
                                    val componentType = value::class.java.componentType!!
                                    throw IllegalArgumentException(
                                        "Illegal value array type ${componentType.canonicalName} for key \"$key\""
                                    )
                                }
                            }
                        }

                        is Serializable -> putSerializable(key, value)
                        is IBinder -> putBinder(key, value)
                        is Size -> putSize(key, value)
                        is SizeF -> putSizeF(key, value)
                        else -> {
                            throw IllegalArgumentException(
                                "Illegal value type ${value::class.java.canonicalName} for key \"$key\""
                            )
                        }
                    }
                }
            }
        }

        /**
         * Treats duration as nanoseconds and rounds to the nearest unit, away from zero for
         * negatives. The result is right-aligned to six characters.
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            val signePositive = "%6s"

            return signePositive.format(

                when {
                    // Seconds carry a trailing space so every unit takes two characters.
                    duration <= -999_500_000L -> {
                        "${(duration - 500_000_000) / 1_000_000_000} s "
                    }
                    duration <= -999_500L -> {
                        "${(duration - 500_000) / 1_000_000} ms"
                    }
                    // For example, -1500 gives (-1500 - 500) / 1000 = -2, shown as "-2 µs".
                    duration <= 0 -> {
                        "${(duration - 500) / 1000} \u00b5s"
                    }
                    // The 999_500 cut-off sends values that would round to 1000 µs up to the ms
                    // branch. For example, 1_234_567 gives (1_234_567 + 500_000) / 1_000_000 = 1,
                    // shown as "  1 ms".
                    duration < 999_500L -> {
                        "${(duration + 500) / 1000} \u00b5s"
                    }
                    duration < 999_500_000L -> {
                        "${(duration + 500_000) / 1_000_000} ms"
                    }
                    else -> {
                        "${(duration + 500_000_000) / 1_000_000_000} s "
                    }
                }
            )

        }
    }

    /**
     * Reads View.transitionAlpha where the platform has it. The first NoSuchMethodError switches
     * every later call to View.alpha.
     */
    fun getViewAlpha(view: View): Float {
        if (animationSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                animationSupported = false
            }
        }
        return view.alpha
    }

    /**
     * Same fallback rule as getViewAlpha: once the transition setter is missing, only
     * View.setAlpha is used.
     */
    fun setViewAlpha(view: View, alpha: Float) {
        if (animationSupported) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) {
                animationSupported = false
            }
        }
        view.setAlpha(alpha)
    }

    /**
     * Writes the visibility bits straight into mViewFlags without going through
     * View.setVisibility, so none of that method's side effects run. visibility must lie within
     * mask 12, as VISIBLE, INVISIBLE and GONE (0, 4, 8) do.
     */
    fun setViewVisibility(view: View, visibility: Int) {
        if (!viewFlagsResolved) {
            try {
                // Resolved once per process; failure leaves viewFlagsField null and makes this
                // method do nothing.
                val resolved = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = resolved
                resolved.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            viewFlagsResolved = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // For example, with flags 0x1F and GONE (8), the result is 8 or (0x1F and not 12),
                // which is 0x1B.
                val current = field.getInt(view)
                // replace the visibility bits (mask 0xC) of mViewFlags
                field.setInt(view, visibility or (current and 12.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }
}
