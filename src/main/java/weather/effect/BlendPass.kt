package weather.effect

import android.opengl.GLES20

/**
 * Draws a full-screen quad with the bound shader. With [enable] it blends over the target, with
 * premultiplied alpha (ONE, ONE_MINUS_SRC_ALPHA) or straight alpha; without it, it overwrites.
 */
class BlendPass(val enable: Boolean, val premultiplied: Boolean) : Disposable {
    private val quad = ScreenQuad(
        floatArrayOf(-1f, -1f, 0f, 0f, 0f, 1f, -1f, 0f, 1f, 0f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f, 1f, 1f),
        true
    )

    fun render(shader: ShaderProgram?) {
        if (shader == null) return
        if (enable) {
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(if (premultiplied) GLES20.GL_ONE else GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        } else {
            GLES20.glDisable(GLES20.GL_BLEND)
        }
        quad.render(shader)
    }

    fun draw(shader: ShaderProgram?) = render(shader)

    fun drawWith(shader: ShaderProgram?) = render(shader)

    override fun dispose() = quad.dispose()
}
