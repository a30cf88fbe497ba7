/*
 * A renderer with a particle limit of 30 that draws nothing and frees nothing.
 */
package weather.effect

internal class IdleLayer(host: WeatherHost, width: Int, height: Int) :
    AbstractRenderer(host, width, height) {
    override fun getParticleLimit(): Int =
        30

    override fun setSpeedAbstract(speed: Float) {
    }

    override fun dispose() {
    }
}
