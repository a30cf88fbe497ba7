/*
 * Adds a rain layer on top of the thunder sky scene and draws it into the same effect layer after
 * the base effects, dimming the rain to 0.7 in night states.
 */
package weather.effect

class FoldThunderSkyScene(
    host: WeatherHost,
    width: Int,
    height: Int,
    info: WeatherInfo?,
    state: Int,
    rainInfo: WeatherInfo?,
    interpolator: Interpolator2?
) : ThunderSkyScene(host, width, height, info) {

    /**
     * Runs after the superclass constructor, so the base scene's particle scale and view size are
     * already available here.
     */
    var spriteRenderer: RainScene? = RainScene(interpolator, rainInfo).apply {
        numDrops = particleScale
        initShaders()
        setSize(viewWidth, viewHeight)
    }

    var alpha4 = 0f

    /**
     * Runs after alpha4's initializer, so the state-based value is not overwritten by 0.
     */
    init {
        setAlphaForState(state)
    }

    override fun setSpeedAbstract(speed: Float) {
        super.setSpeedAbstract(speed)
        spriteRenderer!!.apply {
            time = elapsedTime
            // In a night state with scene alpha 0.5, rain draws at 0.5 × 0.7 = 0.35.
            finalAlpha = alpha * alpha4
            speedFactor = this@FoldThunderSkyScene.speed
            bufferED = particleCount
            draw(speed, getSkyTexture!!)
        }
    }

    override fun dispose() {
        super.dispose()
        Disposables.dispose(spriteRenderer)
    }

    override fun setAlphaForState(state: Int) {
        alpha4 = if (DayCycle.isDayState(state)) 1f else 0.7f
    }
}
