/*
 * Produces the texture for one side of the background transition. For sunny or cloudy weather with
 * sunrise before sunset, and any id except 260, it picks a front and a back image from the current
 * time. It then mixes them with BackgroundTransition by the time progress and renders the result
 * into a half-size offscreen buffer. In every other case it loads a fixed image from the path
 * WeatherResources builds. init must be called before resize or any render, since those use
 * timeShader and mesh. The day path renders into offscreenA and the night path into offscreenB.
 * Each buffer is replaced on every call, so a returned texture stays valid only until the next
 * call on the same path or dispose.
 */
package weather.effect

import android.opengl.GLES20

internal class BackgroundLayer : Disposable {
    var width = 0
    var height = 0
    var timeShader: BackgroundTransition? = null
    var backTexture: Texture2? = null
    var frontTexture: Texture2? = null
    var mesh: EffectLayer? = null

    var offscreenA: TextureFrameBuffer? = null
    var offscreenB: TextureFrameBuffer? = null
    var offscreenC: TextureFrameBuffer? = null

    /**
     * Uses a half-open range [start, end), so a reversed or empty range never matches. For
     * example, with start 360 and end 480, the value 400 matches and 480 does not.
     */
    private fun isInRange(start: Int, end: Int, value: Int): Boolean {
        return start < end && value >= start && value < end
    }

    fun init(handler: EffectLayer) {
        timeShader = BackgroundTransition(true)
        mesh = handler
    }

    fun renderFrame(timeInfo: TimeInfo, weather: Int): Texture2 {
        applyTimeInfo(timeInfo, weather)
        offscreenA?.dispose()
        val w = width / 2
        val h = height / 2
        // The buffer is half the stored size, so 1080x1920 gives 540x960. The previous buffer and
        // its texture were disposed just above.
        offscreenA = TextureFrameBuffer(GLFormat.RGBA8888, w, h, false, false)
        offscreenA!!.bind()
        offscreenA!!.applyViewport()

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        timeShader!!.draw(0f, mesh!!)

        // Restores the default framebuffer with a full-size viewport, so later drawing is not
        // confined to the half-size buffer.
        offscreenA!!.bindDefaultViewport(0, 0, width, height)

        return offscreenA!!.firstAttachment as Texture2
    }

    fun renderNext(timeInfo: TimeInfo, weather: Int): Texture2 {
        applyTimeInfo(timeInfo, weather)
        offscreenB?.dispose()
        val w = width / 2
        val h = height / 2
        offscreenB = TextureFrameBuffer(GLFormat.RGBA8888, w, h, false, false)
        offscreenB!!.bind()
        offscreenB!!.applyViewport()

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        timeShader!!.draw(0f, mesh!!)

        offscreenB!!.bindDefaultViewport(0, 0, width, height)

        return offscreenB!!.firstAttachment as Texture2
    }

    fun chooseDayTexture(weather: Int, id: Int, timeInfo: TimeInfo): Texture2 {
        // Only this branch renders offscreen. The else branch returns a new texture loaded from a
        // file path.
        return if (isDaytime(weather, timeInfo) && id != 260) {
            renderFrame(timeInfo, weather)
        } else {
            Texture2(WeatherResources.backgroundPath(weather, id), true, false)
        }
    }

    fun chooseNightTexture(weather: Int, id: Int, timeInfo: TimeInfo): Texture2 {
        return if (isDaytime(weather, timeInfo) && id != 260) {
            renderNext(timeInfo, weather)
        } else {
            Texture2(WeatherResources.backgroundPath(weather, id), true, false)
        }
    }

    private fun applyTimeInfo(timeInfo: TimeInfo, weather: Int) {
        // The time progress sets the mix ratio between the two images. Both previous images are
        // disposed before new ones are created, on every call.
        timeShader!!.ratio = timeInfo.getProgress()
        Disposables.dispose(frontTexture)
        backTexture?.dispose()
        frontTexture = pickMorningTexture(timeInfo, weather)
        backTexture = pickNightTexture(timeInfo, weather)
        timeShader!!.setTextures(frontTexture!!, backTexture!!)
    }

    private fun pickMorningTexture(timeInfo: TimeInfo, weather: Int): Texture2 {
        var name = WeatherResources.isCloudy(weather)
        return when {
            isInRange(
                timeInfo.sunriseTime,
                timeInfo.sunriseTime + 120, timeInfo.currentTime
            ) -> { // 上午两小时图片
                Texture2(if (name) "bg/img_cloudy_morning.jpg" else "bg/img_sun_morning.jpg", true, false)
            }

            // This check runs after the two-hour window, so noon applies from sunriseTime+120 up
            // to sunset. For example, with sunrise 360, sunset 1080 and current 700, noon is
            // chosen.
            isInRange( // 日出日落时间内中午图片
                timeInfo.sunriseTime,
                timeInfo.sunsetTime, timeInfo.currentTime
            ) -> {
                Texture2(if (name) "bg/img_cloudy_noon.jpg" else "bg/img_sun_noon.jpg", true, false)
            }

            else -> { // 否则全为夜晚图片
                Texture2(if (name) "bg/img_cloudy_noon_night.jpg" else "bg/img_sun_noon_night.jpg", true, false)
            }
        }
    }

    private fun pickNightTexture(timeInfo: TimeInfo, weather: Int): Texture2 {
        val name = WeatherResources.isCloudy(weather)
        return when {
            // The last 120 before sunset is checked first, so it takes priority over the noon
            // branch. For example, with sunset 1080, the value 1000 picks nightfall and 900 picks
            // noon.
            isInRange(
                timeInfo.sunsetTime - 120,
                timeInfo.sunsetTime, timeInfo.currentTime
            ) -> { // 傍晚两个小时渐变图片
                Texture2(if (name) "bg/img_cloudy_nightfall.jpg" else "bg/img_sun_nightfall.jpg", true, false)
            }

            isInRange( // 日出日落时间内中午图片
                timeInfo.sunriseTime,
                timeInfo.sunsetTime, timeInfo.currentTime
            ) -> {
                Texture2(if (name) "bg/img_cloudy_noon.jpg" else "bg/img_sun_noon.jpg", true, false)
            }

            else -> { // 否则全为夜晚图片
                Texture2(if (name) "bg/img_cloudy_noon_night.jpg" else "bg/img_sun_noon_night.jpg", true, false)
            }
        }
    }

    private fun isDaytime(weather: Int, timeInfo: TimeInfo?): Boolean {
        // A daytime render needs sunny or cloudy weather, a non-null timeInfo, and sunrise
        // strictly before sunset. Otherwise the fixed-image path is used.
        return (WeatherResources.isSunny(weather) || WeatherResources.isCloudy(weather)) &&
                timeInfo != null && timeInfo.sunriseTime < timeInfo.sunsetTime
    }

    fun resize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // Throws if init has not run, because timeShader is still null.
        timeShader!!.setSize(width, height)
    }

    override fun dispose() {
        // mesh is left alone, since it is the EffectLayer passed in by init. BackgroundEffect
        // calls init again after this dispose, before resize.
        Disposables.dispose(timeShader)
        backTexture?.dispose()
        backTexture = null
        frontTexture?.dispose()
        frontTexture = null

        offscreenB?.dispose()
        offscreenB = null
        offscreenA?.dispose()
        offscreenA = null
        offscreenC?.dispose()
        offscreenC = null
    }
}
