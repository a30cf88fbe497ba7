package app.fontrequest

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat

/** Loads the emoji font of [request] once for [callback] (SwitchRunnable kind 11 builds the metadata). */
class FontLoader(val context: Context, private val request: FontRequest) {
    /** Guards [callback]. */
    val requestFinishLock = Any()
    var callback: EmojiCompat.MetadataRepoLoaderCallback? = null

    /** The first font of the provider's answer; a failed fetch throws. */
    fun fetchFonts(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        return result.fonts.firstOrNull() ?: throw RuntimeException("fetchFonts failed (empty result)")
    }

    /** Drops the callback, so a finished load reports nothing more. */
    fun finish() {
        synchronized(requestFinishLock) { callback = null }
    }
}
