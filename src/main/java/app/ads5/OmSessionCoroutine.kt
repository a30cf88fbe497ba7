package app.ads5

import android.content.Context

suspend fun refreshConfig(app: Context) {
        // Runs only when no config is in memory. It restores the last stored response, and any
        // read, decrypt or parse failure leaves the config unset.
        if (ConfigSync.cachedConfig == null) {
            val cached = try {
                KvStore.getInstance()!!.decodeString("3S3Kpz8Rxe", "")
            } catch (e: Throwable) { "" }
            if (!cached.isNullOrEmpty()) {
                try {
                    val json = AdManager.decryptAes(cached)
                    val resp = ConfigSync.gsonLazy.value.fromJson(json, ConfigResponse2::class.java)
                    ConfigSync.applyResponse(resp)
                    ConfigSync.cachedResponse = resp
                } catch (e: Throwable) {}
            }
        }
        val stored = try {
            KvStore.getInstance()!!.decodeString("3S3Kpz8Rxe", "")
        } catch (e: Throwable) { "" }
        // With no stored config, the sync time is reset to 0 so the six-hour check below forces a
        // sync.
        if (stored.isNullOrEmpty()) {
            try {
                KvStore.getInstance()!!.encode("3S3Kpz8Rxersn", 0L)
            } catch (e: Exception) {}
        }
        var lastSyncTime = 0L
        try {
            lastSyncTime = KvStore.getInstance()!!.decodeLong("3S3Kpz8Rxersn", 0L)
        } catch (e: Exception) {}
        val timeSinceSync = System.currentTimeMillis() - lastSyncTime
        // resync once the last sync is more than six hours old
        if (timeSinceSync > 21600000L) {
            ConfigSync.syncConfig()
        }
        ConfigSync.scheduleRefresh(app)
        ConfigSync.running.set(true)
    }
