/*
 * Draws an overcast background with a rain layer on top, using the CloudyRenderer base for the
 * textures and frame timing. For each frame, setSpeedAbstract draws the background and then passes
 * the base's time, alpha, density and buffer index to the RainScene before drawing it. The rain
 * opacity is the base alpha times a day or night factor that setLevel chooses.
 */
package weather.effect

internal class OvercastBackground(surfaceView: WeatherHost, surfaceWidth: Int, surfaceHeight: Int, useAlpha: Boolean, useDepth: Boolean, initialData: WeatherInfo, level: Int, particlesInfo: WeatherInfo, renderer: Interpolator2) : CloudyRenderer(surfaceView, surfaceWidth, surfaceHeight, useAlpha, useDepth, initialData) {
    /**
     * Regen
     */
    private val particles2: RainScene = RainScene(renderer, particlesInfo)
    /**
     * Day or night factor for the rain opacity: 1.0 by day and 0.7 otherwise.
     */
    private var alpha2 = 0.0f

    override fun getTextureName(): String {
        return "bg/img_overcast.jpg"
    }

    override fun getTextureNameSecondary(): String {
        return "bg/img_cloudy_noon_night.jpg"
    }

    override fun setSpeedAbstract(incrementSpeed: Float) {
        setScale(incrementSpeed)
        drawFrame(incrementSpeed)
        particles2.setTime(time)
        particles2.setAlpha(alpha * alpha2)
        particles2.setSpeed(density)
        particles2.setViewportY(bufferIndex)
        // Throws if the base has no texture manager at this point.
        particles2.draw(incrementSpeed, textureManager!!)
    }

    override fun dispose() {
        super.dispose()
        Disposables.dispose(particles2)
    }

    /**
     * This block runs after particles2 is constructed, because it sits below that declaration. The
     * amount is set before the shaders are built, and the size is set afterwards.
     */
    init {
        particles2.setAmount(amount)
        particles2.initShaders()
        particles2.setSize(viewWidth, viewHeight)
        setLevel(level)
    }

    override fun setLevel(level: Int) {
        this.alpha2 = if (DayCycle.isDay(level)) 1.0f else 0.7f
    }
}
