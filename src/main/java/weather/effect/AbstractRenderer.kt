/*
 * Holds the shared state of a weather scene renderer: a clamped view size and aspect ratio, speed,
 * intensity, scale, the fade-out alpha, and a queue of tasks that any thread can post and that run
 * inside updateFrame. updateFrame advances elapsedTime and derives nearEnd and alpha from the fade
 * window. Once the fade ends it releases the renderer through finishListener. Otherwise it drains
 * the queued tasks and then calls setSpeedAbstract, which by default forwards to render.
 * Subclasses draw in setSpeedAbstract or render, and override the no-op hooks for touch, time of
 * day, level and type changes.
 */
package weather.effect

import android.opengl.GLES20
import android.os.Looper
import kotlin.math.max
import kotlin.math.min

abstract class AbstractRenderer(
    @JvmField val surfaceView: WeatherHost,
    width: Int,
    height: Int
) : LongTouchListener, Disposable {

    @JvmField
    var finishListener: FinishListener? = null
    @JvmField
    var speed = 1f
    @JvmField
    var alpha = 1f
    @JvmField
    var intensity = 1f
    @JvmField
    var scaleFactor = 1f
    @JvmField
    val pendingTasks = ArrayList<Runnable>()
    @JvmField
    val runningTasks = ArrayList<Runnable>()
    @JvmField
    var particleCount = 0
    @JvmField
    var nearEnd = false

    @JvmField
    var lowQuality: Boolean
    @JvmField
    var fadeLength = 0f
    @JvmField
    var viewWidth = 0
    @JvmField
    var viewHeight = 0
    @JvmField
    var aspectRatio = 0f
    @JvmField
    var elapsedTime = 0f

    @JvmField
    var deviceDpi = 0
    @JvmField
    var particleScale = 0f

    init {
        // Sizes are clamped to 1..5000 so the aspect ratio never divides by zero; setViewSize
        // repeats the same clamping.
        viewWidth = MathUtils.clampInt(width, 1, 5000)
        viewHeight = MathUtils.clampInt(height, 1, 5000)
        aspectRatio = viewWidth.toFloat() / viewHeight
        deviceDpi = surfaceView.getDeviceDpi()
        particleScale = surfaceView.getParticleScale()
        // A particle scale under 0.5 marks low quality, which shortens the fade window from 600 to
        // 30 time units.
        lowQuality = particleScale < 0.5f
        fadeLength = if (lowQuality) 30f else 600f
    }

    /**
     * Per-frame draw hook, called at the end of updateFrame with the frame delta; by default it
     * forwards to render.
     */
    open fun setSpeedAbstract(value: Float) = render(value)

    /**
     * Defaults to getTargetFps, which is 60 unless a subclass overrides it.
     */
    open fun getParticleLimit(): Int = getTargetFps()

    fun interface FinishListener {
        fun releaseRenderer()
    }

    fun setFinalScale(f: Float) {
        scaleFactor = f
    }

    fun setFinishListener(listener: FinishListener?) {
        finishListener = listener
    }

    /**
     * Same as setFinishListener; both write the one field that updateFrame reads.
     */
    fun setOnFinishListener(listener: FinishListener?) {
        finishListener = listener
    }

    /**
     * Like setViewWidth, this neither clamps nor recomputes aspectRatio, unlike setViewSize.
     */
    fun setViewHeight(value: Int) {
        viewHeight = value
    }

    fun setParticleCount(value: Int) {
        particleCount = value
    }

    fun setViewWidth(value: Int) {
        viewWidth = value
    }

    fun setSpeed(value: Float) {
        speed = value
    }

    fun setAlpha(value: Float) {
        alpha = value
    }

    fun setFadeLength(value: Float) {
        fadeLength = value
    }

    fun setAspectRatio(value: Float) {
        aspectRatio = value
    }

    open fun setIntensity(value: Float) {
        // Clamped to 0..1; it multiplies alpha in updateFrame.
        intensity = min(max(value, 0f), 1f)
    }

    open fun setScaleFactor(value: Float) {
        val clamped = value.coerceAtLeast(0f)
        // Clamped to 0..1, whereas setFinalScale stores its value as given.
        scaleFactor = if (clamped > 1f) 1f else clamped
    }

    fun setNearEnd(value: Boolean) {
        nearEnd = value
    }

    fun setElapsedTime(value: Float) {
        elapsedTime = value
    }

    fun postTask(runnable: Runnable) {
        // Locks the same list that runPendingTasks drains, so tasks may be posted from any thread.
        synchronized(pendingTasks) {
            pendingTasks.add(runnable)
        }
    }

    fun setContinuousRendering(continuous: Boolean) {
        surfaceView.onContinuousRenderingChange(continuous)
    }

    open fun onViewSizeChanged(value: Int) {}

    open fun setViewSize(width: Int, height: Int) {
        viewWidth = MathUtils.clampInt(width, 1, 5000)
        viewHeight = MathUtils.clampInt(height, 1, 5000)
        aspectRatio = viewWidth.toFloat() / viewHeight
    }

    open fun updateFrame(frameDelta: Float) {
        // Time advances scaled by speed, so speed 2 ages the scene twice as fast.
        elapsedTime += speed * frameDelta
        // nearEnd turns true half a unit before the fade starts, and from then on isRunning and
        // isAnimated report false.
        nearEnd = elapsedTime > fadeLength - 0.5f
        // Fades out over 1.5 time units once fadeLength is passed
        var remaining = (1.5f - (elapsedTime - fadeLength)) / 1.5f
        // remaining is above 1 before fadeLength and falls to 0 at fadeLength + 1.5; with
        // fadeLength 600 and elapsedTime 600.75 it is 0.5. The negated test also catches NaN. With
        // a listener set, the renderer is released and the frame is skipped; without one, alpha
        // clamps to 0 and drawing continues.
        if (!(remaining >= 0f)) {
            finishListener?.let {
                it.releaseRenderer()
                return
            }
        }
        // For example, intensity 0.8, scaleFactor 1 and remaining 0.5 give alpha 0.4; before the
        // fade, remaining is capped at 1.
        alpha = intensity * scaleFactor * if (remaining > 1f) 1f else remaining.coerceAtLeast(0f)
        // Queued tasks run before the draw hook, so their changes show in this frame.
        runPendingTasks()
        setSpeedAbstract(frameDelta)
    }

    open fun shouldRender(): Boolean = true

    fun resetElapsedTime() {
        elapsedTime = 0f
    }

    open fun onPauseRender() {}

    open fun onResumeRender() {}

    fun runPendingTasks() {
        // Unlocked quick exit; a task posted meanwhile stays queued for the next call.
        if (pendingTasks.size == 0) {
            return
        }
        synchronized(pendingTasks) {
            // Copying into runningTasks under the lock and running the tasks outside it lets a
            // task call postTask without blocking; such tasks run on the next call.
            runningTasks.clear()
            runningTasks.addAll(pendingTasks)
            pendingTasks.clear()
        }
        val size = runningTasks.size
        var i = 0
        while (i < size) {
            runningTasks[i].run()
            i++
        }
    }

    fun clearScreen() {
        GLES20.glClear(16384)
    }

    /**
     * True only when called on the thread of the Android main looper.
     */
    fun isOnMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()

    fun setSpeedFloat(value: Float) {
        speed = value
    }

    fun getFinishListener(): FinishListener? = finishListener

    fun getSpeedAlias(): Float = speed

    fun getSpeed(): Float = speed

    fun getAlphaAlias(): Float = alpha

    fun getAlpha(): Float = alpha

    fun getFadeLength(): Float = fadeLength

    /**
     * Returns the live queue itself, so code that changes it should hold its lock as postTask
     * does.
     */
    fun getPendingTasks(): ArrayList<Runnable> = pendingTasks

    fun getRunningTasks(): ArrayList<Runnable> = runningTasks

    fun getScaleFactor(): Float = scaleFactor

    fun getParticleCountAlias(): Int = particleCount

    fun getParticleCount(): Int = particleCount

    fun getViewWidthAlias(): Int = viewWidth

    fun getViewWidth(): Int = viewWidth

    fun getViewHeightAlias(): Int = viewHeight

    fun getViewHeight(): Int = viewHeight

    fun getAspectRatioAlias(): Float = aspectRatio

    fun getAspectRatio(): Float = aspectRatio

    fun getElapsedTimeAlias(): Float = elapsedTime

    fun getElapsedTime(): Float = elapsedTime

    open fun isNearEnd(): Boolean = nearEnd

    fun isNearEndAlias(): Boolean = nearEnd

    fun setParticleCountAlias(value: Int) {
        particleCount = value
    }

    override fun onLongTouchDown() {}

    override fun onLongTouchMove(x: Float, y: Float, dx: Float, dy: Float) {}

    override fun onLongTouchUp() {}

    /** Draws one frame; scenes override this or setSpeedAbstract. */
    open fun render(deltaTime: Float) {}

    open fun getTargetFps(): Int = 60

    open val isRunning: Boolean get() = !nearEnd

    open val isAnimated: Boolean get() = !nearEnd

    @JvmField
    var renderRequested = true

    /** Hooks that take the scene's day-cycle code (or level); each scene overrides the one it uses. */
    open fun setTimeOfDay(timeOfDay: Int) {}

    open fun updateColors(timeOfDay: Int) {}

    open fun setLevel(level: Int) {}

    open fun setAlphaForState(state: Int) {}

    open fun setIntensity(clod: Int) {}

    open fun setIntensityFromFlag(i: Int) {}

    open fun onTypeChanged(weatherType: Int) {}

    fun dispose(disposable: Disposable?) = Disposables.dispose(disposable)

    /** Whether the host keeps drawing frames for this scene. */
    @set:JvmName("setContinuousRenderingFlag")
    var isContinuousRendering: Boolean = false
        set(value) {
            field = value
            // Stores the flag, then forwards it to the host through setContinuousRendering.
            setContinuousRendering(value)
        }

    /**
     * Alias of isContinuousRendering, so setting it also notifies the host.
     */
    @get:JvmName("getContinuousRenderingFlag")
    @set:JvmName("setContinuousRenderingValue")
    var continuousRendering: Boolean
        get() = isContinuousRendering
        set(value) { isContinuousRendering = value }

    /** The vertical viewport offset (the scenes keep it in particleCount) under its other names. */
    val viewportY: Int get() = particleCount
    val surfaceWidth: Int get() = viewWidth
    val surfaceHeight: Int get() = viewHeight
    val currentAlpha: Float get() = alpha
    val effectSpeed: Float get() = speed
    val isLowQuality: Boolean get() = lowQuality
    val lowPowerMode: Boolean get() = lowQuality

    /** What the scenes hand their layers: speed, viewport offset and particle scale. */
    val density: Float get() = speed
    val bufferIndex: Int get() = particleCount
    val amount: Float get() = particleScale

    fun isDaytime(code: Int) = DayCycle.isDaytime(code)
}
