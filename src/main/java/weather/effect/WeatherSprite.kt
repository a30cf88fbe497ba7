/*
 * Sprite that drives a RainScene animation, dimming it by a day/night factor. The scene is
 * configured and drawn once at construction. Each update copies the sprite's time, intensity,
 * density and buffer index into it before drawing, and release disposes it after the base class.
 */
package weather.effect

class WeatherSprite(
    atlas: SpriteAtlas,
    x: Int,
    y: Int,
    shader: SpriteShader,
    baseInfo: WeatherInfo?,
    initialState: Int,
    weatherInfo: WeatherInfo?,
    rainConfig: RainConfig?
) : SpriteBase(atlas, x, y, shader, baseInfo) {

    var stateAlpha = 0f
    var animator: RainScene? = RainScene(rainConfig, weatherInfo).apply {
        setAmount(amount)
        initShaders()
        draw(elapsed, initialLayer)
    }

    init {
        applyState(initialState)
    }

    override fun applyState(weatherCond: Int) {
        stateAlpha = if (DayTimeUtils.isDay(weatherCond)) 1F else 0.7F
    }

    override fun update(delta: Float) {
        super.update(delta)
        animator!!.apply {
            time = this@WeatherSprite.time
            // Combines intensity with the day/night factor, e.g. intensity 0.5 outside the day
            // gives 0.5 × 0.7 = 0.35.
            finalAlpha = this@WeatherSprite.intensity * stateAlpha
            density = this@WeatherSprite.density
            bufferIndex = this@WeatherSprite.bufferIndex
        }.draw(delta, layer!!)
    }

    override fun release() {
        super.release()
        DisposeUtils.dispose(animator)
    }
}
