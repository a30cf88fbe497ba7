/*
 * Base thunder scene that draws a sun effect and a shooting star effect into a shared grid layer
 * each frame, with a self-reposting task that restarts the shooting star every 5 seconds. The
 * layer is updated before the frame's draws and cleared after them. Pausing removes the task,
 * resuming posts it again, and dispose removes it and releases both effects.
 */
package weather.effect

open class ThunderSkyScene(
    host: WeatherHost,
    width: Int,
    height: Int,
    info: WeatherInfo?,
) : AbstractRenderer(host, width, height) {

    /**
     * A null info falls back to a default WeatherInfo, so later reads never need a null check.
     */
    val additionInfo: WeatherInfo = info ?: WeatherInfo()

    lateinit var starsType: StarsType
    val flashTask: Runnable = FlashTask()

    var getSkyTexture: EffectLayer? = null
    var lightning: SunEffect? = null
    var flashEffect: ShootingStarEffect? = null

    init {
        // Must run before the sun effect is built, because the sun's position is read from
        // starsType.
        updateStarsType()
        getSkyTexture = GridMesh(0, 6, 7, 10)

        lightning = SunEffect(starsType.sunX, starsType.sunY, deviceDpi / 640f).also {
            it.initResources()
            it.setSize(viewWidth, viewHeight)
        }

        flashEffect = ShootingStarEffect().also {
            it.initShader()
            it.setSize(viewWidth, viewHeight)
        }

        surfaceView?.postDelayed(flashTask, 5000L)
        isContinuousRendering = true
    }

    override fun getParticleLimit(): Int =
        if (lowQuality) 30 else 60

    override fun onPauseRender() {
        surfaceView?.removeCallbacks(flashTask)
    }

    override fun onResumeRender() {
        surfaceView?.postDelayed(flashTask, 5000L)
    }

    fun updateStarsType() {
        // FOLDED selects NORMAL_STARS; every other fold state selects FOLDABLE_STARS.
        starsType = if (additionInfo.foldState == FoldState.FOLDED) {
            StarsType.NORMAL_STARS
        } else {
            StarsType.FOLDABLE_STARS
        }
    }

    override fun setSpeedAbstract(speed: Float) {
        getSkyTexture!!.update()

        lightning!!.apply {
            viewportHeight = particleCount
            alpha = this@ThunderSkyScene.alpha
            render(speed, getSkyTexture!!)
        }

        flashEffect!!.apply {
            finalAlpha = this@ThunderSkyScene.alpha
            draw(elapsedTime, getSkyTexture!!)
        }

        getSkyTexture!!.clear()
    }

    override fun dispose() {
        Disposables.dispose(flashEffect)
        lightning?.dispose()
        isContinuousRendering = false
        surfaceView?.removeCallbacks(flashTask)
    }

    // Re-triggers the shooting star effect every 5 seconds.
    inner class FlashTask : Runnable {
        override fun run() {
            val effect = flashEffect!!
            effect.restart = true
            effect.active = true
            surfaceView?.postDelayed(this, 5000L)
        }
    }
}
