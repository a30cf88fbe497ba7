/*
 * Draws a lighter thunder scene: each frame it refreshes one grid layer, draws a flashing thunder
 * sprite into it, then draws rain into it, and clears it at the end. Rain is dimmed to 0.7 in
 * night states, and the particle limit is fixed at 60 whatever the quality setting.
 */
package weather.effect

class LiteThunderSkyScene(
    surfaceView: WeatherHost,
    width: Int,
    height: Int,
    state: Int,
    additionInfo: WeatherInfo
) : AbstractRenderer(surfaceView, width, height) {

    private val starField = GridMesh(0, 6, 10, 10)
    private val sprite = ThunderSprite(additionInfo).apply {
        init()
        setSize(width, height)
    }
    private val renderer = RainScene(Interpolator2.MIDDLE, additionInfo).apply {
        initShaders()
        numDrops = particleScale
        setSize(width, height)
    }

    private var alpha5 = 0f

    init {
        setAlphaForState(state)
        isContinuousRendering = true
    }

    override fun setSpeedAbstract(speed: Float) {
        starField.update()

        sprite.apply {
            // The sprite's flash strength follows the scene alpha directly, without the day/night
            // factor that the rain gets.
            strength = this@LiteThunderSkyScene.alpha
            draw(speed, starField)
        }

        renderer.apply {
            time = elapsedTime
            finalAlpha = alpha * alpha5
            speedFactor = this@LiteThunderSkyScene.speed
            bufferED = particleCount
            draw(speed, starField)
        }

        // Cleared only after both the sprite and the rain have drawn into it.
        starField.clear()
    }

    override fun getParticleLimit(): Int = 60

    override fun dispose() {
        Disposables.dispose(sprite)
        renderer?.dispose()
        isContinuousRendering = false
    }

    override fun setAlphaForState(state: Int) {
        alpha5 = if (DayCycle.isDayState(state)) 1f else 0.7f
    }
}
