/*
 * A GLSurfaceView that is its own renderer and the WeatherHost of a StateMachine, which is
 * refreshed once per frame. A new weather is queued into the shared update params on the GL
 * thread. A fade starts with startPeriodChangeAnim and is advanced in onDrawFrame from frame
 * timing. Each frame cross-fades the background by updateAlpha, draws the source scene at 1 -
 * alpha and, while useDstEffect is set, the destination scene at alpha. The host getters and
 * setters are how the state machine reads and changes the source, destination and fade fields.
 */
package com.weather.effect.core

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import weather.effect.AssetLoader2
import weather.effect.BackgroundEffect
import weather.effect.DayCycle
import weather.effect.DefaultBatch
import weather.effect.StateMachine
import weather.effect.WeatherHost
import weather.effect.WeatherInfo
import weather.effect.WeatherRenderer
import weather.effect.WeatherUpdateParams
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The GL surface behind a city page. It draws the background of the current (source) weather and
 * its scene; a change fades the destination's background and scene in over [CHANGE_SECONDS],
 * driven by the [StateMachine], after which the destination becomes the source.
 */
open class WeatherSurfaceViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val darkMode: Boolean = false
) : GLSurfaceView(context, attrs), WeatherHost, GLSurfaceView.Renderer {

    /**
     * Condition codes, matching WeatherType ids; they stay 0 until the host setters change them.
     */
    private var srcWeatherType = 0
    private var dstWeatherType = 0
    private var srcAdditionInfo = WeatherInfo()
    private var dstAdditionInfo = WeatherInfo()
    /**
     * Returned by getWeatherUpdateParams. doWeatherUpdateAnim writes the requested destination
     * here, and pending stays true from startPeriodChangeAnim until the fade reaches 1.
     */
    private val updateParams = WeatherUpdateParams()
    private var useDstEffect = false
    /**
     * Fade progress from 0, all source, to 1, all destination; onDrawFrame advances it only while
     * changing is true.
     */
    private var updateAlpha = 1f
    private var changing = false
    /**
     * Slot 0 draws the source and slot 1 the destination; swapEffectHelperIndex exchanges them, so
     * the renderer that drew the destination is next drawn as the source.
     */
    private var renderers = arrayOf(WeatherRenderer(), WeatherRenderer())
    /**
     * Built in onSurfaceChanged once the size is known; while it is null, frames skip the
     * background.
     */
    private var background: BackgroundEffect? = null
    private val stateMachine = StateMachine(this)
    /**
     * 0 means no previous frame, so the next delta is FRAME_SECONDS.
     */
    private var lastFrameNanos = 0L
    private var width = 0
    private var height = 0

    /**
     * Assets are loaded before the renderer starts, and the client version must be set before
     * setRenderer.
     */
    init {
        AssetLoader2.INSTANCE.initAssets(context)
        setEGLContextClientVersion(3)
        setRenderer(this)
        renderMode = RENDERMODE_CONTINUOUSLY
    }

    /** Shows weather [type] (a condition code) with [info]; the change animates from the current one. */
    fun doWeatherUpdateAnim(type: Int, info: WeatherInfo, delayMillis: Int) {
        // Taken at call time, so a delayed change uses the info given now.
        val request = info.clone()
        val change = Runnable {
            // Written on the GL thread, the same thread that reads updateParams in onDrawFrame.
            queueEvent {
                updateParams.dstWeatherType = type
                updateParams.dstAdditionInfo = request
                updateParams.dstIndex = type
            }
            // Gets a frame drawn even when the render mode is RENDERMODE_WHEN_DIRTY.
            requestRender()
        }
        // A delay of 0 or less applies the change at once.
        if (delayMillis > 0) postDelayed(change, delayMillis.toLong()) else change.run()
    }

    fun onDestroy() {
        // Run on the GL thread, where the renderers' and background's GL objects live.
        queueEvent {
            renderers.forEach { it.reset() }
            background?.dispose()
            background = null
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        // A new surface may bring a new GL context, so the old background is dropped without
        // dispose; onSurfaceChanged, which follows, builds a new one.
        background = null
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        this.width = width
        this.height = height
        GLES20.glViewport(0, 0, width, height)
        // markDirty makes each renderer rebuild for the new size.
        renderers.forEach { it.setSize(width, height); it.markDirty() }
        background?.dispose()
        background = BackgroundEffect(this, width, height).also { it.setViewSize(width, height) }
    }

    override fun onDrawFrame(gl: GL10?) {
        val now = System.nanoTime()
        // A 250 ms stall gives 0.1 s, not 0.25 s, so a pause cannot jump the fade forward.
        val delta = if (lastFrameNanos == 0L) FRAME_SECONDS else ((now - lastFrameNanos) / 1e9f).coerceAtMost(0.1f)
        lastFrameNanos = now
        if (changing) {
            // With CHANGE_SECONDS at 1, a 60 fps frame adds about 0.0167, so a fade takes about 60
            // frames; alpha is capped at 1.
            updateAlpha = (updateAlpha + delta / CHANGE_SECONDS).coerceAtMost(1f)
            if (updateAlpha >= 1f) {
                changing = false
                updateParams.pending = false
            }
        }
        // Refreshed after alpha has moved, so the state machine sees this frame's progress before
        // drawing.
        stateMachine.refresh()
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val dstCode = dayCode(dstAdditionInfo)
        background?.let {
            it.setSource(srcWeatherType, dayCode(srcAdditionInfo), srcAdditionInfo.timeInfo)
            it.setDestination(dstWeatherType, dstCode, dstAdditionInfo.timeInfo)
            // A factor of 0 shows only the source background.
            it.setScaleFactor(if (useDstEffect) updateAlpha else 0f)
            it.updateFrame(delta)
        }
        // A null renderer draws nothing for that slot. At alpha 0.25 the source runs at 0.75 and
        // the destination at 0.25.
        renderers[0].updateRenderer(this, srcAdditionInfo, srcWeatherType, dayCode(srcAdditionInfo))?.let {
            it.setIntensity(if (useDstEffect) 1f - updateAlpha else 1f)
            it.updateFrame(delta)
        }
        if (useDstEffect) {
            renderers[1].updateRenderer(this, dstAdditionInfo, dstWeatherType, dstCode)?.let {
                it.setIntensity(updateAlpha)
                it.updateFrame(delta)
            }
        }
    }

    /**
     * The day-cycle code for the info's time, resolved against darkMode.
     */
    private fun dayCode(info: WeatherInfo) = DayCycle.resolve(DayCycle.fromTime(info.timeInfo), darkMode)

    override fun getDarkMode() = darkMode

    override fun getDeviceDpi() = resources.displayMetrics.densityDpi

    override fun getDstAdditionInfo() = dstAdditionInfo

    override fun setDstAdditionInfo(info: WeatherInfo) {
        dstAdditionInfo = info
    }

    override fun getSrcAdditionInfo() = srcAdditionInfo

    override fun setSrcAdditionInfo(info: WeatherInfo) {
        srcAdditionInfo = info
    }

    override fun getDstWeatherType() = dstWeatherType

    override fun setDstWeatherType(type: Int) {
        dstWeatherType = type
    }

    override fun getSrcWeatherType() = srcWeatherType

    override fun setSrcWeatherType(type: Int) {
        srcWeatherType = type
    }

    override fun getParticleScale() = 1f

    /** This surface runs no spring animations, so sunny scenes take the plain cloudy renderer. */
    override fun getSpringSystem(): DefaultBatch? = null

    override fun getWeatherUpdateParams() = updateParams

    override fun isInSecondPage() = false

    override fun onContinuousRenderingChange(isContinuousRendering: Boolean) = setContinuousRendering(isContinuousRendering)

    override fun setContinuousRendering(isContinuousRendering: Boolean) {
        renderMode = if (isContinuousRendering) RENDERMODE_CONTINUOUSLY else RENDERMODE_WHEN_DIRTY
    }

    override fun preRequestRender(request: Boolean) {
        if (request) requestRender()
    }

    override fun resetTime() {
        // The next frame uses FRAME_SECONDS instead of the gap since the last frame.
        lastFrameNanos = 0L
    }

    override fun getWeatherUpdateAlpha() = updateAlpha

    override fun getUseDstEffect() = useDstEffect

    override fun isContinuousRendering() = renderMode == RENDERMODE_CONTINUOUSLY

    override fun setUseDstEffect(useDstEffect: Boolean) {
        this.useDstEffect = useDstEffect
    }

    override fun setWeatherUpdateAlpha(alpha: Float) {
        updateAlpha = alpha
    }

    /** Starts the fade to the destination; the update state holds while it runs. */
    override fun startPeriodChangeAnim() {
        // Starting from 0 restarts a fade already under way.
        updateAlpha = 0f
        changing = true
        updateParams.pending = true
    }

    override fun swapEffectHelperIndex() {
        renderers = arrayOf(renderers[1], renderers[0])
    }

    private companion object {
        const val FRAME_SECONDS = 1f / 60f
        const val CHANGE_SECONDS = 1f
    }
}
