/*
 * Keeps a table of bid contexts keyed by placement, and answers queued config requests once that
 * table has data. drainPendingConfigs queues a holder and, on first use, fills adMap from local
 * data through loadLocal: the MMKV copy when the stored version matches, otherwise the assets file
 * at configPath. It may then start a background fetch, and it polls the queue and calls each
 * receiver. fetchRemote runs on an IO coroutine, decodes and parses the remote strategy, and
 * applies it under the pendingQueue lock, the same lock that guards draining. parseConfig turns a
 * strategy into bid contexts and also writes keys and settings into AppSdk fields, while
 * applyConfig rebuilds adMap and countMap and hands an id-to-placements map to the slot holders.
 */
package app.ads5

import android.content.Context
import app.ads.ActionDispatcher
import ads.mediator.ProxyCallback
import app.ads5.PersistentDoubleCache as EcpmCache
import app.ads5.BidPriceCache as EcpmCacheLease
import app.ads6.AdUtils
import app.database.QueryFilter
import app.indexing.AppHelpers
import app.ads5.AdInfo2
import app.ads5.BidContext
import callback.ConfigReceiver
import com.tradplus.ads.open.TradPlusSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import work.config.ConfigHolder

/**
 * 广告位配置管理：从 MMKV 缓存或 assets 加载配置，并在需要时后台刷新。
 */
class AdConfigManager {
    /**
     * Service used by fetchRemote; it is created on the first fetch and reused by later ones.
     */
    var config: ConfigSource? = null
    /**
     * Placement to its bid context, rebuilt by applyConfig; while it is empty, drainPendingConfigs
     * tries local data and then falls back to waiting on a fetch.
     */
    val adMap = HashMap<String, BidContext>()
    /**
     * Placement to the number of its content entries whose status is 1; a null content list counts
     * as 0.
     */
    val countMap = HashMap<String, Int>()
    /**
     * Assets file read by loadFromAssets; while it is empty, loading from assets is skipped.
     */
    var configPath: String = ""

    /** 等待配置就绪后回调的请求 */
    val pendingQueue = ConcurrentLinkedQueue<ConfigHolder>()

    /** 是否有后台拉取在进行中 */
    @Volatile var loading = AtomicBoolean(false)

    /**
     * 登记 [holder] 并在配置就绪后依次回调队列中的请求。
     * 本地配置为空时只发起后台拉取，回调留在队列中。
     */
    /** Same as [drainPendingConfigs] (AdProvider's name). */
    fun requestConfig(ctx: Context, holder: ConfigHolder?) = drainPendingConfigs(ctx, holder)

    /**
     * The whole method runs under the pendingQueue lock, so this drain and the drain at the end of
     * a background fetch never interleave. The holder is queued first, so it is answered by
     * whichever drain runs next.
     */
    fun drainPendingConfigs(ctx: Context, holder: ConfigHolder?) {
        synchronized(pendingQueue) {
            // A null holder still triggers loading and still drains whatever is already queued.
            if (holder != null) {
                pendingQueue.add(holder)
            }
            // 1. 首次：同步加载本地配置
            if (adMap.isEmpty()) {
                loadLocal(ctx)
            }
            // 2. 本地就绪：按需后台刷新 + 消费回调
            if (adMap.isNotEmpty()) {
                // The refresh does not hold up the drain below, so receivers get the current local
                // config, not the refreshed one.
                if (shouldRefresh(ctx)) {
                    // In debug builds with a nonzero quiet-window kind, the fetch starts after a
                    // random delay on an extra IO coroutine.
                    if (AppSdk.isDebug && AdTimingUtil.quietWindowKind() != 0) {
                        GlobalScope.launch(Dispatchers.IO) {
                            delay(AdTimingUtil.randomDelayMillis())
                            fetchRemote(ctx, callbackOnly = false)
                        }
                    } else {
                        fetchRemote(ctx, callbackOnly = false)
                    }
                }
                // poll returns null once the queue is empty, which ends the loop; each receiver is
                // cast to ConfigReceiver and gets the holder's enabled flag and listener.
                while (true) {
                    val ch = pendingQueue.poll() ?: break
                    (ch.executor.receiver as ConfigReceiver).onConfig(ch.enabled, ch.listener)
                }
            } else {
                // 3. 本地也没有：只能等待后台拉取
                fetchRemote(ctx, callbackOnly = true)
            }
        }
    }

    // ── 网络层 ──

    fun fetchRemote(ctx: Context, callbackOnly: Boolean) {
        if (config == null) {
            config = AdService.createReportService()
        }
        // compareAndSet lets only one fetch run at a time; a call made while one is running does
        // nothing, and its callbackOnly value is dropped.
        if (loading.compareAndSet(false, true)) {
            try {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // An exception from the service, the decoder or the parser is swallowed by
                        // the empty catch, and adMap is not touched on that path.
                        val svc = config ?: throw IllegalStateException("config null")
                        val raw = svc.fetchConfig()
                        // A null raw response is passed to the decoder as an empty string.
                        val decoded = AdStrategyManager.decode(raw ?: "")
                        val parsed = parseConfig(decoded?.strategy)
                        // Applying under the queue lock keeps adMap from changing while a drain is
                        // reading or filling it.
                        synchronized(pendingQueue) {
                            applyConfig(parsed)
                        }
                    } catch (e: Throwable) {
                    } finally {
                        // The flag is cleared before the drain, so a request made from a receiver
                        // can start a new fetch.
                        loading.set(false)
                        // Only the fetch started when no local data existed drains the queue
                        // itself; in the refresh case the caller has already drained it.
                        if (callbackOnly) {
                            synchronized(pendingQueue) {
                                while (true) {
                                    val ch = pendingQueue.poll() ?: break
                                    (ch.executor.receiver as ConfigReceiver).onConfig(ch.enabled, ch.listener)
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // If launching the coroutine throws, the flag is reset so later fetches are not
                // blocked.
                loading.set(false)
            }
        }
    }

    // ── 本地层 ──

    fun loadLocal(ctx: Context) {
        if (AdUtils.cachedVersionName.isEmpty()) {
            AdUtils.loadAppVersion(ctx)
        }
        val currentVersion = AdUtils.cachedVersionName
        val storedVersion = MmkvStore.getString("data1") ?: ""
        // A stored version that differs from the running one, including no stored value (read as
        // empty), skips the cached strategy and loads from assets.
        if (storedVersion != currentVersion) {
            loadFromAssets(ctx)
            return
        }
        // Bad JSON in data0 is printed and overwritten with an empty string, and loading then
        // falls back to assets.
        val strategy: AdStrategyConfig? = try {
            val cached = MmkvStore.getString("data0") ?: ""
            SupportJson.gson.fromJson(cached, AdStrategyConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            MmkvStore.putString("data0", "")
            null
        }
        // A cached strategy without plans is treated as missing.
        if (strategy?.strategy?.plans == null) {
            loadFromAssets(ctx)
        } else {
            applyConfig(parseConfig(strategy))
        }
    }

    /** 版本变化或距上次刷新超过 3 小时时需要刷新。 */
    fun shouldRefresh(ctx: Context): Boolean {
        if (AdUtils.cachedVersionName.isEmpty()) {
            AdUtils.loadAppVersion(ctx)
        }
        val currentVersion = AdUtils.cachedVersionName
        val storedVersion = MmkvStore.getString("data1") ?: ""
        if (storedVersion != currentVersion) return true
        // A missing storage or a read error counts as never refreshed.
        val lastRefresh = try {
            MmkvStore.getStorage()!!.decodeLong("data2", 0L)
        } catch (e: Exception) {
            0L
        }
        // The limit is 3 hours, or 10,800,000 ms; with lastRefresh 0 the difference is the whole
        // current epoch time, so a refresh is due.
        return System.currentTimeMillis() - lastRefresh > 3 * 60 * 60 * 1000L
    }

    /**
     * On any Exception the reader is closed and nothing is applied; any other Throwable closes the
     * reader and is rethrown.
     */
    fun loadFromAssets(ctx: Context?) {
        // Without a path or a context nothing is loaded, and adMap stays as it was.
        if (configPath.isEmpty() || ctx == null) return
        var reader: InputStreamReader? = null
        try {
            reader = InputStreamReader(ctx.getAssets().open(configPath))
            val d = SupportJson.gson.fromJson(reader, AdStrategyConfig::class.java)
            applyConfig(parseConfig(d))
        } catch (e: Exception) {
            reader?.close()
            return
        } catch (e: Throwable) {
            reader?.close()
            throw e
        }
        reader?.close()
    }

    // ── 解析 ──

    fun applyConfig(result: AdHostCallback) {
        // A null or empty result clears adMap but leaves countMap and the slot holders' maps as
        // they were.
        val to = result.result
        if (to != null && !to.isEmpty()) {
            val newPositions = ArrayList<String>()
            adMap.clear()
            // Built fresh on each call: content id to the distinct placements it appears in, so id
            // X listed under P1 and P2 gives X -> [P1, P2].
            val idMap = HashMap<String, ArrayList<String>>()
            for (ec in to) {
                val dList = ec.contentList
                val pos = ec.position
                if (dList != null && !dList.isEmpty()) {
                    for (cs in dList) {
                        val id = cs.id
                        val ids = idMap[id] ?: ArrayList<String>().also { idMap[id] = it }
                        if (!ids.contains(pos)) ids.add(pos)
                        // Each content entry records its placement and its group's rank.
                        cs.position = pos
                        cs.groupRank = ec.rank
                        val platform = cs.platform
                        // For platform 4, a stored eCPM above 1e-9 is copied onto the entry, and
                        // cachedFlag is set only if the entry accepts it; a failure in the second
                        // cache load is only printed.
                        if (platform == 4) {
                            val localEcpm = EcpmCache.loadValue(id)
                            if (localEcpm > 1e-9) {
                                cs.cachedEcpm = localEcpm
                                if (cs.acceptsCachedEcpm()) {
                                    cs.cachedFlag = true
                                }
                            }
                            try {
                                EcpmCacheLease.load(id)
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                        }
                        // Ids on platform 22 are added once each to the list passed under
                        // autoload_close.
                        if (platform == 22 && !newPositions.contains(id)) {
                            newPositions.add(id)
                        }
                    }
                }
                // The placement is stored even when its content list is null or empty; a later
                // group with the same placement replaces the earlier one.
                adMap[pos] = ec
                val activeCount = ec.contentList?.count { it.status == 1 } ?: 0
                countMap[pos] = activeCount
            }

            // The list is passed even when it is empty.
            TradPlusSdk.setSettingDataParam(mapOf("autoload_close" to newPositions))

            // All six holders are given the same idMap.
            AdSlotHolder.first.listeners = idMap
            AdSlotHolder.second.listeners = idMap
            AdSlotHolder.third.listeners = idMap
            AdSlotHolder.fourth.listeners = idMap
            AdSlotHolder.fifth.listeners = idMap
            AdSlotHolder.sixth.listeners = idMap
        } else adMap.clear()
    }

    companion object {
        /**
         * With a null strategy, the returned result has no bid contexts set and AppSdk is not
         * touched. Otherwise AppSdk network, analytics and settings fields are overwritten, and
         * placementTypes is cleared whenever settings exist.
         */
        fun parseConfig(d: AdStrategyConfig?): AdHostCallback {
            val to = AdHostCallback(25, false)
            if (d != null) {
                val bidContexts = ArrayList<BidContext>()
                val plans = d.strategy?.plans
                if (plans != null) {
                    for (plan in plans) {
                        val infos = ArrayList<AdInfo2>()
                        val items = plan.items
                        if (items != null) {
                            for (b in items) {
                                // refreshCount 40102 gives refreshKind 1, 40103 gives 2, and
                                // anything else gives 0; the same field set to 110101 turns on
                                // mergeDup.
                                val refreshKind = if (b.refreshCount == 40102) 1 else if (b.refreshCount == 40103) 2 else 0
                                val type = b.adType
                                val interval = b.durationMillis
                                val maxCount = b.batchSize
                                val direct = b.width == 1
                                val requestCount = b.maxRetry
                                val family = b.loadTimeout == 1
                                val mergeDup = b.refreshCount == 110101
                                val rawEcpm = b.ecpm
                                // From 100000 up, only the low five digits in cents are kept:
                                // 123456.78 becomes 12345678, then 45678, then 456.78.
                                val ecpm = if (rawEcpm < 100000.0) rawEcpm else ((rawEcpm * 100).toInt() % 100000) / 100.0
                                val awaitToken = b.sortOrder != 0
                                // The same settings ratio, defaulting to 1.0, is given to every
                                // item.
                                val bias = d.strategy?.settings?.ratio ?: 1.0
                                val priority = b.priorityLevel
                                val multi = b.showLimit == 1
                                // The digit in the 100000 place decides selfRender: 123456.78 /
                                // 100000 = 1.23, toInt gives 1, and 1 % 10 is 1, so true;
                                // 223456.78 gives 2 and false.
                                val selfRender = (b.ecpm / 100000.0).toInt() % 10 == 1
                                infos.add(AdInfo2(type, interval, maxCount, direct, awaitToken, null, 0.0, 0, requestCount, 0.0, family, mergeDup, refreshKind, ecpm, bias, priority, multi, selfRender))
                            }
                        }
                        // A plan limit of zero or below becomes 1.
                        bidContexts.add(BidContext(plan.placement, if (plan.limit <= 0) 1 else plan.limit, plan.rank, infos.toList(), plan.weight))
                    }
                    // result is set only when plans exist; otherwise it keeps the value
                    // AdHostCallback was built with.
                    to.result = bidContexts.toList()
                }
                // 按类型分发各网络的参数
                val units = d.strategy?.units
                if (units != null) {
                    for (c in units) {
                        // batchSize picks which AppSdk field the decrypted unitId fills, split on
                        // #; a failed decryption or too few parts leaves that field unchanged.
                        if (c.batchSize == 26) {
                            val decoded = AppHelpers.decryptAes(c.unitId)
                            val parts = decoded?.split("#")
                            if (parts != null && parts.size >= 2) {
                                AppSdk.networkCache = ActionDispatcher(
                                    parts[0],
                                    14,
                                    parts[1],
                                    AppSdk.mediationKey
                                )
                            }
                        } else if (c.batchSize == 6) {
                            val decoded = AppHelpers.decryptAes(c.unitId)
                            val parts = decoded?.split("#")
                            if (parts != null && parts.size >= 1) {
                                AppSdk.sdkConfig = AdConfig1().apply { setAppId(parts[0]) }
                            }
                        } else if (c.batchSize == 14) {
                            val decoded = AppHelpers.decryptAes(c.unitId)
                            val parts = decoded?.split("#")
                            if (parts != null && parts.size >= 2) {
                                AppSdk.defaultConfig = ProxyCallback(6, parts[0], parts[1])
                            }
                        } else if (c.batchSize == 22) {
                            val decoded = AppHelpers.decryptAes(c.unitId)
                            val parts = decoded?.split("#")
                            if (parts != null && parts.size >= 1) {
                                AppSdk.analyticsTracker = QueryFilter(parts[0], false)
                            }
                        } else if (c.batchSize == 20) {
                            // 解析结果当前未使用
                            AppHelpers.decryptAes(c.unitId)?.split("#")
                        } else if (c.batchSize == 60) {
                            // 解析结果当前未使用
                            AppHelpers.decryptAes(c.unitId)?.split("#")
                        }
                    }
                }
                val settings = d.strategy?.settings
                if (settings != null) {
                    val labels = settings.labels
                    val placementTypes = AppSdk.placementTypes
                    // placementTypes is cleared whenever settings exist, so settings without
                    // labels leave it empty.
                    placementTypes.clear()
                    if (labels != null) {
                        placementTypes.clear()
                        // Entries are grouped by label, and each label maps to its set of ranks;
                        // ranks {2, -1, 3} are stored as {-1}.
                        val placementGroups = labels.groupBy { it.label }
                        val mapped = placementGroups.mapValues { (_, entries) ->
                            val ranks = entries.map { it.rank }.toSet()
                            // 含 -1 时只保留 -1
                            if (ranks.contains(-1)) setOf(-1) else ranks
                        }
                        placementTypes.putAll(mapped)
                    }
                    // These four fields are overwritten on every parse that has settings.
                    AppSdk.platformList = settings.ranges
                    AppSdk.policyConfig = settings.filter
                    AppSdk.logLevel = settings.mode
                    AppSdk.bidCount = settings.maxCount
                }
            }
            return to
        }
    }
}
