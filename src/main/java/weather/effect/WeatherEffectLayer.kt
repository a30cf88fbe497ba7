/*
 * Draws a rain layer through a RainScene helper and a GridMesh batch. The constructor sizes and
 * prepares the helper, sets the day or night alpha scale, and turns on continuous rendering. On
 * each frame the batch is updated, then time, scaled alpha, speed and particle count are copied
 * into the helper. After the helper draws, the batch is cleared for the next frame.
 */
package weather.effect

class WeatherEffectLayer(
    surfaceView: WeatherHost,
    width: Int,
    height: Int,
    weatherType: Int,
    interpolator: Interpolator2,
    weatherAdditionInfo: WeatherInfo
) : AbstractRenderer(surfaceView, width, height) {

    val rendererHelper: RainScene = RainScene(interpolator, weatherAdditionInfo)
    var alphaScale = 0f
    var drawBatch: EffectLayer = GridMesh(0, 6, 8, 10)

    init {
        rendererHelper.setAmount(this.particleScale)
        rendererHelper.initShaders()
        rendererHelper.setSize(width, height)
        onTypeChanged(weatherType)
        isContinuousRendering = true
    }

    override fun getParticleLimit(): Int {
        return 60
    }

    override fun setSpeedAbstract(elapsedTime: Float) {
        drawBatch.update()
        val helper = this.rendererHelper
        val time = this.elapsedTime
        val rainAlpha = alpha * this.alphaScale
        val speed = this.speed
        val count = particleCount
        helper.time = time
        helper.alpha = rainAlpha
        helper.speed = speed
        helper.particleCount = count
        helper.draw(elapsedTime, drawBatch)
        drawBatch.clear()
    }

    override fun onTypeChanged(weatherType: Int) {
        // Daytime types draw at full alpha and the rest at 70%; for example, a base alpha of 0.8
        // becomes 0.56.
        alphaScale = if (DayCycle.isDaytime(weatherType)) 1f else 0.7f
    }

    override fun dispose() {
        Disposables.dispose(rendererHelper)
        isContinuousRendering = false
    }
}
