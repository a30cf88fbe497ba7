/*
 * Draws fog over a background image in two passes per frame, both inside setSpeedAbstract. First
 * the smoke shader renders into a quarter-size framebuffer that is created on the first call. Then
 * the fog shader composites the background texture and that smoke texture onto the screen with
 * currentAlpha. The weather info's wind speed picks the smoke scales and speeds, sunMode picks the
 * background image, and grid hands out texture slots between update and clear. Continuous
 * rendering is turned on at construction and off in dispose.
 */
package weather.effect

import android.opengl.GLES20

/**
 * 雾效果。
 * 两级渲染：第 1 级 smoke.frag → 1/4 FBO，第 2 级 fog.frag → 屏幕。
 */
class FogEffect(
    surfaceView: WeatherHost,
    width: Int,
    height: Int,
    info: WeatherInfo?,
    private val sunMode: Boolean = false
) : AbstractRenderer(surfaceView, width, height) {

    private val params = info ?: WeatherInfo()
    /**
     * Any wind speed level other than HEAVY or MIDDLE falls back to LIGHT_WIND.
     */
    private val windLevel: WindLevel = when (params.windSpeedLevel) {
        WindSpeedLevel.HEAVY -> WindLevel.HEAVY_WIND
        WindSpeedLevel.MIDDLE -> WindLevel.MIDDLE_WIND
        else -> WindLevel.LIGHT_WIND
    }

    private val smokeShader = ShaderProgram(
        "base.vert", "fog/smoke.frag", null, 35980
    )
    private val fogShader = ShaderProgram(
        "base.vert", "fog/fog.frag", null, 35980
    )
    private val fogBlend = BlendPass(enable = true, premultiplied = false)
    private val smokeBlend = BlendPass(enable = true, premultiplied = true)

    private val bgTex: Texture2 = Texture2(
        if (sunMode) "bg/img_sun_noon.jpg" else "bg/img_fog.jpg",
        true,
        false
    )

    // 1/4 尺寸 FBO，存放烟雾层
    var smokeFbo: TextureFrameBuffer? = null
    private val grid: GridMesh = TextureUnitPool(0, 6, 3, 10)

    init {
        // With mirrored repeat, texture coordinates outside 0..1 sample a mirrored copy of the
        // background.
        bgTex.setWrap(Texture2.TextureWrap.MirroredRepeat, Texture2.TextureWrap.MirroredRepeat)
        setContinuousRendering(true)
    }

    override fun getParticleLimit(): Int = 30

    override fun setSpeedAbstract(speed: Float) {
        // Integer division sizes the smoke buffer, so a 1080x2340 view gives 270x585. The buffer
        // is built once and kept until dispose.
        if (smokeFbo == null) {
            smokeFbo = TextureFrameBuffer(
                GLFormat.RGBA8,
                viewWidth / 4, viewHeight / 4,
                false, false
            )
        }

        // 第 1 级：烟雾 → 1/4 FBO
        grid.update()
        smokeFbo?.bindAndViewport()
        GLES20.glDisable(GLES20.GL_BLEND)
        smokeShader.bind()
        smokeShader.setUniform1f("u_time", elapsedTime)
        smokeShader.setUniform1f("u_aspect", aspectRatio)
        smokeShader.setUniform1i("u_period", 0)
        smokeShader.setUniform1f("u_x_scale", windLevel.x_scale)
        smokeShader.setUniform1f("u_y_scale", windLevel.u_y_scale)
        smokeShader.setUniform1f("u_move_speed", windLevel.move_speed)
        smokeShader.setUniform1f("u_change_speed", windLevel.change_speed)
        smokeBlend.render(smokeShader)
        smokeShader.unbind()

        // 第 2 级：合成到屏幕
        smokeFbo?.bindDefaultViewport(0, offsetY, viewWidth, viewHeight)
        GLES20.glEnable(GLES20.GL_BLEND)
        fogShader.bind()
        fogShader.setUniform1i("u_tex0", grid.indexOf(bgTex))
        fogShader.setUniform1i("u_tex1", grid.indexOf(smokeFbo?.getFirstAttachment()))
        fogShader.setUniform1f("u_alpha", currentAlpha)
        fogBlend.render(fogShader)
        fogShader.unbind()

        grid.clear()
    }

    override val isAnimated: Boolean get() = nearEnd

    override fun dispose() {
        Disposables.dispose(fogBlend)
        smokeBlend.dispose()
        smokeShader.dispose()
        fogShader.dispose()
        smokeFbo?.dispose()
        // Clearing the field makes a later setSpeedAbstract build a new smoke buffer.
        smokeFbo = null
        bgTex.dispose()
        setContinuousRendering(false)
    }

    private val offsetY: Int get() = particleCount
}
