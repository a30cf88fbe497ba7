/*
 * Drives a BreezeLayer from the base renderer's timing. Each frame it copies the elapsed time, the
 * vertical offset kept in particleCount and the fade alpha into the layer, then draws it with a
 * fixed GridMesh.
 */
package weather.effect

class ParticleRenderer(
    surfaceView: WeatherHost,
    width: Int,
    height: Int,
    windLevel: Int,
    info: WeatherInfo?
) : AbstractRenderer(surfaceView, width, height) {

    @JvmField
    val particleSystem = BreezeLayer(info ?: WeatherInfo(), windLevel)

    init {
        particleSystem.init()
        particleSystem.setSize(width, height)
    }

    @JvmField
    val emitterConfig: EffectLayer = GridMesh(0, 6, 2, 10)

    override fun getParticleLimit(): Int = 30

    init {
        // Requests continuous rendering from construction on; dispose turns it off again.
        setContinuousRendering(true)
    }

    override fun setSpeedAbstract(frameDelta: Float) {
        particleSystem.time = elapsedTime
        particleSystem.offsetY = particleCount
        particleSystem.alpha = alpha
        particleSystem.draw(frameDelta, emitterConfig)
    }

    override fun dispose() {
        dispose(particleSystem)
        setContinuousRendering(false)
    }
}
