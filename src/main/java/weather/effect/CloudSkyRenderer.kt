/*
 * Extends the cloudy scene with an extra ThunderSprite layer sized to the view. Each frame it runs
 * the inherited scale and frame drawing, then draws that layer afterwards.
 */
package weather.effect

class CloudSkyRenderer(
    surfaceView: WeatherHost,
    width: Int,
    height: Int,
    lightTheme: Boolean,
    sunTextures: Boolean,
    info: WeatherInfo?
) : CloudyRenderer(surfaceView, width, height, lightTheme, sunTextures, info) {

    @JvmField
    val cloudLayer = ThunderSprite(info)

    init {
        cloudLayer.init()
        cloudLayer.setSize(viewWidth, viewHeight)
    }

    override fun getTextureName(): String = "bg/img_overcast.jpg"

    override fun getTextureNameSecondary(): String = "bg/img_cloudy_noon_night.jpg"

    override fun setSpeedAbstract(frameDelta: Float) {
        setScale(frameDelta)
        drawFrame(frameDelta)
        // Copied each frame so the layer follows the fade-out alpha computed in updateFrame.
        cloudLayer.strength = alpha
        val context = textureManager!!
        cloudLayer.draw(frameDelta, context)
    }

    override fun dispose() {
        super.dispose()
        dispose(cloudLayer)
    }
}
