/*
 * Lazily opens one MMKV store and wraps string and long access so that errors never reach callers.
 * getStorage builds the store under a class lock with a volatile double check, and MMKV.initialize
 * succeeds at most once.
 */
package app.ads5

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

object MmkvStore {

    @Volatile
    private var storage: MMKV? = null

    private val initAttempted = AtomicBoolean(false)

    @JvmStatic fun getStorage(): MMKV? {
        if (storage != null) return storage

        synchronized(MmkvStore::class.java) {
            if (storage != null) return storage

            if (!initAttempted.get()) {
                val context = SdkGlobals.getAppContext()
                // A failed initialize resets the flag so the next call retries; with no context,
                // initialize is skipped and the store is still opened.
                if (context != null && initAttempted.compareAndSet(false, true)) {
                    try {
                        MMKV.initialize(context)
                    } catch (e: Throwable) {
                        initAttempted.set(false)
                    }
                }
            }

            storage = MMKV.mmkvWithID("om_ad_sdk_sp")
            return storage
        }
    }

    @JvmStatic fun getString(key: String?): String? {
        // A null or empty key, a missing key and any error all read as an empty string.
        if (TextUtils.isEmpty(key)) return ""

        return try {
            val mmkv = getStorage()
            mmkv!!.decodeString(key, "")
        } catch (e: Throwable) {
            ""
        }
    }

    @JvmStatic fun putString(key: String?, value: String?) {
        // Writes with an empty key, and writes that fail, are dropped silently.
        if (TextUtils.isEmpty(key)) return

        try {
            val mmkv = getStorage()
            mmkv!!.encode(key!!, value)
        } catch (e: Throwable) {
        }
    }

    fun getMmkv(): MMKV? = getStorage()

    fun get(key: String?): String? = getString(key)

    fun store(key: String?, value: String?) = putString(key, value)

    @JvmStatic fun putLong(key: String, value: Long) {
        // Unlike putString, this has no empty-key check and catches only Exception.
        try {
            val mmkv = getStorage()
            mmkv!!.encode(key, value)
        } catch (e: Exception) {
        }
    }
}
