package weather.effect

import android.opengl.GLES20

/** Hands texture units out to textures for one frame. */
interface TextureBinder {
    fun bind(texture: Texture?): Int

    fun begin()

    fun end()
}

/**
 * Texture-unit allocator for one frame: units offset until offset + count are handed out round
 * robin, and a texture already bound in this frame keeps its unit. Call update (begin) before and
 * clear (end) after the frame's draws.
 */
class GridMesh(val method: Int, val offset: Int, val count: Int, val reuseWeight: Int) : EffectLayer, TextureBinder {
    private val textures = arrayOfNulls<Texture>(count)
    private var next = 0

    override fun update() {
        textures.fill(null)
        next = 0
    }

    override fun clear() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
    }

    override fun indexOf(texture: Texture?): Int {
        if (texture == null || count <= 0) return offset
        val held = textures.indexOfFirst { it === texture }
        if (held >= 0) return offset + held
        val slot = next
        next = (next + 1) % count
        textures[slot] = texture
        texture.activateAndBind(offset + slot)
        return offset + slot
    }

    override fun bind(texture: Texture?): Int = indexOf(texture)

    fun calculate() = update()

    override fun begin() = update()

    fun finish() = clear()

    override fun end() = clear()
}

/** Other names that the scenes use for the same allocator and for the shader program. */
typealias TextureUnitPool = GridMesh

/** The frame texture binder as the scenes' draw calls take it. */
typealias Mesh = EffectLayer

typealias TextureHandler = EffectLayer

typealias GlShaderProgram = ShaderProgram

typealias PixelFormat = GLFormat

typealias TextureFormat = GLFormat
