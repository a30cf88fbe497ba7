/*
 * Renders a rain layer in two passes. A weather preset chosen from intensity, fold state and wind
 * speed configures a cone emitter, whose drops are drawn as points into an offscreen framebuffer
 * and then composited through a blend pass. initShaders creates the GL objects and setSize creates
 * the camera, so both must run before draw; dispose releases them. Draw reads time, finalAlpha,
 * density and bufferIndex, which the setters and property aliases at the end of the class write.
 */
package weather.effect

import android.opengl.GLES20
import android.opengl.GLES30
import kotlin.math.max

class RainScene(
    intensity: Intensity?,
    settings: WeatherInfo?
) : Dimensions() {
    internal val intensity: Intensity
    internal val settings: WeatherInfo

    internal var rainShader: ShaderProgram? = null
    internal var finalShader: ShaderProgram? = null
    internal var particleBatch: RainParticles? = null
    internal var offscreenBuffer: TextureFrameBuffer? = null
    internal var postProcessor: BlendPass? = null
    internal var camera: Frustum? = null

    var textures = arrayOfNulls<Texture2>(3)
    internal var time = 0f
    internal var finalAlpha = 1f
    internal var finalAlphaMirror = 0f
    internal var amount = 1f
    internal var density = 1f
    internal var bufferIndex = 0
    internal var sampleStep = 2
    internal var weatherType: WeatherType? = null
    internal var cloudLayer: ConeEmitter? = null
    internal var needMirror = 1f
    internal var mirror = 0f

    /**
     * Null inputs fall back to MIDDLE intensity and a default WeatherInfo.
     */
    init {
        this.intensity = intensity ?: Intensity.MIDDLE
        this.settings = settings ?: WeatherInfo()
        finalAlpha = 1f
        amount = 1f
        density = 1f
        sampleStep = 2
        // u_needMirror gets 0 for a left wind and 1 for any other side.
        needMirror = if (this.settings.windSide == WeatherInfo.WindSide.LEFTWIND) {
            0f
        } else {
            1f
        }

        // weatherType must be set before setCloudLayer, which dereferences it.
        updateWeatherType()
        setCloudLayer()
    }

    fun initShaders() {
        rainShader = ShaderProgram("rain/rain.vert", "rain/rain.frag", null, GLES30.GL_INTERLEAVED_ATTRIBS)
        // Capacity comes from amount at the time of this call: amount 1 gives 3000 drops and
        // amount 0 gives 900. Call setAmount before initShaders to change it.
        particleBatch = RainParticles(((amount * 0.7 + 0.3) * 3000.0).toInt())
        textures[0] = Texture2("wev4/a", true, false)
        textures[1] = Texture2("wev4/b", true, false)
        textures[2] = Texture2("wev4/c", true, false)
        // Only the first texture gets linear filtering here.
        textures[0]!!.setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
        finalShader = ShaderProgram("base.vert", "rain/final.frag", null, GLES30.GL_INTERLEAVED_ATTRIBS)
        postProcessor = BlendPass(true, true)
    }

    fun setParams(time: Float, finalAlpha: Float, density: Float, bufferIndex: Int) {
        this.time = time
        this.finalAlpha = finalAlpha
        this.density = density
        this.bufferIndex = bufferIndex
    }

    fun setAmount(`val`: Float) {
        amount = `val`
        // Below 0.5 the offscreen buffer is drawn at full resolution, otherwise at half. draw
        // reads sampleStep only when it first creates that buffer.
        sampleStep = if (`val` < 0.5) 1 else 2
    }

    fun setAmountValue(`val`: Float) {
        // Changes the drop amount without touching sampleStep.
        amount = `val`
    }

    internal fun setCloudLayer() {
        // The origin x and most spread values come from the preset; param9 fills the last two
        // arguments.
        cloudLayer = ConeEmitter(
            Vector3(weatherType!!.param1, 1.1f, 0.0f),
            weatherType!!.param2,
            0.2f,
            weatherType!!.param6,
            -0.1f,
            weatherType!!.param5,
            weatherType!!.param7,
            weatherType!!.param3,
            weatherType!!.param4,
            weatherType!!.param9,
            weatherType!!.param9
        )
    }

    internal fun updateWeatherType() {
        // A FOLDED device uses the plain presets and any other fold state uses the FOLDABLE_ ones.
        // Within each group, any intensity other than MIDDLE or HEAVY takes the light-rain
        // presets, and any wind level other than MIDDLE or HEAVY takes the light-wind ones.
        if (settings.foldState == FoldState.FOLDED) {
            if (intensity === Intensity.MIDDLE) {
                when (settings.windSpeedLevel) {
                    WindSpeedLevel.MIDDLE -> weatherType =
                        WeatherType.MIDDLE_RAIN_MIDDLE_WIND
                    WindSpeedLevel.HEAVY -> weatherType =
                        WeatherType.MIDDLE_RAIN_HEAVY_WIND
                    else -> weatherType = WeatherType.MIDDLE_RAIN_LIGHT_WIND
                }
            } else if (intensity !== Intensity.HEAVY) {
                when (settings.windSpeedLevel) {
                    WindSpeedLevel.MIDDLE -> weatherType =
                        WeatherType.LIGHT_RAIN_MIDDLE_WIND
                    WindSpeedLevel.HEAVY -> weatherType =
                        WeatherType.LIGHT_RAIN_HEAVY_WIND
                    else -> weatherType = WeatherType.LIGHT_RAIN_LIGHT_WIND
                }
            } else {
                when (settings.windSpeedLevel) {
                    WindSpeedLevel.MIDDLE -> weatherType =
                        WeatherType.HEAVY_RAIN_MIDDLE_WIND
                    WindSpeedLevel.HEAVY -> weatherType =
                        WeatherType.HEAVY_RAIN_HEAVY_WIND
                    else -> weatherType = WeatherType.HEAVY_RAIN_LIGHT_WIND
                }
            }
        } else {
            if (intensity === Intensity.MIDDLE) {
                when (settings.windSpeedLevel) {
                    WindSpeedLevel.MIDDLE -> weatherType =
                        WeatherType.FOLDABLE_MIDDLE_RAIN_MIDDLE_WIND
                    WindSpeedLevel.HEAVY -> weatherType =
                        WeatherType.FOLDABLE_MIDDLE_RAIN_HEAVY_WIND
                    else -> weatherType = WeatherType.FOLDABLE_MIDDLE_RAIN_LIGHT_WIND
                }
            } else if (intensity !== Intensity.HEAVY) {
                when (settings.windSpeedLevel) {
                    WindSpeedLevel.MIDDLE -> weatherType =
                        WeatherType.FOLDABLE_LIGHT_RAIN_MIDDLE_WIND
                    WindSpeedLevel.HEAVY -> weatherType =
                        WeatherType.FOLDABLE_LIGHT_RAIN_HEAVY_WIND
                    else -> weatherType = WeatherType.FOLDABLE_LIGHT_RAIN_LIGHT_WIND
                }
            } else {
                when (settings.windSpeedLevel) {
                    WindSpeedLevel.MIDDLE -> weatherType =
                        WeatherType.FOLDABLE_HEAVY_RAIN_MIDDLE_WIND
                    WindSpeedLevel.HEAVY -> weatherType =
                        WeatherType.FOLDABLE_HEAVY_RAIN_HEAVY_WIND
                    else -> weatherType = WeatherType.FOLDABLE_HEAVY_RAIN_LIGHT_WIND
                }
            }
        }
    }

    override fun setSize(width: Int, height: Int) {
        super.setSize(width, height)

        // The camera sits at DEFAULT_COLOR (0, 0, 0.8) looking at the origin, clipping at 0.1 and
        // 4 units from it.
        camera =
            Frustum(90f, getWidth(), getHeight())
        camera!!.nearClip = 0.1f
        camera!!.farClip = 4.0f
        camera!!.position.set(DEFAULT_COLOR)
        camera!!.lookAt(0.0f, 0.0f, 0.0f)
        camera!!.rebuild(true)
    }

    fun draw(delta: Float, textureHandler: TextureHandler) {
        // Created lazily at the width and height divided by sampleStep, so 1080x2400 with step 2
        // gives 540x1200. It keeps that size until dispose nulls it.
        if (offscreenBuffer == null) {
            offscreenBuffer = TextureFrameBuffer(
                PixelFormat.RGBA8888,
                getWidth() / sampleStep,
                getHeight() / sampleStep,
                false, false
            )
        }

        // Rebuilds the emitter if it is missing.
        if (cloudLayer == null) {
            setCloudLayer()
        }

        GLES20.glEnable(GLES20.GL_BLEND)
        // Premultiplied-alpha blending for drops that overlap in the offscreen pass. The clear to
        // transparent black leaves only rain in the buffer.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        offscreenBuffer!!.bindAndViewport()
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        rainShader!!.bind()

        rainShader!!.setUniformMatrix4("u_projViewTrans", camera!!.projMatrix)
        rainShader!!.setUniformMatrix4("u_viewTrans", camera!!.viewMatrix)
        rainShader!!.setUniform1f("u_time", time)
        rainShader!!.setUniform1f("u_farClip", camera!!.farClip)
        rainShader!!.setUniform1f("u_focalWidth", 0.3f)
        // The focus distance is the camera's z, which is 0.8 with the default position.
        rainShader!!.setUniform1f("u_focalDistance", camera!!.position.z)
        rainShader!!.setUniform1f("u_finalAlpha", finalAlpha)

        // Each of the three textures is bound to a unit through textureHandler, and that unit is
        // passed to u_tex[i].
        for (i in textures.indices) {
            rainShader!!.setUniform1i("u_tex[" + i + "]", textureHandler.handleFor(textures[i]))
        }

        // Drops emitted this frame scale with the preset's param8, density and amount, with a
        // minimum of one: a product of 0.4 truncates to 0 and is raised to 1.
        val total = max(
            (weatherType!!.param8 * density * amount).toInt(),
            1
        )
        cloudLayer!!.emit(particleBatch!!, time, total)
        particleBatch!!.draw(rainShader!!)
        rainShader!!.unbind()

        // bufferIndex, which setViewportY and the aliases also set, is passed as the second
        // viewport coordinate for compositing.
        offscreenBuffer!!.bindDefaultViewport(0, bufferIndex, getWidth(), getHeight())
        finalShader!!.bind()
        GLES20.glEnable(GLES20.GL_BLEND)
        // The composite uses ordinary alpha blending of the offscreen texture over what is already
        // in the target.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        finalShader!!.setUniform1i(
            "u_tex0",
            textureHandler.handleFor(offscreenBuffer!!.getFirstAttachment())
        )

        finalShader!!.setUniform1f("u_needMirror", needMirror)
        postProcessor!!.draw(finalShader!!)
        finalShader!!.unbind()

        // Restores a full-size viewport after the reduced offscreen one.
        GLES20.glViewport(0, 0, getWidth(), getHeight())
    }

    /**
     * Only the offscreen buffer is nulled, so draw recreates it. The other fields still point at
     * disposed objects until initShaders runs again.
     */
    override fun dispose() {
        Disposables.dispose(rainShader)
        finalShader?.dispose()
        offscreenBuffer?.dispose()
        offscreenBuffer = null
        postProcessor?.dispose()
        particleBatch?.dispose()
        for (texture in textures) {
            texture?.dispose()
        }
    }

    companion object {
        /**
         * Used as the camera position in setSize.
         */
        val DEFAULT_COLOR = Vector3(0.0f, 0.0f, 0.8f)
    }

    /** The draw parameters under the names the scenes use. */
    var numDrops: Float
        get() = amount
        set(value) = setAmount(value)

    /**
     * speedFactor and speed both alias density, the multiplier on drops emitted per frame.
     */
    var speedFactor: Float
        get() = density
        set(value) { density = value }

    /**
     * The JvmName stops this setter from clashing on the JVM with the setSpeed function below.
     */
    @set:JvmName("setSpeedValue")
    var speed: Float
        get() = density
        set(value) { density = value }

    /**
     * bufferED and particleCount both alias bufferIndex, the viewport coordinate used when
     * compositing.
     */
    var bufferED: Int
        get() = bufferIndex
        set(value) { bufferIndex = value }

    var particleCount: Int
        get() = bufferIndex
        set(value) { bufferIndex = value }

    /**
     * Renamed to avoid the same kind of clash, here with setAlpha.
     */
    @set:JvmName("setAlphaValue")
    var alpha: Float
        get() = finalAlpha
        set(value) { finalAlpha = value }

    /**
     * Plain setters for callers that do not use the properties; they write the same fields.
     */
    fun setTime(value: Float) {
        time = value
    }

    fun setAlpha(value: Float) {
        finalAlpha = value
    }

    fun setSpeed(value: Float) {
        density = value
    }

    fun setViewportY(value: Int) {
        bufferIndex = value
    }
}
