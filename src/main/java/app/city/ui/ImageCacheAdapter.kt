/*
 * Implements several Glide interfaces with minimal behaviour: the bitmap pool allocates a fresh
 * bitmap on each get and recycles on each put, the disk cache stores and returns nothing, and the
 * cache-key updater adds nothing to the digest. The constructor's type picks what the pool factory
 * creates. The companion turns on automatic app-event logging in the Facebook SDK and then fully
 * initializes it, and openFeedback starts FeedbackActivity with the given codes as extras. The
 * file-level Suppress lets the code reach declarations Kotlin would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.city.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.feedback.FeedbackType
import com.facebook.FacebookSdk
import com.facebook.UserSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.util.pool.FactoryPools
import app.util.LibraryInternals
import com.lorlerio.dailyalert.ui.menu.feedback.FeedbackActivity
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

open class ImageCacheAdapter(
    val type: Int
) : Option.CacheKeyUpdater<Any>, FactoryPools.Factory<Any>, BitmapPool, DiskCache {

    override fun update(
        arr: ByteArray,
        any: Any,
        digest: MessageDigest
    ) = Unit

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * Recycling frees the pixels at once, so the bitmap must not be used after put.
     */
    override fun put(bitmap: Bitmap) = bitmap.recycle()

    /**
     * Type 8 builds a LockedResource; any other value builds a digest container around a new
     * SHA-256 MessageDigest, both by class name through LibraryInternals.
     */
    override fun create(): Any {
        return when (type) {
            8 -> LibraryInternals.create("com.bumptech.glide.load.engine.LockedResource")
            else -> try {
                LibraryInternals.create("com.bumptech.glide.load.engine.cache.SafeKeyGenerator\$PoolableDigestContainer", MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                // The Java platform requires SHA-256, so this unchecked wrap is not expected to
                // trigger.
                throw RuntimeException(e)
            }
        }
    }

    override fun trimMemory(level: Int) = Unit
    override fun clearMemory() = Unit

    override fun get(key: Key): File? = null

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun put(
        key: Key,
        writer: DiskCache.Writer
    ) = Unit

    // As Glide's pool and disk-cache adapters: no pool size and nothing stored, so nothing to resize or delete.
    override fun getMaxSize(): Long = 0
    override fun setSizeMultiplier(multiplier: Float) = Unit
    override fun delete(key: Key) = Unit
    override fun clear() = Unit

    companion object {
        @JvmStatic
        fun initAnalytics() {
            // The whole block is skipped when the crash shield has disabled UserSettingsManager; any
            // Throwable goes to the crash shield.
            if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager::class.java)) {
                try {
                    // Sets the value and its time, then stores it (or initializes the settings first).
                    UserSettingsManager.setAutoLogAppEventsEnabled(true)
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, UserSettingsManager::class.java)
                }
            }
            // Runs even when the settings step was skipped or threw.
            FacebookSdk.fullyInitialize()
        }
    }

    fun openFeedback(
        context: Context,
        feedbackCode: Int? = null,
        feedback: FeedbackType? = null
    ) {
        context.startActivity(
            Intent(context, FeedbackActivity::class.java).apply {
                // This extra is added on every call, even for a null feedbackCode; the next one
                // only when feedback is given.
                putExtra("JF3axoHCQbnYV6K", feedbackCode)
                feedback?.let { putExtra("EjBTNqiPsnJmHLI", it.code) }
            }
        )
    }

}
