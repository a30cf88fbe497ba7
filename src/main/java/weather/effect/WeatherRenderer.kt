/*
 * Picks and caches the renderer that draws the current weather scene. updateRenderer turns a
 * weather type and subtype into an integer code through the companion's tables. It reuses the
 * current renderer when the code, view size and extra info are unchanged, and otherwise has
 * createRenderer release it and build a new one. Each new renderer gets this object as its finish
 * listener, whose releaseRenderer drops and releases it. Call setSize first, since new renderers
 * and the reuse check both read width and height.
 */
package weather.effect

class WeatherRenderer : AbstractRenderer.FinishListener {
    var weatherType = 0
    var weatherSubtype = 0
    var currentRenderer: AbstractRenderer? = null
    var width = 0
    var height = 0
    /**
     * Set by markDirty; read only when no renderer exists and the new code equals currentCode.
     */
    var dirty = false
    /**
     * Info of the last build; the reuse check compares against it with ==.
     */
    var additionInfo = WeatherInfo()
    /**
     * -1 means no code has been built yet or reset ran, so the next resolved code always differs
     * and forces a build.
     */
    var currentCode = -1
    fun markDirty() {
        dirty = true
    }

    fun reset() {
        currentRenderer?.finishListener = null
        Renderers.release(currentRenderer)
        currentRenderer = null
        currentCode = -1
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * Releases the old renderer but leaves the field for the caller to overwrite. Size and subtype
     * come from the fields, so updateRenderer sets weatherSubtype first. Most branches pair the
     * code at one index of primaryIconTable with the code at the same index of secondaryIconTable:
     * index 6 gives 0 and 32, both a light WeatherEffectLayer. Codes -1, 6, 7, 12, 14, 26, 27, 30,
     * 39, 10024 and 10035 reach else and give null.
     */
    fun createRenderer(surfaceView: WeatherHost, additionInfo: WeatherInfo, code: Int): AbstractRenderer? {
        currentRenderer.toString()
        currentRenderer?.finishListener = null
        Renderers.release(currentRenderer)
        return when (code) {
            0, 32 -> WeatherEffectLayer(surfaceView, width, height, weatherSubtype, Interpolator2.LIGHT, additionInfo)
            1, 33 -> WeatherEffectLayer(surfaceView, width, height, weatherSubtype, Interpolator2.MIDDLE, additionInfo)
            2, 34 -> WeatherEffectLayer(surfaceView, width, height, weatherSubtype, Interpolator2.HEAVY, additionInfo)
            3, 35 -> SnowEffect(surfaceView, width, height, weatherSubtype, EffectShader.LIGHT, additionInfo)
            4, 36 -> SnowEffect(surfaceView, width, height, weatherSubtype, EffectShader.MIDDLE, additionInfo)
            5, 37 -> SnowEffect(surfaceView, width, height, weatherSubtype, EffectShader.HEAVY, additionInfo)
            9, 38 -> LiteThunderSkyScene(surfaceView, width, height, weatherSubtype, additionInfo)
            13, 31 -> StormEffect(surfaceView, width, height, weatherSubtype)
            15, 16, 17 -> SpriteBase(surfaceView, width, height, null, additionInfo)
            18 -> ThunderSkyScene(surfaceView, width, height, additionInfo)
            19 -> SpriteBase(surfaceView, width, height, Canvas2.DARKMODE, additionInfo)
            20 -> OvercastRenderer2(surfaceView, width, height, additionInfo)
            21 -> OvercastRenderer(surfaceView, width, height, additionInfo)
            22 -> CloudyRenderer(surfaceView, width, height, true, false, additionInfo)
            23 -> CloudyRenderer(surfaceView, width, height, false, false, additionInfo)
            24 -> FogEffect(surfaceView, width, height, additionInfo, false)
            25 -> FogLayer(surfaceView, width, height, additionInfo)
            28, 8 -> SandDustScene(surfaceView, width, height, weatherSubtype, additionInfo)
            29, 10 -> HailWeatherView(surfaceView, width, height, weatherSubtype, additionInfo)
            40, 11 -> SmokeScene(surfaceView, width, height, weatherSubtype, additionInfo, Interpolator2.LIGHT)
            10021 -> SmokeScene(surfaceView, width, height, weatherSubtype, additionInfo, Interpolator2.MIDDLE)
            10022 -> SmokeScene(surfaceView, width, height, weatherSubtype, additionInfo, Interpolator2.HEAVY)
            // From 10025 to 10032, each 1xxxx code and its 2xxxx twin differ only in the first
            // boolean argument; the background variants also get a copy of the info with foldState
            // forced.
            10025 -> CloudyRenderer(surfaceView, width, height, true, true, additionInfo)
            10026 -> OvercastBackground(surfaceView, width, height, true, false, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.UNFOLD), Interpolator2.LIGHT)
            10027, 10028 -> OvercastBackground(surfaceView, width, height, true, false, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.UNFOLD), Interpolator2.MIDDLE)
            10029 -> CloudyBackground(surfaceView, width, height, true, false, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.UNFOLD), EffectShader.MIDDLE)
            10030 -> CloudyBackground(surfaceView, width, height, true, false, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.FOLDED), EffectShader.MIDDLE)
            10031 -> OvercastBackground(surfaceView, width, height, true, false, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.FOLDED), Interpolator2.LIGHT)
            10032 -> CloudSkyRenderer(surfaceView, width, height, true, false, additionInfo)
            10033 -> FogEffect(surfaceView, width, height, additionInfo, true)
            10034 -> WeatherSprite(surfaceView, width, height, Canvas2.NOON, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.FOLDED), Interpolator2.LIGHT)
            10036 -> ParticleRenderer(surfaceView, width, height, weatherSubtype, additionInfo)
            99999 -> IdleLayer(surfaceView, width, height)
            20025 -> CloudyRenderer(surfaceView, width, height, false, true, additionInfo)
            20026 -> OvercastBackground(surfaceView, width, height, false, false, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.UNFOLD), Interpolator2.LIGHT)
            20027, 20028 -> OvercastBackground(surfaceView, width, height, false, false, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.UNFOLD), Interpolator2.MIDDLE)
            20029 -> CloudyBackground(surfaceView, width, height, false, false, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.UNFOLD), EffectShader.MIDDLE)
            20030 -> CloudyBackground(surfaceView, width, height, false, false, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.FOLDED), EffectShader.MIDDLE)
            20031 -> OvercastBackground(surfaceView, width, height, false, false, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.FOLDED), Interpolator2.LIGHT)
            20032 -> CloudSkyRenderer(surfaceView, width, height, false, false, additionInfo)
            20033 -> FogLayer(surfaceView, width, height, additionInfo)
            20034 -> FoldThunderSkyScene(surfaceView, width, height, additionInfo, weatherSubtype, additionInfo.copy(foldState = FoldState.FOLDED), Interpolator2.LIGHT)
            else -> null
        }
    }

    fun updateRenderer(surfaceView: WeatherHost?, weatherAdditionInfo: WeatherInfo, type: Int, subtype: Int): AbstractRenderer? {
        // These guards return null without touching any state.
        if (!enabled) return null
        if (surfaceView == null) return null
        if (surfaceView.context == null) return null
        this.weatherType = type
        weatherSubtype = subtype
        var code = resolveIconCode(type, subtype)
        // Without a spring system type 1 falls back to the plain cloudy scene
        if (type == 1 && surfaceView.springSystem == null) {
            code = 22
        }
        // dirty is cleared here whether or not the renderer is reused; any change in code, size or
        // info falls through to a rebuild.
        if (currentRenderer != null) {
            dirty = false
            if (code == currentCode && width == currentRenderer!!.viewWidth && height == currentRenderer!!.viewHeight) {
                if (additionInfo == weatherAdditionInfo) {
                    return currentRenderer
                }
            }
        } else {
            // With no renderer and an unchanged code, nothing is built unless dirty is set and
            // particleScale is at most 0.5. Example: after releaseRenderer with currentCode 22,
            // another update resolving 22 returns null until markDirty.
            if (code == currentCode) {
                if (!dirty || !(surfaceView.particleScale <= 0.5f)) {
                    return null
                }
            }
            dirty = false
        }
        // The code is recorded even if createRenderer returns null, so the same code is not
        // retried without the dirty path.
        currentCode = code
        currentRenderer = createRenderer(surfaceView, weatherAdditionInfo, code)
        additionInfo = weatherAdditionInfo.clone()
        currentRenderer?.finishListener = this
        return currentRenderer
    }

    /**
     * Unlike reset, currentCode is kept, so the same code is not rebuilt automatically.
     */
    override fun releaseRenderer() {
        currentRenderer?.finishListener = null
        Renderers.release(currentRenderer)
        currentRenderer = null
    }

    companion object WeatherUtils {
        /**
         * When false, updateRenderer returns null and resolveIconCode returns -1.
         */
        var enabled: Boolean = true

        /**
         * Types 1 and 24 index the five-entry fallback table by timeIndex of the subtype. Other
         * types index primaryIconTable when isDaytime(subtype) holds and secondaryIconTable
         * otherwise, at clampIndex(type). If clampIndex returns 6, that gives 0 or 32.
         */
        fun resolveIconCode(weatherType: Int, weatherSubtype: Int): Int {
            if (!enabled) return -1
            return if (weatherType == 1 || weatherType == 24) {
                fallbackIconTable[WeatherResources.timeIndex(weatherSubtype)]
            } else if (WeatherResources.isDaytime(weatherSubtype)) {
                primaryIconTable[WeatherResources.clampIndex(weatherType)]
            } else {
                secondaryIconTable[WeatherResources.clampIndex(weatherType)]
            }
        }

        /**
         * Both tables have 37 entries, and equal indexes describe the same type in each.
         */
        val primaryIconTable = intArrayOf(
                -1, -1, 10, -1, 22, 20, 0, 1, 2, 9,
                3, 4, 5, 24, 8, 6, 7, 11, 14, 12,
                13, 10021, 10022, 99999, 10024, 10025, 10026, 10027, 10028, 10029,
                10030, 10031, 10032, 10033, 10034, 10035, 10036)

        val secondaryIconTable = intArrayOf(
                -1, -1, 29, -1, 23, 21, 32, 33, 34, 38,
                35, 36, 37, 25, 28, 26, 27, 40, 39, 30,
                31, 10021, 10022, 99999, 10024, 20025, 20026, 20027, 20028, 20029,
                20030, 20031, 20032, 20033, 20034, 10035, 10036)

        /**
         * Of these codes, 15, 16 and 17 build SpriteBase with no mode, 18 a ThunderSkyScene and 19
         * a SpriteBase in DARKMODE.
         */
        val fallbackIconTable = intArrayOf(15, 16, 17, 18, 19)
    }
}
