package common

import com.google.android.gms.ads.ResponseInfo

/**
 * Three values read by position. As the price of a loaded AdMob ad ([update]): first the unit id,
 * second the ad source id, third the price (Double) or null when the response names none.
 */
open class ValueTriple(@JvmField var first: Any?, @JvmField var second: Any?, @JvmField var third: Any?) {
    /** The price is the first number in the serving source's instance name (e.g. "meta_2.5"). */
    fun update(unitId: String?, adSourceId: String?, info: ResponseInfo?) {
        first = unitId
        second = adSourceId
        val name = info?.loadedAdapterResponseInfo?.adSourceInstanceName
        third = name?.let { Regex("\\d+(\\.\\d+)?").find(it)?.value?.toDoubleOrNull() }
    }

    fun readAdNetworkInfo(unitId: String?, adSourceId: String?, info: ResponseInfo?) = update(unitId, adSourceId, info)
}
