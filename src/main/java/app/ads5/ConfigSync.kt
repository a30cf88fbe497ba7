/*
 * Keeps the ad-network configuration in step with a remote service, and stores both the raw
 * payloads and the decoded per-network settings. scheduleRefresh starts a chain of coroutines, and
 * each one waits, runs syncConfig, then schedules the next. syncConfig sends the per-platform
 * timestamps from buildSignals through the provider. It merges and encrypts the reply in
 * mergeAndPersist, then decodes it into cachedConfig in applyResponse. The cached objects, the
 * failure counter and the last-sync timestamp in KvStore are shared between these steps.
 * scheduleRefresh reads that timestamp to decide how long to wait.
 */
package app.ads5

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import ads.mediator.LocationPermissionState
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

internal object ConfigSync {

    /**
     * Created on the first sync and reused by every later one.
     */
    private var provider: BidApi? = null
    /**
     * The decoded settings: first holds AdConfig1, second AdResponse, third AdConfig2 and fourth
     * ProviderList, in the order applyResponse builds it. Set to null when the service answers
     * with no items.
     */
    @JvmField var cachedConfig: LocationPermissionState? = null
    /**
     * The merged raw payloads. buildSignals reads their timestamps, and mergeAndPersist updates
     * them in place.
     */
    var cachedResponse: ConfigResponse2? = null
    /**
     * Counts attempts since the last enabled response. syncConfig uses it to cut short the
     * 15-second retry loop.
     */
    private var failureCount = 0

    /**
     * The pending refresh coroutine, cancelled each time scheduleRefresh runs again.
     */
    @JvmField var refreshJob: Job? = null
    @JvmField val running = AtomicBoolean(false)

    val gsonLazy = lazy { Gson() }

    /**
     * Fetches, persists and decodes the configuration. Any failure except cancellation is
     * swallowed, so a caller only sees the effect through the shared fields.
     */
    @JvmStatic
    suspend fun syncConfig() {

        // Counted before the attempt, so a thrown exception, a null reply and a disabled reply all
        // count as failures.
        failureCount++
        try {
            if (provider == null) {
                provider = AdService.createBidService()
            }
            val response = provider?.fetchInit(buildSignals())
            if (response != null && response.isEnabled()) {
                failureCount = 0
                try {
                    // Records a successful sync. scheduleRefresh measures its six-hour wait from
                    // this time.
                    KvStore.getInstance()!!.encode("3S3Kpz8Rxersn", System.currentTimeMillis())
                } catch (_: Exception) {
                }

                if (!response.getSettings()?.getItems().isNullOrEmpty()) {
                    val serializedResponse = response.getSettings()
                    if (serializedResponse != null) {
                        // The merge runs first. If encryption throws, the catch below skips
                        // applyResponse, but cachedResponse has already been updated.
                        mergeAndPersist(serializedResponse)
                        applyResponse(serializedResponse)
                    }
                } else {
                    // An enabled reply with no items clears the decoded settings and overwrites
                    // the persisted copy.
                    cachedConfig = null
                    if (!TextUtils.isEmpty("3S3Kpz8Rxe")) {
                        try {
                            KvStore.getInstance()!!.encode("3S3Kpz8Rxe", "")
                        } catch (_: Throwable) {
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling refreshJob really stops the coroutine instead of being
            // swallowed by the catch below.
            throw e
        } catch (_: Throwable) {
        }

        // Example: with no recent sync, the retries come every 15 seconds. The count goes 1, 2, 3,
        // and on the third failure the timestamp is written and the count reset, so the next wait
        // is six hours.
        if (failureCount >= 3) {
            try {
                KvStore.getInstance()!!.encode("3S3Kpz8Rxersn", System.currentTimeMillis())
            } catch (_: Exception) {
            }
            failureCount = 0
        }
    }

    /**
     * Adds format 11 to the list when it contains format 1 (banner).
     */
    private fun appendFormatIds(formats: ArrayList<Int>?): List<Int>? {
        // A null list stays null, so the ad ids are set to null.
        if (formats == null) return null
        if (formats.contains(1)) {
            // Changes the list it is given, which is why callers pass a fresh ArrayList copy.
            // Example: [1, 5] becomes [1, 5, 11] and [5] stays as it is. If 11 is already present,
            // a second 11 is added.
            formats.add(11)
        }
        return formats.toList()
    }

    /**
     * Decodes payload types 4, 11, 22 and 26, each into its own slot. When a payload's timestamp
     * equals the cached object's, the cached object is reused; otherwise the token is decrypted
     * and parsed. If a payload throws, only that slot stays empty, and a later payload of the same
     * type overwrites an earlier one.
     */
    fun applyResponse(response: ConfigResponse2) {
        var adConfig1: AdConfig1? = null
        var adResponse: AdResponse? = null
        var adConfig2: AdConfig2? = null
        var providerList: ProviderList? = null

        // With no items, the decoded settings stay as they were.
        val items = response.getItems() ?: return
        for (payload in items) {
            try {
                when (payload.getType()) {
                    4 -> {
                        // AdMob: reuse the cached config if the timestamp is unchanged
                        if (cachedConfig?.second != null
                            && payload.getTimestamp() == (cachedConfig?.second as AdResponse?)?.getTimestamp()
                        ) {
                            adResponse = cachedConfig?.second as AdResponse?
                        } else {
                            // A payload without a token is skipped, and its slot stays null.
                            val token = payload.getToken() ?: continue
                            val decrypted = AdService.decryptAes(token)
                            // A non-blank "pp" field updates ConfigKeys before the full response
                            // is parsed.
                            val pp = JSONObject(decrypted).optString("pp", "")
                            if (!pp.isBlank()) {
                                ConfigKeys.update(pp)
                            }
                            adResponse = AdResponse.parse(decrypted)
                            adResponse?.setAdIds(appendFormatIds(payload.getSampleIds()?.let { ArrayList(it) }))
                            adResponse?.setTimestamp(payload.getTimestamp())
                        }
                    }
                    11 -> {
                        if (cachedConfig?.first != null
                            && payload.getTimestamp() == (cachedConfig?.first as AdConfig1?)?.getTimestamp()
                        ) {
                            adConfig1 = cachedConfig?.first as AdConfig1?
                        } else {
                            val token = payload.getToken() ?: continue
                            val parsed = gsonLazy.value.fromJson(AdService.decryptAes(token), AdConfig1::class.java)
                            // Kept only when both the app id and the unit id are present.
                            adConfig1 = if (parsed.getAppId() != null && parsed.getUnitId() != null) parsed else null
                            adConfig1?.setAdIds(appendFormatIds(payload.getSampleIds()?.let { ArrayList(it) }))
                            adConfig1?.setTimestamp(payload.getTimestamp())
                            adConfig1?.getConfigKey()?.let { ConfigKeys.update(it) }
                        }
                    }
                    22 -> {
                        if (cachedConfig?.fourth != null
                            && payload.getTimestamp() == (cachedConfig?.fourth as ProviderList?)?.getTimestamp()
                        ) {
                            providerList = cachedConfig?.fourth as ProviderList?
                        } else {
                            val token = payload.getToken() ?: continue
                            val parsed = gsonLazy.value.fromJson(AdService.decryptAes(token), ProviderList::class.java)
                            // Unlike type 11, one id is enough to keep the list.
                            providerList = if (parsed.getUnitId() == null && parsed.getAppId() == null) null else parsed
                            providerList?.setAdIds(appendFormatIds(payload.getSampleIds()?.let { ArrayList(it) }))
                            providerList?.setTimestamp(payload.getTimestamp())
                        }
                    }
                    26 -> {
                        if (cachedConfig?.third != null
                            && payload.getTimestamp() == (cachedConfig?.third as AdConfig2?)?.getTimestamp()
                        ) {
                            adConfig2 = cachedConfig?.third as AdConfig2?
                        } else {
                            val token = payload.getToken() ?: continue
                            val parsed = gsonLazy.value.fromJson(AdService.decryptAes(token), AdConfig2::class.java)
                            // && binds tighter than ||, so this is rejected when both ids are null
                            // or when the placement is null. Example: an app id with no placement
                            // is rejected.
                            adConfig2 = if (parsed.getUnitId() == null && parsed.getAppId() == null || parsed.getPlacement() == null) {
                                null
                            } else {
                                parsed
                            }
                            adConfig2?.setAdIds(appendFormatIds(payload.getSampleIds()?.let { ArrayList(it) }))
                            adConfig2?.setTimestamp(payload.getTimestamp())
                        }
                    }
                }
            } catch (_: Throwable) {
            }
        }

        if (adResponse != null || adConfig1 != null || adConfig2 != null || providerList != null) {
            // Replaced only when at least one slot decoded. A type missing from this reply then
            // leaves its slot null.
            cachedConfig = LocationPermissionState(adConfig1, adResponse, adConfig2, providerList, 4)
        }
    }

    /**
     * Builds the [AdUnitListResponse] request listing every ad platform with
     * its flags and the timestamp of its last cached config.
     */
    private fun buildSignals(): AdUnitListResponse {
        val list = ArrayList<PlatformSignal>()
        for (platform in AdPlatform.entries.toTypedArray()) {
            val sdkId = platform.id
            // A platform with no entry in the flags map sends 1.
            val flags = ConfigKeys.platformFlags[platform] ?: 1
            // Look up cached timestamp for this platform ID in the previously cached response
            val ts = cachedResponse?.getItems()
                ?.firstOrNull { it.getType() == sdkId }?.getTimestamp() ?: 0L
            // The platform id is matched against the payload type. A platform with no cached
            // payload sends timestamp 0.
            list.add(PlatformSignal(sdkId, flags, ts))
        }
        return AdUnitListResponse(list)
    }

    private fun mergeAndPersist(response: ConfigResponse2) {
        // Merge incoming payloads into cachedResponse
        val merged = ArrayList<ConfigPayload>()
        cachedResponse?.getItems()?.let { merged.addAll(it) }

        val incomingItems = response.getItems()
        if (incomingItems != null) {
            for (incoming in incomingItems) {
                // Payloads are matched by type, so the merged list keeps at most one payload per
                // incoming type.
                val existing = merged.find { it.getType() == incoming.getType() }
                if (existing == null) {
                    merged.add(incoming)
                } else if (existing.getTimestamp() != incoming.getTimestamp()) {
                    // Updates the existing object in place. Example: cached type 4 with timestamp
                    // 100 and incoming type 4 with timestamp 200 takes the new token, timestamp
                    // and sample ids, while a new type 11 is appended.
                    existing.setToken(incoming.getToken())
                    existing.setTimestamp(incoming.getTimestamp())
                    existing.setSampleIds(incoming.getSampleIds())
                }
                // else: same timestamp, keep old data
            }
        }

        cachedResponse = ConfigResponse2(merged)

        // Encrypt merged response for persistence
        val json = gsonLazy.value.toJson(cachedResponse)
        // Any cipher exception goes up to syncConfig's catch, and nothing is stored.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keySpec = SecretKeySpec("2o0L1KnWhoGv5_k&".toByteArray(Charsets.UTF_8), "AES")
        val ivSpec = IvParameterSpec("ZnQj4byyWY29&_E2".toByteArray(Charsets.UTF_8))
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        val encrypted = Base64.encodeToString(cipher.doFinal(json.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        if (encrypted.isNotEmpty()) {
            if (!TextUtils.isEmpty("3S3Kpz8Rxe")) {
                try {
                    // Written under the same key that syncConfig clears on an empty reply.
                    KvStore.getInstance()!!.encode("3S3Kpz8Rxe", encrypted)
                } catch (_: Throwable) {
                }
            }
        }
    }

    @JvmStatic
    fun scheduleRefresh(context: Context) {
        refreshJob?.cancel(null)
        // A failed read counts as no previous sync.
        val lastSync = try {
            KvStore.getInstance()!!.decodeLong("3S3Kpz8Rxersn", 0L)
        } catch (_: Exception) {
            0L
        }
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Six hours after the last sync, but no sooner than 15 seconds from now
        val delayMs = (lastSync + 6 * 3600_000L - System.currentTimeMillis()).coerceAtLeast(15_000L)
        // Example: a last sync two hours ago gives a four-hour delay. A last sync of 0 gives a
        // negative value, which is raised to 15 seconds.
        refreshJob = GlobalScope.launch {
            delay(delayMs)
            syncConfig()
            // Rescheduling from inside the job keeps the refresh going as a chain of single-shot
            // coroutines.
            scheduleRefresh(context)
        }
    }
}
