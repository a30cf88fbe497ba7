/*
 * Draws an overcast background with a snow layer on top, using the CloudyRenderer base for the
 * textures and frame timing. For each frame, setSpeedAbstract draws the background and then copies
 * the base's time, alpha, density and buffer index into the SnowRenderer before drawing it. The
 * snow opacity is the base alpha times a day or night factor that setLevel chooses.
 */
package weather.effect

internal class CloudyBackground(surfaceView: WeatherHost, surfaceWidth: Int, surfaceHeight: Int, useAlpha: Boolean, useDepth: Boolean, initialData: WeatherInfo, level: Int, particlesInfo: WeatherInfo, shader: EffectShader) :
    CloudyRenderer(surfaceView,surfaceWidth,surfaceHeight,useAlpha,useDepth,initialData) {

    /**
     * Snow
     */
    private val particles3: SnowRenderer = SnowRenderer(shader, particlesInfo)

    /**
     * Day or night factor for the snow opacity, set by setLevel. It is 1.0 by day and 0.7
     * otherwise.
     */
    private var alpha3 = 0.0f

    override fun getTextureName(): String {
        return "bg/img_overcast.jpg"
    }

    override fun getTextureNameSecondary(): String {
        return "bg/img_cloudy_noon_night.jpg"
    }

    override fun setSpeedAbstract(incrementSpeed: Float) {
        setScale(incrementSpeed)
        drawFrame(incrementSpeed)
        particles3.time = time
        // Example: a base alpha of 0.5 at night gives a snow alpha of 0.5 * 0.7 = 0.35.
        particles3.alpha = alpha * alpha3
        particles3.speed = density
        particles3.viewportY = bufferIndex
        // Throws if the base has no texture manager at this point.
        particles3.drawFrame(incrementSpeed, this.textureManager!!)
    }

    override fun dispose() {
        super.dispose()
        Disposables.dispose(particles3)
    }

    /**
     * This block must stay below the particles3 declaration, because Kotlin runs property
     * initializers and init blocks in source order. Resources are created before the size is set.
     */
    init {
        particles3.initResources()
        particles3.setPointSizeAndScale(amount)
        particles3.setSize(viewWidth, viewHeight)
        setLevel(level)
    }

    override fun setLevel(level: Int) {
        this.alpha3 = if (DayCycle.isDay(level)) 1.0f else 0.7f
    }
}
