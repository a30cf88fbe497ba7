/*
 * Builds a bid request from a list of ad entries plus device, app and network details, sends it
 * through a lazily created config service, and returns the entries that got a bid, each carrying
 * its price, in sorted order. fetchEvents builds the request and parses the reply into bids keyed
 * by request id. It then hands them to mergeEvents, which attaches bids, drops unmatched entries,
 * calls reportEvents and sorts. The configApi field is shared by every call, and refreshTypes
 * separately asks each distinct platform handler to refresh.
 */
package app.ads5

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.LongSparseArray
import app.ads5.AdInfo2
import app.ads6.AdUtils
import app.ads.listener.ListenerAdapter
import app.tracking2.logAdTest

object EventLoader {
    /**
     * Created on the first fetch when null and reused by every later call; assigning it from
     * outside replaces the service that fetchEvents uses.
     */
    @JvmField
    var configApi: ConfigApi? = null

    /**
     * Same as fetchEvents with bid caching off, so no BidCacheInfo is built and no ad context is
     * set on matched bids.
     */
    suspend fun loadEvents(context: Context?, list: List<AdInfo2>?, mode: Int): List<AdInfo2> {
        return fetchEvents(context, list, mode, false)
    }

    /**
     * Logs e0 for each entry with platform 11 and adType 2, unless consent blocks EVENT_E. It logs
     * the installer package, the entry id, and whether a bid was attached. Nothing is logged
     * without an app context.
     */
    fun reportEvents(mode: Int, list: List<AdInfo2>) {
        val context = SdkGlobals.getAppContext() ?: return
        // Any mode other than 0 or 1 returns without logging.
        if (mode != 0) {
            if (mode != 1) {
                return
            }
        }
        for (adInfo2 in list) {
            if (adInfo2.platform == 11 && adInfo2.adType == 2) {
                // The text "null" is logged when no installer is recorded.
                val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName) ?: "null"
                // 1 when mergeEvents attached a bid to this entry, else 0.
                val intValue = if (adInfo2.bidResult != null) 1 else 0
                if (ConsentHolder.settings.value.isBlocked(EventType.EVENT_E)) {
                    continue
                } else {
                    logAdTest("e0", arrayListOf(
                        Pair("a", installerPackageName),
                        Pair("b", adInfo2.id),
                        Pair("c", intValue.toString())
                    ))
                }
            }
        }
    }

    /**
     * A null list does nothing. The LinkedHashSet keeps one id per platform in first-seen order.
     * So for platforms [3, 1, 3], handlers 3 then 1 each get one RefreshCallback, run once ready,
     * and platforms without a handler are skipped.
     */
    fun refreshTypes(list: java.util.ArrayList<AdInfo2>?) {
        if (list == null) {
            return
        }
        val types = java.util.ArrayList<Int>(list.size)
        for (adInfo2 in list) {
            types.add(adInfo2.platform)
        }
        val distinct = LinkedHashSet(types).toList()
        if (distinct != null) {
            for (intValue in distinct) {
                AdManager.getHandler(intValue)?.runWhenReady(RefreshCallback())
            }
        }
    }

    /**
     * Returns an empty list in four cases: the context is null, the list is null or empty, no
     * entry has a handler with a non-empty adapter name, or fetching or reading the reply throws.
     * With cacheBids on, a BidCacheInfo is stored per bid and mergeEvents sets ad context on each
     * matched bid's fallback.
     */
    suspend fun fetchEvents(context: Context?, list: List<AdInfo2>?, mode: Int, cacheBids: Boolean): List<AdInfo2> {
        val result = java.util.ArrayList<AdInfo2>()
        if (context == null) {
            return result
        }
        if (list == null || list.isEmpty()) {
            return result
        }
        // Keyed by the reply's request id, while mergeEvents looks entries up by adId, the value
        // sent as each item's timestamp, so only echoed ids match.
        val bids = LongSparseArray<BidResult>()
        val request = ConfigResponse4(0)
        val items = ArrayList<ConfigResponse4.ConfigItem>()
        val settings = ConfigResponse4.ConfigSettings(0)
        request.setHeaders(items)
        request.setEntries(settings)
        for (adInfo2 in list) {
            val handler = AdManager.getHandler(adInfo2.platform)
            val adapterName = handler?.getAdapterName()
            // Entries whose platform has no handler or an empty adapter name are left out of the
            // request. They still reach mergeEvents, but are dropped there unless the reply holds
            // a bid for their adId.
            if (!(adapterName == null || adapterName.isEmpty())) {
                val item = ConfigResponse4.ConfigItem()
                item.setKey(adapterName)
                item.setTimestamp(adInfo2.adId)
                item.setName(adInfo2.name)
                item.setLabel(adInfo2.label)
                // A zero or negative ecpm is left unset on the item.
                if (adInfo2.ecpm > 0.0) {
                    item.setEcpm(adInfo2.ecpm)
                }
                // adType 1 and 3 each get their own fixed limit and offset pair; every other type
                // gets 768 and 1024.
                val adType = adInfo2.adType
                if (adType != 1) {
                    if (adType != 3) {
                        item.setLimit(768)
                        item.setOffset(1024)
                    } else {
                        item.setLimit(1200)
                        item.setOffset(627)
                    }
                } else {
                    item.setLimit(320)
                    item.setOffset(50)
                }
                items.add(item)
            }
        }
        // Device settings are filled only when at least one item was built; otherwise the headers
        // are empty and the method returns just below.
        if (items.size > 0) {
            val application: Application? = SdkGlobals.application
            settings.osType = 0
            settings.setAppKey(Build.BRAND)
            settings.setBundleId(Build.MODEL)
            // Screen width and height, app version, package name and operator name are cached in
            // AdUtils after the first read, and a zero or empty cache triggers a fresh read.
            if (AdUtils.failCount <= 0) {
                AdUtils.failCount = Resources.getSystem().displayMetrics.widthPixels
            }
            settings.screenWidth = AdUtils.failCount
            if (AdUtils.pendingCount <= 0) {
                AdUtils.pendingCount = Resources.getSystem().displayMetrics.heightPixels
            }
            settings.screenHeight = AdUtils.pendingCount
            if (AdUtils.cachedVersionName.isEmpty()) {
                AdUtils.loadAppVersion(context)
            }
            settings.setToken(AdUtils.cachedVersionName)
            settings.address = Build.VERSION.RELEASE
            settings.setMode(Build.VERSION.SDK_INT)
            if (AdUtils.cachedTag.isEmpty()) {
                AdUtils.cachedTag = context.packageName
            }
            settings.packageName = AdUtils.cachedTag
            if (TextUtils.isEmpty(AdUtils.cachedCountry)) {
                // Read only while the cached country is empty, so an empty operator name is read
                // again on the next request.
                val telephonyManager = context.getSystemService("phone") as TelephonyManager
                AdUtils.cachedCountry = telephonyManager.networkOperatorName
            }
            settings.country = AdUtils.cachedCountry
            settings.isp = AdUtils.getNetworkOperator2(context)
            // Ethernet and VPN take precedence over the active network
            val networkType: NetworkType = run {
                // Each probe has its own try, so a failure in the Ethernet or VPN lookup falls
                // through to the next check instead of ending detection.
                try {
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                    val state = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)?.state
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        return@run NetworkType.NT_ETHERNET
                    }
                } catch (e: Exception) {
                }
                try {
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                    val state = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)?.state
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        return@run NetworkType.NT_VPN
                    }
                } catch (e: Exception) {
                }
                val activeNetworkInfo = try {
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                    connectivityManager.activeNetworkInfo
                } catch (e: Exception) {
                    null
                }
                // No active network, or one reported unavailable, gives NT_NO; a type other than
                // Wi-Fi or mobile gives NT_UNKNOWN.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                    if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        NetworkType.NT_WIFI
                    } else if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        // TelephonyManager.NETWORK_TYPE_* values
                        when (activeNetworkInfo.subtype) {
                            1, 2, 4, 7, 11, 16 -> NetworkType.NT_2G
                            3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NetworkType.NT_3G
                            13, 18 -> NetworkType.NT_4G
                            20 -> NetworkType.NT_5G
                            else -> {
                                // Subtypes outside the lists fall back to the subtype name:
                                // TD-SCDMA, WCDMA or CDMA2000 in any letter case count as 3G, and
                                // anything else is unknown.
                                val subtypeName = activeNetworkInfo.subtypeName
                                if (!subtypeName.equals("TD-SCDMA", ignoreCase = true)
                                    && !subtypeName.equals("WCDMA", ignoreCase = true)
                                    && !subtypeName.equals("CDMA2000", ignoreCase = true)
                                ) {
                                    NetworkType.NT_UNKNOWN
                                } else {
                                    NetworkType.NT_3G
                                }
                            }
                        }
                    } else {
                        NetworkType.NT_UNKNOWN
                    }
                } else {
                    NetworkType.NT_NO
                }
            }
            // NT_VPN, NT_UNKNOWN and NT_NO all share "0". For example, an active mobile network
            // with subtype 13 becomes NT_4G and is sent as "5".
            settings.type = when (networkType) {
                NetworkType.NT_2G -> "2"
                NetworkType.NT_3G -> "4"
                NetworkType.NT_4G -> "5"
                NetworkType.NT_5G -> "6"
                NetworkType.NT_WIFI -> "7"
                NetworkType.NT_ETHERNET -> "1"
                else -> "0"
            }
            settings.finish()
        }
        val headers = request.getHeaders()
        if (headers == null || headers.isEmpty()) {
            return result
        }
        // Any exception from creating the service or from fetching and reading the reply yields
        // the still-empty result list.
        return try {
            if (configApi == null) {
                configApi = AdManager.createConfigService()
            }
            val response = configApi?.fetchDbId(request)
            val data = response?.getData()
            val entries = data?.getPlacements()
            if (entries != null) {
                for (entry in entries) {
                    val bid = entry.getBid()
                    val detail = bid?.getDetail()
                    // Placements without a bid detail add nothing to the map, so their entries are
                    // dropped later.
                    if (detail != null) {
                        entry.getBid()?.getStatus()
                        val price = detail.getPrice()
                        val requestId = entry.getRequestId()
                        val payload = detail.getPayload()
                        val listenerAdapter = ListenerAdapter(detail, 22)
                        // The cached copy is stamped with the current time in milliseconds at the
                        // moment the bid is parsed.
                        val cacheInfo = if (cacheBids) {
                            val info = BidCacheInfo()
                            info.setPrice(detail.getPrice())
                            info.setPayload(detail.getPayload())
                            info.setCampaignId(detail.getCampaignId())
                            info.setCreativeId(detail.getCreativeId())
                            info.setAdvertiserId(detail.getAdvertiserId())
                            info.setCreateTime(System.currentTimeMillis())
                            info
                        } else {
                            null
                        }
                        // A repeated request id overwrites the earlier bid, so the last placement
                        // with that id wins.
                        bids.put(requestId, BidResult(price, payload, listenerAdapter, cacheInfo))
                    }
                }
            }
            mergeEvents(list, result, bids, cacheBids, mode)
        } catch (e: Exception) {
            result
        }
    }

    /**
     * Fills result in place: matched entries get the bid and its price, and unmatched ones are
     * removed. Then reportEvents runs and the rest is sorted with SortKeyComparator(20) into a new
     * list. If any step throws, result is returned as it stands, possibly empty or unsorted.
     */
    private suspend fun mergeEvents(list: List<AdInfo2>, result: java.util.ArrayList<AdInfo2>, bids: LongSparseArray<BidResult>, cacheBids: Boolean, mode: Int): List<AdInfo2> {
        var merged: List<AdInfo2>
        try {
            for (adInfo2 in list) {
                val bidResult = bids.get(adInfo2.adId)
                if (bidResult != null) {
                    if (cacheBids) {
                        // Only with caching on does the bid's fallback receive the entry id,
                        // platform and scene it belongs to.
                        bidResult.fallback?.setAdContext(adInfo2.id, adInfo2.platform, adInfo2.scene)
                    }
                    adInfo2.bidResult = bidResult
                    adInfo2.price = bidResult.price
                }
            }
            // Entries are added and then filtered, keeping input order before the sort. For adIds
            // 5, 7 and 9 with bids for 5 and 9, result holds 5 and 9.
            result.addAll(list)
            val unmatched = java.util.ArrayList<AdInfo2>()
            for (adInfo2 in result) {
                if (bids.get(adInfo2.adId) == null) {
                    unmatched.add(adInfo2)
                }
            }
            result.removeAll(unmatched)
            // Runs on the full input list, so entries without a bid are still logged, with 0.
            reportEvents(mode, list)
            merged = result.sortedWith(SortKeyComparator(20)).toMutableList()
        } catch (e: Exception) {
            merged = result
        }
        return merged
    }
}
