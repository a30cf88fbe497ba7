/*
 * Works out the eCPM of a TradPlus ad and pairs it with a numeric network code in a PricePoint,
 * and reads text assets from a folder named by SdkGlobals.userAgent. resolveEcpm uses the reported
 * ecpm string. For network id "1", or when the reported value is missing, it calls
 * searchBreakEcpm, which feeds made-up MixAdInfo entries to TPResult.handleMix and narrows the
 * price range around where the target ad unit lands in the returned order. createEcpmInfo chooses
 * between the reported value, impression paid data and a price passed in by the caller.
 * readAssetText fills requestedNames and isNotRequested reads it.
 */
package app.ads5

import ads.mediator.AirQualityMapper
import android.content.Context
import android.text.TextUtils
import app.di.ExprUtils
import com.tradplus.ads.base.bean.MixAdInfo
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.mgr.TPResult
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.RoundingMode

object EcpmResolver {

    // 已请求过的资源名
    val requestedNames = HashSet<String>()

    // 借助 TPResult.handleMix 的排序结果逐步缩小区间，查出该广告位的 eCPM
    fun searchBreakEcpm(resolver: EcpmResolver, adId: String): Double {
        // Any exception, including indexing an empty handleMix result, ends the search with 0.0,
        // which resolveEcpm treats as no result.
        try {
            val tpResult = TPResult()
            val infoList = ArrayList<MixAdInfo>()
            // 目标广告位
            val defaultMixAdInfo = MixAdInfo()
            defaultMixAdInfo.adUnitId = adId
            infoList.add(defaultMixAdInfo)

            var startEcpm = 0.0
            var shiftEcpm = 1000.0

            // Probe entries at 1000, 2000, ... pile up in infoList. Each one the target still tops
            // moves both bounds up by 1000. If the target tops 1000 and 2000 but not 3000, the
            // loop leaves start=2000 and shift=3000.
            while (true) {
                val mixAdInfo = MixAdInfo()
                mixAdInfo.ecpm = shiftEcpm
                infoList.add(mixAdInfo)

                val curResult = tpResult.handleMix(infoList)
                if (curResult[0].adUnitId == adId) {
                    shiftEcpm += 1000.0
                    startEcpm += 1000.0
                } else {
                    break
                }
            }

            var resultEcpm = 0.0
            var diffEcpm: Double = (shiftEcpm - startEcpm)

            // Each pass splits the current range into ten steps, so the range shrinks by at least
            // a factor of ten per pass until it is at most 0.001 wide.
            while (diffEcpm > 0.001) {
                infoList.clear()

                val breakMixAdInfo = MixAdInfo()
                breakMixAdInfo.adUnitId = adId
                infoList.add(breakMixAdInfo)

                diffEcpm /= 10

                // Eleven probe prices from startEcpm to startEcpm + 10*diff, so both bounds are
                // included. For 2000..3000 they are 2000, 2100, ..., 3000.
                val beginEcpmInfo = ArrayList<Double>()
                for (index in (0..10)) {
                    val ff = startEcpm + diffEcpm * index
                    beginEcpmInfo.add(ff)
                }

                for (ecpmValue in beginEcpmInfo) {
                    val mixAdInfo = MixAdInfo()
                    mixAdInfo.ecpm = ecpmValue
                    infoList.add(mixAdInfo)
                }

                // 查找断点
                val curResult = tpResult.handleMix(infoList)
                val posIndex = curResult.indexOfFirst { it.adUnitId == adId }

                if (posIndex < 0 || posIndex > curResult.size - 1) {
                    break
                }

                // At index 0 the target outranks every probe, including the upper bound, so the
                // upper bound is returned.
                if (posIndex == 0) {
                    // 起点就是
                    resultEcpm = shiftEcpm
                    break
                }

                if (posIndex == curResult.size - 1) {
                    // 终点才是
                    resultEcpm = startEcpm
                    break
                }

                // The entry before the target becomes the new upper bound and the entry after it
                // the new lower bound. If the target sits between 2400 and 2300, the range becomes
                // 2300..2400 and the midpoint 2350 is kept as the running answer.
                startEcpm = curResult[posIndex + 1].ecpm
                shiftEcpm = curResult[posIndex - 1].ecpm
                diffEcpm = shiftEcpm - startEcpm

                resultEcpm = (startEcpm + shiftEcpm) / 2
            }

            return resultEcpm

        } catch (e: Throwable) {
            return 0.0
        }
    }

    @JvmStatic
    fun networkCode(network: String): Int {
        // Maps an ad network id string to an internal code. Ids not listed, including an empty
        // string, map to 26, so "19" gives 6 and "99" gives 26.
        return when (network) {
            "1" -> 11

            "2" -> 4

            "7" -> 12

            "23" -> 13

            "48" -> 29

            "50" -> 33

            "57" -> 19

            "18" -> 14

            "19" -> 6

            else -> {
                26
            }
        }
    }

    /** Same as [createEcpmInfo] (the TradPlus banner listener's name). */
    @JvmStatic
    fun normalizePricePoint(outsideEcpm: Double, dpAdInfo: TPAdInfo?): PricePoint = createEcpmInfo(outsideEcpm, dpAdInfo)

    @JvmStatic
    fun createEcpmInfo(outsideEcpm: Double, dpAdInfo: TPAdInfo?): PricePoint {

        // A null ad info gives an empty id, which networkCode maps to 26.
        val network = dpAdInfo?.adNetworkId ?: ""


        val networkCode = networkCode(network)

        var selectedPrecision = 0.0
        try {
            // A non-numeric ecpm string throws, which is caught here, leaving 0.0.
            selectedPrecision = dpAdInfo?.ecpm?.toDouble() ?: 0.0
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val ecpmFormate = dpAdInfo?.ecpmPrecision

        when(ecpmFormate) {


            "publisher_defined" -> {


            }

            "exact" -> {


            }

            "estimated" -> {


            }
        }


        // For code 4 (network "2"), paid_valueMicros replaces the reported value, but only when it
        // is stored as a Long. Any other type leaves the reported value unchanged.
        if (networkCode == 4) {
            try {

                val extraImpressionData = dpAdInfo?.impPaidData

                var precision: Any? = null
                var valueMicrosLong: Number? = null

                if (extraImpressionData != null) {
                    precision = extraImpressionData["paid_precision"]
                    val valueMicros = extraImpressionData["paid_valueMicros"]
                    if (valueMicros is Long) {
                        valueMicrosLong = valueMicros
                    }
                }

                when (precision) {
                    1 -> {


                    }
                    2 -> {


                    }
                    3 -> {

                    }
                }


                if (valueMicrosLong != null) {

                    val microsValue = valueMicrosLong.toLong()

                    // Divides by 1000 to six places, half up, so 1,234,567 becomes 1234.567.
                    selectedPrecision = BigDecimal(microsValue)
                        .divide(BigDecimal(1000), 6, RoundingMode.HALF_UP).toDouble()
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else if (networkCode == 11) {
            // For code 11 (network "1"), a positive caller price overrides the reported value.
            if (outsideEcpm > 0) {
                selectedPrecision = outsideEcpm
            }
        }

        // A caller price above zero fills in when nothing positive was found. If both are zero or
        // negative, the selected value is kept as is.
        val imItemPrecision = if (selectedPrecision <= 0 && outsideEcpm > 0) {
            outsideEcpm
        } else {
            selectedPrecision
        }

        val currency = dpAdInfo?.currencyName
        val ecpmInfo = PricePoint(imItemPrecision, networkCode)

        return ecpmInfo
    }

    @JvmStatic
    fun readAssetText(context: Context, name: String): String? {
        var envId = SdkGlobals.userAgent
        if (envId.isBlank()) return null
        // The name is recorded before the read, so isNotRequested returns false for it even when
        // the read fails.
        requestedNames.add(name)

        // The asset path is the userAgent folder joined with the name by
        // ExprUtils.appendTwoStrings.
        val fullPath = ExprUtils.appendTwoStrings(StringBuilder().append(envId), File.separator, name)

        val assetContent = try {
            val streamReader = context.assets.open(fullPath)
            // Reads the asset as UTF-8 and trims trailing newlines. A missing asset or read error
            // falls through to an empty string.
            BufferedReader(InputStreamReader(streamReader, Charsets.UTF_8), 8192).use {
                val text = AirQualityMapper.readText(it).trimEnd('\n')

                text
            }
        }catch (e: Exception) {
            e.printStackTrace()
            ""
        }


        // Every double quote is removed. An empty result, from an error or an empty file, is
        // returned as null.
        val readContent = assetContent.replace("\"", "")
        return if (readContent.isEmpty()) null else readContent
    }

    @JvmStatic
    fun isNotRequested(name: String): Boolean {
        // True only while userAgent is not blank and readAssetText has not yet been called with
        // this name.
        return !SdkGlobals.userAgent.isBlank() && !requestedNames.contains(name)
    }

    fun resolveEcpm(dpAdInfo: TPAdInfo?): Double {
        // A null ad info or an empty tpAdUnitId skips both the search and parsing.
        if (dpAdInfo == null || TextUtils.isEmpty(dpAdInfo.tpAdUnitId)) {
            return 0.0
        }
        val network = networkCode(dpAdInfo.adNetworkId)
        // For code 11 the search result wins. The reported ecpm is used only when the search gives
        // 0.0.
        if (network == 11) {
            val searchResult = searchBreakEcpm(this, dpAdInfo.tpAdUnitId)

            if (searchResult == 0.0) {
                return dpAdInfo.ecpm?.toDoubleOrNull() ?: 0.0
            }
            return searchResult
        }

        // 其他平台
        val fromAdEcpm = dpAdInfo.ecpm?.toDoubleOrNull() ?: 0.0
        if (fromAdEcpm == 0.0) {
            // ecpm 为 0 或无法解析时，通过区间查找获取价格
            return searchBreakEcpm(this, dpAdInfo.tpAdUnitId)
        }
        return fromAdEcpm
    }
}
