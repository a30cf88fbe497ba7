/*
 * Renders snow continuously by handing each frame to a SnowRenderer built and sized in the
 * constructor. On each speed callback it refreshes the mesh and copies time, scaled alpha, speed
 * and particleCount from the base renderer. It then draws with the mesh and clears it before the
 * next frame. dispose() releases the renderer and turns continuous rendering off.
 */
package weather.effect

class SnowEffect(
    sufaceView: WeatherHost,
    width: Int,
    height: Int,
    intensityFlag: Int,
    snowType: EffectShader,
    weatherAdditionInfo: WeatherInfo
) :
    AbstractRenderer(sufaceView, width, height) {
    private var speedScale = 0f
    private var textureHandler: Mesh = GridMesh(0, 6, 3, 10)
    private var snowRenderer: SnowRenderer

    init {
        snowRenderer = SnowRenderer(snowType, weatherAdditionInfo)
        snowRenderer.initResources()
        snowRenderer.setBlendProgram(particleScale)
        snowRenderer.setSize(viewWidth, viewHeight)
        setIntensityFromFlag(intensityFlag)
        continuousRendering = true
    }

    override fun setSpeedAbstract(speed: Float) {
        textureHandler.update()
        snowRenderer.time = elapsedTime
        snowRenderer.alpha = alpha * speedScale
        snowRenderer.speed = effectSpeed
        snowRenderer.viewportY = particleCount
        snowRenderer.drawFrame(speed, textureHandler)
        textureHandler.clear()
    }

    override fun setIntensityFromFlag(i: Int) {
        // A non-daytime flag multiplies alpha by 0.7, so a base alpha of 1 reaches the renderer as
        // 0.7.
        speedScale = if (isDaytime(i)) 1f else .7f
    }

    override fun getParticleLimit(): Int {
        return 60
    }

    override fun dispose() {
        dispose(snowRenderer)
        continuousRendering = false
    }
}
