/*
 * A step-by-step builder contract for ContentInfoCompat, plus static wrappers around the platform
 * ContentInfo.Builder, which exists only from API 31, so callers on older levels must not reach
 * the wrappers.
 */
package content

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import androidx.annotation.RequiresApi
import androidx.core.view.ContentInfoCompat

/** Builds a ContentInfoCompat: link uri ([c]), extras, flags, then [build]. */
interface ContentInfoBuilder {
    fun c(uri: Uri?)
    fun setExtras(bundle: Bundle?)
    fun setFlags(flags: Int)
    fun build(): ContentInfoCompat
}

/** The platform ContentInfo.Builder calls, API 31 and up. */
@RequiresApi(31)
object ContentInfoBuilders {
    /**
     * Returns the builder that the setters below change in place; they return nothing.
     */
    @JvmStatic
    fun create(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }
}
