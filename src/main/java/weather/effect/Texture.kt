/*
 * Wraps a GL texture name and target, caching filter and wrap modes so that GL parameter calls
 * happen only when a mode changes or force is set. The update methods assume the texture is
 * already bound; setFilter and setWrap bind it first, and the apply methods bind and always write.
 * deleteTexture zeroes the handle, so repeated disposal deletes only once. The companion uploads
 * TextureData into whatever texture is bound on the given target.
 */
package weather.effect

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

abstract class Texture(
    @JvmField val target: Int,
    @JvmField var textureId: Int
) : Disposable {

    @JvmField
    var minFilter = Texture2.FilterMode.Nearest

    @JvmField
    var magFilter = Texture2.FilterMode.Nearest

    @JvmField
    var wrapS = Texture2.TextureWrap.ClampToEdge

    @JvmField
    var wrapT = Texture2.TextureWrap.ClampToEdge

    fun getTextureObjectHandle(): Int = textureId

    override fun dispose() {
        deleteTexture()
    }

    fun activateAndBind(unit: Int) {
        // unit is zero-based and offset from GL_TEXTURE0, so 2 selects GL_TEXTURE2.
        GLES20.glActiveTexture(unit + GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, textureId)
    }

    fun bindTexture() {
        GLES20.glBindTexture(target, textureId)
    }

    fun deleteTexture() {
        // A zero handle means nothing to delete, so a second dispose does nothing.
        if (textureId != 0) {
            GlObjects.deleteTexture(textureId)
            textureId = 0
        }
    }

    fun setFilterModes(min: Texture2.FilterMode?, mag: Texture2.FilterMode?) {
        // Does not bind, so the caller must already have this texture bound on target, or the
        // parameters land on another texture.
        updateFilterModes(min, mag, false)
    }

    /** Binds this texture and sets its filters; with force the GL call is made even if unchanged. */
    @JvmOverloads
    fun setFilter(min: Texture2.FilterMode?, mag: Texture2.FilterMode?, force: Boolean = false) {
        bindTexture()
        updateFilterModes(min, mag, force)
    }

    @JvmOverloads
    fun setWrap(uWrap: Texture2.TextureWrap?, vWrap: Texture2.TextureWrap?, force: Boolean = false) {
        bindTexture()
        updateWrapModes(uWrap, vWrap, force)
    }

    fun setWrapModes(uWrap: Texture2.TextureWrap?, vWrap: Texture2.TextureWrap?) {
        updateWrapModes(uWrap, vWrap, false)
    }

    fun applyFilterModes(min: Texture2.FilterMode, mag: Texture2.FilterMode) {
        // Always writes both parameters whatever the cached values are, binding first.
        minFilter = min
        magFilter = mag
        GLES20.glBindTexture(target, textureId)
        GLES20.glTexParameteri(target, 10241, min.code)
        GLES20.glTexParameteri(target, 10240, mag.code)
    }

    fun applyWrapModes(uWrap: Texture2.TextureWrap, vWrap: Texture2.TextureWrap) {
        wrapS = uWrap
        wrapT = vWrap
        GLES20.glBindTexture(target, textureId)
        GLES20.glTexParameteri(target, 10242, uWrap.code)
        GLES20.glTexParameteri(target, 10243, vWrap.code)
    }

    fun updateFilterModes(
        min: Texture2.FilterMode?,
        mag: Texture2.FilterMode?,
        force: Boolean
    ) {
        // A null mode leaves that parameter untouched, and the cache is updated only together with
        // the GL call.
        if (min != null && (force || minFilter != min)) {
            GLES20.glTexParameteri(target, 10241, min.code)
            minFilter = min
        }
        if (mag != null && (force || magFilter != mag)) {
            GLES20.glTexParameteri(target, 10240, mag.code)
            magFilter = mag
        }
    }

    fun updateWrapModes(
        uWrap: Texture2.TextureWrap?,
        vWrap: Texture2.TextureWrap?,
        force: Boolean
    ) {
        if (uWrap != null && (force || wrapS != uWrap)) {
            GLES20.glTexParameteri(target, 10242, uWrap.code)
            wrapS = uWrap
        }
        if (vWrap != null && (force || wrapT != vWrap)) {
            GLES20.glTexParameteri(target, 10243, vWrap.code)
            wrapT = vWrap
        }
    }

    companion object TextureLoader {

        @JvmStatic
        fun loadTexture(target: Int, textureHelper: TextureData) {
            loadTexture(target, textureHelper, 0)
        }

        @JvmStatic
        fun loadTexture(target: Int, textureHelper: TextureData?, mipLevel: Int) {
            // A null TextureData does nothing; unprepared data is prepared before it is read.
            if (textureHelper != null) {
                if (!textureHelper.isPrepared) {
                    textureHelper.prepare2()
                }
                // CUSTOM data uploads itself, skipping the bitmap path and mipmap generation.
                if (textureHelper.type == TextureData.TextureDataType.CUSTOM) {
                    textureHelper.upload(target)
                    return
                }
                val bitmap: Bitmap? = textureHelper.consumeBitmap()
                val shouldDispose = textureHelper.isCustomUpload
                // Row alignment of 1 lets bitmap rows of any width unpack without padding.
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)
                GLUtils.texImage2D(target, mipLevel, bitmap, 0)
                // Mipmaps are built only for managed data, after the level is uploaded, so they
                // derive from the new image.
                if (textureHelper.isManaged) {
                    GLES20.glGenerateMipmap(target)
                }
                // The bitmap is recycled only after the upload has read it, and only when
                // isCustomUpload is true.
                if (shouldDispose && bitmap != null) {
                    bitmap.recycle()
                }
            }
        }
    }
}
