/*
 * Draws a wind effect in two passes over the upper half of the view. First a base shader renders
 * two wind layers into a small RG16F offscreen target, one eighth of that half-view in each
 * dimension. Then a final shader samples that target and a tiling dither texture and blends the
 * result on screen. init() must run before draw(), because draw dereferences the programs, passes
 * and wind parameters with !!. setParams supplies the per-frame time, vertical offset and alpha,
 * and releaseResources frees the GL objects for both init and dispose.
 */
package weather.effect

import android.opengl.GLES20

class BreezeLayer(weatherInfo: WeatherInfo?, windLevel: Int) : Dimensions() {
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var shift: Float = 0f
    private var aspect: Float = 0f
    private var shift1: Float = 0f
    /**
     * Set by setWindLevel to 1 or 0.3 and multiplied into the final u_strength uniform.
     */
    private var strengthScale: Float = 1f
    private var baseProgram: ShaderProgram? = null
    private var finalProgram: ShaderProgram? = null
    private var fogProgramA: BlendPass? = null
    private var fogProgramB: BlendPass? = null
    private var ditherTexture: Texture2? = null
    private var frameBuffer: TextureFrameBuffer? = null
    /**
     * A null WeatherInfo falls back to a default instance, so settings is never null.
     */
    private val settings: WeatherInfo = weatherInfo ?: WeatherInfo()
    var offsetY: Int = 0
    var time: Float = 0f
    private var windParams: WindParams? = null
    var alpha: Float = 0f

    init {
        setWindLevel(windLevel)
    }

    override fun dispose() {
        releaseResources()
    }

    fun setWindLevel(windLevel: Int) {
        // Full strength when DayCycle.isDaytime accepts the given level, otherwise the effect is
        // cut to 30%.
        strengthScale = if (DayCycle.isDaytime(windLevel)) 1f else 0.3f
    }

    fun init() {
        // Frees any objects from an earlier init before new ones are assigned, so calling init
        // again does not leave the old programs and textures allocated.
        releaseResources()
        fogProgramA =
            BlendPass(
                enable = true,
                premultiplied = false,
            )
        fogProgramB =
            BlendPass(
                enable = true,
                premultiplied = true,
            )
        baseProgram =
            ShaderProgram(
                "base.vert",
                "breeze/breeze.frag",
                null,
                35980,
            )
        finalProgram =
            ShaderProgram(
                "base.vert",
                "breeze/final.frag",
                null,
                35980,
            )
        // Repeat wrapping lets the dither texture tile across the whole viewport instead of
        // stretching.
        ditherTexture = Texture2("wev0/b", true, false).also {
            it.setWrap(Texture2.TextureWrap.Repeat, Texture2.TextureWrap.Repeat)
        }
        viewWidth = getWidth()
        // The effect covers only half the view height, so the aspect uses the halved height:
        // 1080x2400 gives 1080/1200 = 0.9.
        viewHeight = getHeight() / 2
        aspect = viewWidth.toFloat() / viewHeight
        // The two random shifts are drawn on each init and offset the two wind layers so they do
        // not move in step.
        shift = MathUtils.nextFloat()
        shift1 = MathUtils.random.nextFloat()
        updateWindType()
    }

    fun updateWindType() {
        // FOLDED selects the plain presets and every other fold state selects the FOLDABLE ones.
        // Any speed level other than MIDDLE or HEAVY maps to the light preset. Call this again
        // after settings change, because draw reads only the cached windParams.
        windParams = if (settings.foldState == FoldState.FOLDED) {
            when (settings.windSpeedLevel) {
                WindSpeedLevel.MIDDLE -> WindParams.MIDDLE_WIND
                WindSpeedLevel.HEAVY -> WindParams.HEAVY_WIND
                else -> WindParams.LIGHT_WIND
            }
        } else {
            when (settings.windSpeedLevel) {
                WindSpeedLevel.MIDDLE -> WindParams.FOLDABLE_MIDDLE_WIND
                WindSpeedLevel.HEAVY -> WindParams.FOLDABLE_HEAVY_WIND
                else -> WindParams.FOLDABLE_LIGHT_WIND
            }
        }
    }

    private fun releaseResources() {
        baseProgram?.dispose()
        finalProgram?.dispose()
        fogProgramA?.dispose()
        fogProgramB?.dispose()
        frameBuffer?.dispose()
        // Only the frame buffer is nulled, so draw can rebuild it lazily. The other fields are
        // overwritten by the next init.
        frameBuffer = null
        ditherTexture?.dispose()
    }

    override fun setSize(w: Int, h: Int) {
        super.setSize(w, h)
        viewWidth = getWidth()
        viewHeight = getHeight() / 2
        // The aspect is clamped to at least 0.01 so the shader never receives zero.
        aspect = (viewWidth.toFloat() / viewHeight).coerceAtLeast(0.01f)
    }

    fun draw(deltaTime: Float, textureHandler: EffectLayer) {
        // Created on first draw at 1/8 scale: a 1080x1200 half-view gives a 135x150 target with
        // two float channels.
        if (frameBuffer == null) {
            frameBuffer = TextureFrameBuffer(
                GLFormat.RG16F,
                viewWidth / 8,
                viewHeight / 8,
                false,
                false
            )
        }
        textureHandler.update()
        val frame = frameBuffer!!
        frame.bindAndViewport()
        // Blending is off and the target is cleared to transparent, so each frame's wind field
        // replaces the previous one rather than accumulating.
        GLES20.glDisable(GLES20.GL_BLEND)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val baseProgram = baseProgram!!
        baseProgram.bind()
        baseProgram.setUniform1f("u_time", time)
        baseProgram.setUniform1f("u_aspect", aspect)
        val windParams = windParams!!
        // param2–param7 drive the first wind layer and param8–param13 the second (the uniforms
        // with suffix 1). Each layer gets its own random shift.
        baseProgram.setUniform1f("u_scale", windParams.param2)
        baseProgram.setUniform1f("u_speed", windParams.param3)
        baseProgram.setUniform1f("u_amp_change_speed", windParams.param4)
        baseProgram.setUniform1f("u_alpha", windParams.param5)
        baseProgram.setUniform1f("u_base_amp", windParams.param6)
        baseProgram.setUniform1f("u_amp", windParams.param7)
        baseProgram.setUniform1f("u_shift", shift)
        baseProgram.setUniform1f("u_scale1", windParams.param8)
        baseProgram.setUniform1f("u_speed1", windParams.param9)
        baseProgram.setUniform1f("u_amp_change_speed1", windParams.param10)
        baseProgram.setUniform1f("u_alpha1", windParams.param11)
        baseProgram.setUniform1f("u_base_amp1", windParams.param12)
        baseProgram.setUniform1f("u_amp1", windParams.param13)
        baseProgram.setUniform1f("u_shift1", shift1)
        fogProgramB!!.draw(baseProgram)
        baseProgram.unbind()
        // The breeze occupies the upper part of the view, shifted by offsetY
        val viewportY: Int = offsetY + (getHeight() - viewHeight)
        // With height 2400, viewHeight 1200 and offsetY 0, the viewport spans y 1200–2400, the top
        // half in GL's bottom-up coordinates.
        frame.bindDefaultViewport(0, viewportY, viewWidth, viewHeight)
        GLES20.glEnable(GLES20.GL_BLEND)
        val finalProgram = finalProgram!!
        finalProgram.bind()
        finalProgram.setUniform1i("u_tex0", textureHandler.bindTexture(frame.firstAttachment))
        finalProgram.setUniform1i("u_texDither", textureHandler.bindTexture(ditherTexture))
        // Alpha scales the strength here and is also passed separately. With param1 0.8, night
        // scale 0.3 and alpha 0.5, the strength is 0.8·0.3·0.5 = 0.12.
        finalProgram.setUniform1f("u_strength", windParams.param1 * strengthScale * alpha)
        finalProgram.setUniform1f("u_alpha", alpha)
        fogProgramA!!.draw(finalProgram)
        finalProgram.unbind()
        // Restores the full-size viewport, including offsetY, for whatever draws next.
        GLES20.glViewport(0, offsetY, getWidth(), getHeight())
        textureHandler.clear()
    }

    /**
     * Per-frame inputs read by the next draw call.
     */
    fun setParams(time: Float, offsetY: Int, alpha: Float) {
        this.time = time
        this.offsetY = offsetY
        this.alpha = alpha
    }
}
