/*
 * Draws a continuously rendered hail effect. The constructor sets up HailEffect's shaders for the
 * surface size and picks a day or night opacity factor. Each frame runs the draw between the
 * GridMesh calculate and finish calls, and dispose releases the effect and stops rendering.
 */
package weather.effect

class HailWeatherView(surfaceView: WeatherHost, viewWidth: Int, viewHeight: Int, clod: Int, weatherAdditionInfo: WeatherInfo) :
    AbstractRenderer(surfaceView, viewWidth, viewHeight) {
    var alpha6 = 0f
    val timer: GridMesh = GridMesh(0, 6, 5, 10)
    val weatherDrawer: HailEffect = HailEffect(WeatherKind.Hail, weatherAdditionInfo)

    init {
        weatherDrawer.initShaders()
        weatherDrawer.setHailShader(surfaceWidth, surfaceHeight)
        weatherDrawer.pointSizeScale = particleScale
        setIntensity(clod)
        isContinuousRendering = true
    }

    override fun getParticleLimit()= 60

    override fun setIntensity(clod: Int) {
        // Outside daytime hail is drawn at 60% opacity, so a base alpha of 0.5 becomes 0.3.
        alpha6 = if (DayCycle.isDaytime(clod)) 1f else 0.6f
    }

    override fun setSpeedAbstract(clod: Float) {
        timer.calculate()
        weatherDrawer.alpha = alpha * alpha6
        weatherDrawer.speed = speed
        weatherDrawer.particleCount = particleCount
        weatherDrawer.draw(clod, timer)
        timer.finish()
    }

    override fun dispose() {
        Disposables.dispose(weatherDrawer)
        isContinuousRendering = false
    }
}
