/*
 * Wraps a GL 2D texture whose name is generated during construction and filled from its
 * TextureData at once, so a GL context must be current when one is built. upload binds it, loads
 * the data, reapplies the current filter and wrap modes, then unbinds.
 */
package weather.effect

import android.opengl.GLES20

/**
 * A 2D texture uploaded from [TextureData] (an asset image, or an empty render target).
 */
class Texture2(val data: TextureData) : Texture(GLES20.GL_TEXTURE_2D, GlObjects.genTexture()) {

    constructor(path: String, isInternal: Boolean, managed: Boolean) :
        this(TextureData.TextureDataFactory.createFromFile(path, isInternal, managed))

    val width: Int get() = data.width
    val height: Int get() = data.height

    init {
        upload()
    }

    fun upload() {
        bindTexture()
        loadTexture(target, data)
        updateFilterModes(minFilter, magFilter, true)
        updateWrapModes(wrapS, wrapT, true)
        GLES20.glBindTexture(target, 0)
    }

    fun wrapTexture(u: TextureWrap, v: TextureWrap) = setWrap(u, v)

    /**
     * Frees the GL name and the data itself, so neither can be used afterwards.
     */
    override fun dispose() {
        deleteTexture()
        data.dispose()
    }

    enum class FilterMode(val code: Int) {
        Nearest(GLES20.GL_NEAREST), Linear(GLES20.GL_LINEAR)
    }

    enum class TextureWrap(val code: Int) {
        ClampToEdge(GLES20.GL_CLAMP_TO_EDGE), Repeat(GLES20.GL_REPEAT), MirroredRepeat(GLES20.GL_MIRRORED_REPEAT)
    }
}
