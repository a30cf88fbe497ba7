/*
 * Draws a smoke effect by running a RainScene and a SnowRenderer in turn each frame on one shared
 * mesh, between its update and clear calls. Both get the same elapsed time, speed and
 * particleCount, and their alpha is scaled down to 0.7 at night. A long press slows the shared
 * speed.
 */
package weather.effect

internal class SmokeScene(
    weatherHost: WeatherHost,
    width: Int,
    height: Int,
    timeOfDay: Int,
    weatherInfo: WeatherInfo,
    interpolator: Interpolator2
) : AbstractRenderer(weatherHost, width, height) {

    // region State

    private var sizeScale = 0f

    // endregion
    // region Scene objects

    private lateinit var particleEmitter: RainScene
    private lateinit var smokeEmitter: SnowRenderer
    private var mesh: EffectLayer = GridMesh(0, 6, 10, 10)

    // endregion

    init {
        particleEmitter = RainScene(interpolator, weatherInfo)
        particleEmitter.setAmount(particleScale)
        particleEmitter.initShaders()
        particleEmitter.setSize(viewWidth, viewHeight)
        smokeEmitter = SnowRenderer(EffectShader.LIGHT, weatherInfo)
        smokeEmitter.initResources()
        smokeEmitter.setPointSizeAndScale(particleScale)
        smokeEmitter.setSize(viewWidth, viewHeight)
        // Sets sizeScale, which starts at 0 and would otherwise make both emitters fully
        // transparent.
        setTimeOfDay(timeOfDay)
        setContinuousRendering(true)
    }

    override fun setSpeedAbstract(delta: Float) {
        mesh.update()

        particleEmitter.time = elapsedTime
        // E.g. alpha 1 at night gives 0.7.
        particleEmitter.finalAlpha = alpha * sizeScale
        particleEmitter.density = speed
        particleEmitter.bufferIndex = particleCount
        particleEmitter.draw(delta, mesh)

        smokeEmitter.time = elapsedTime
        smokeEmitter.alpha = alpha * sizeScale
        smokeEmitter.speed = speed
        smokeEmitter.viewportY = particleCount
        smokeEmitter.draw(delta, mesh)

        mesh.clear()
    }

    override fun setTimeOfDay(timeOfDay: Int) {
        sizeScale = if (DayCycle.isDaytime(timeOfDay)) 1f else 0.7f
    }

    override fun onLongTouchDown() {
        // Slows both emitters to about one sixth speed while the press lasts; onLongTouchUp
        // restores 1.
        speed = 0.1666667f
    }

    override fun onLongTouchUp() {
        speed = 1f
    }

    override fun dispose() {
        Disposables.dispose(particleEmitter)
        smokeEmitter.dispose()
        setContinuousRendering(false)
    }

    override fun getParticleLimit(): Int =
        60
}
