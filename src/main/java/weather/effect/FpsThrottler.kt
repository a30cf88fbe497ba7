/*
 * Paces a GLSurfaceView with Choreographer vsync callbacks. After resume, doFrame reposts itself
 * every vsync and calls requestRender only once a frame interval has passed and either animation
 * is on or requestFrame left a pending request. The interval is one second divided by targetFps
 * while animating, and 1/60 s otherwise. resume and pause must run on the main thread and throw
 * WeatherException elsewhere. The flags other threads may set are atomics, and the interval is
 * volatile.
 */
package weather.effect

import android.opengl.GLSurfaceView
import android.os.Looper
import android.view.Choreographer
import java.util.concurrent.atomic.AtomicBoolean

class FpsThrottler : Choreographer.FrameCallback {
    private var glView: GLSurfaceView? = null

    @Volatile
    private var frameIntervalNanos: Long = 1000000000L / MAX_FRAME_RATE
    private var targetFps = 60
    private val animating = AtomicBoolean(true)
    private val skipFrame = AtomicBoolean(false)
    private var paused: Boolean = false
    private val renderRequested = AtomicBoolean(false)
    /**
     * -1 marks the first callback after resume, which renders at once and starts the timing.
     */
    private var lastFrameNanos: Long = -1

    private fun updateFrameInterval() {
        // For example, animating at targetFps 30 gives 33,333,333 ns.
        frameIntervalNanos = 1000000000L / (if (animating.get()) targetFps else MAX_FRAME_RATE)
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (lastFrameNanos == -1L) {
            lastFrameNanos = frameTimeNanos
            requestRender()
        } else {
            // Render at most once per frame interval
            if (!skipFrame.getAndSet(false)) {
                if (frameTimeNanos - lastFrameNanos >= frameIntervalNanos) {
                    if (animating.get() || renderRequested.get()) {
                        requestRender()
                        renderRequested.compareAndSet(true, false)
                    }
                    // Advancing by exactly one interval keeps a steady cadence. If still a full
                    // interval behind, it resyncs to now instead of rendering a burst. With a 33.3
                    // ms interval, last 0 and a frame at 70 ms, last becomes 33.3, still 36.7
                    // behind, so it snaps to 70.
                    lastFrameNanos += frameIntervalNanos
                    if (frameTimeNanos - lastFrameNanos >= frameIntervalNanos) {
                        lastFrameNanos = frameTimeNanos
                    }
                }
            }

        }

        // Reposted on every vsync, including skipped frames. Only pause or resume removes the
        // callback.
        Choreographer.getInstance().postFrameCallback(this)
    }

    fun isUiThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    private fun requestRender() {
        glView?.requestRender()
    }

    fun resume(view: GLSurfaceView?) {
        if (!isUiThread()) {
            throw WeatherException("FPSThrottler.resume(). Must run in UIThread.")
        }
        glView = view
        view?.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        renderRequested.set(false)
        skipFrame.set(false)
        updateFrameInterval()
        // Removing before posting keeps one registration when resume is called twice.
        Choreographer.getInstance().removeFrameCallback(this)
        lastFrameNanos = -1
        Choreographer.getInstance().postFrameCallback(this)
    }

    fun pause() {
        pauseInternal()
    }

    private fun pauseInternal() {
        if (!isUiThread()) {
            throw WeatherException("FPSThrottler.pause(). Must run in UIThread.")
        }
        // Switches to on-demand mode and asks for one last render before dropping the view
        // reference.
        glView?.let {
            it.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
            it.requestRender()
            glView = null
        }

        Choreographer.getInstance().removeFrameCallback(this)
        this.requestRender()
    }

    fun setAnimating(animating: Boolean) {
        this.animating.set(animating)
        updateFrameInterval()
    }

    fun requestFrame(canRender: Boolean) {
        // A pending request is recorded only when not animating. While animating, every interval
        // renders anyway.
        if (!animating.get()) {
            renderRequested.set(true)
        }
        if (canRender) {
            requestRender()
        }
    }

    fun setTargetFps(fps: Int) {
        // The paused flag halves the rate, so 60 becomes 30. The result is clamped to 1–60 before
        // use.
        val actualFps = if (paused) fps / 2 else fps
        if (this.targetFps != actualFps) {
            this.targetFps = MathUtils.clampInt(actualFps, 1, MAX_FRAME_RATE)
            updateFrameInterval()
        }
        // Any rate change cancels a pending skip.
        skipFrame.set(false)
    }

    fun requestSkipFrame() {
        // Consumed by getAndSet in doFrame, so it suppresses the render check for one vsync only.
        skipFrame.set(true)
    }

    companion object {
        private const val MAX_FRAME_RATE = 60
    }
}
