/*
 * Draws fog in two passes. A smoke shader renders into a quarter-resolution single-channel float
 * buffer, and a night fog shader then samples that buffer and blends it onto the default target
 * with the current alpha. The wind speed level picks the smoke shader's scale and speed values
 * once, at construction. Drawing happens in setSpeedAbstract. Continuous rendering is switched on
 * in init and off in dispose.
 */
package weather.effect

class FogLayer(host: WeatherHost, width: Int, height: Int, weatherInfo: WeatherInfo?) :
    AbstractRenderer(host, width, height) {

    override fun getParticleLimit(): Int =
        30

    private var fogBuffer: TextureFrameBuffer? = null
    private val fogEffectA: BlendPass = BlendPass(
        enable = true,
        premultiplied = false
    )
    private val fogEffectB: BlendPass = BlendPass(
        enable = true,
        premultiplied = true
    )
    private val noiseSurface: GridMesh = GridMesh(0, 6, 2, 10)
    private val smokeProgram: ShaderProgram =
        ShaderProgram("base.vert", "fog/smoke.frag", null, 35980)
    private val nightProgram: ShaderProgram =
        ShaderProgram("base.vert", "fog/fog_night.frag", null, 35980)
    private val settings: WeatherInfo = weatherInfo ?: WeatherInfo()
    /**
     * Fixed at construction: later changes to settings.windSpeedLevel do not affect this layer.
     */
    private val windType: WindLevel = when (settings.windSpeedLevel) {
        WindSpeedLevel.MIDDLE -> WindLevel.MIDDLE_WIND
        WindSpeedLevel.HEAVY -> WindLevel.HEAVY_WIND
        else -> WindLevel.LIGHT_WIND
    }

    init {
        setContinuousRendering(true)
    }

    override fun setSpeedAbstract(speed: Float) {
        var buffer = fogBuffer
        // Created on first use at quarter size: 1080x2400 gives a 270x600 R16F buffer.
        if (buffer == null) {
            buffer = TextureFrameBuffer(
                GLFormat.R16F,
                viewWidth / 4,
                viewHeight / 4,
                false,
                false
            )
            fogBuffer = buffer
        }
        noiseSurface.update()
        fogBuffer?.bindAndViewport()
        smokeProgram.bind()
        smokeProgram.setUniform1f("u_time", elapsedTime)
        smokeProgram.setUniform1f("u_aspect", aspectRatio)
        smokeProgram.setUniform1i("u_period", 0)
        smokeProgram.setUniform1f("u_x_scale", windType.x_scale)
        smokeProgram.setUniform1f("u_y_scale", windType.u_y_scale)
        smokeProgram.setUniform1f("u_move_speed", windType.move_speed)
        smokeProgram.setUniform1f("u_change_speed", windType.change_speed)
        // The smoke pass must finish first, because the night pass reads its result through
        // buffer.firstAttachment.
        fogEffectB.draw(smokeProgram)

        smokeProgram.unbind()
        // Switches from the offscreen buffer to a full-size viewport on the default target before
        // the composite pass.
        buffer.bindDefaultViewport(0, particleCount, viewWidth, viewHeight)
        nightProgram.bind()
        nightProgram.setUniform1i("u_tex0", noiseSurface.bindTexture(buffer.firstAttachment))
        nightProgram.setUniform1f("u_alpha", alpha)
        fogEffectA.draw(nightProgram)
        nightProgram.unbind()
        noiseSurface.clear()
    }

    override fun dispose() {
        fogEffectA.dispose()
        fogEffectB.dispose()
        smokeProgram.dispose()
        nightProgram.dispose()
        fogBuffer?.dispose()
        // Nulled so that a later setSpeedAbstract call recreates the buffer instead of using a
        // disposed one.
        fogBuffer = null
        setContinuousRendering(false)
    }
}
