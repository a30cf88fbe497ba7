/*
 * Renders hail particles with trails into a full-width, half-height band of the surface. The
 * config comes from fold state and weather kind. setSize builds a half-resolution framebuffer and
 * a ping-pong store, and initShaders creates the shaders, the particle system and the dot texture.
 * Each draw spawns particles and runs six sub-steps that draw the particles, blend them with the
 * store's previous result and advance the system. It then outputs the store's front texture with
 * alpha and optional mirroring. Because initShaders releases the framebuffer and the store,
 * setSize must follow it before draw.
 */
package weather.effect

import android.opengl.GLES20

/**
 * 冰雹效果
 *
 * 粒子先绘制到半尺寸帧缓冲，再与上一帧结果混合形成尾迹，最后输出到半屏高度的区域。
 */
class HailEffect(
    weatherKind: WeatherKind?,
    info: WeatherInfo?
) : Dimensions() {

    val weatherKind: WeatherKind = weatherKind ?: WeatherKind.Hail
    private val params = info ?: WeatherInfo()

    // 左右风侧：左风时镜像输出（mirror=1）
    var mirror: Float = if (params.windSide == WeatherInfo.WindSide.LEFTWIND) 1f else 0f

    var config: HailConfig? = null

    // 三个 shader：粒子渲染 + 尾迹混合 + 最终输出
    var hailShader: ShaderProgram? = null     // 粒子绘制
    var blendShader: ShaderProgram? = null    // 尾迹混合
    var finalShader: ShaderProgram? = null
    var blendState: BlendPass? = null

    var particles: ParticleSpawner? = null
    var system: ParticleSystem? = null
    var dotTexture: Texture2? = null

    // 当前帧缓冲 + 尾迹
    var frameBuffer: TextureFrameBuffer? = null
    var store: PingPongBuffer? = null

    // 效果区域尺寸
    var width2: Int = 0
    var height2: Int = 0

    var time: Float = 0f
    var offsetY: Int = 0
    var alpha: Float = 1f
    var speed: Float = 1f
    var pointSizeScale: Float = 1f

    init {
        updateConfig()
    }

    override fun setSize(w: Int, h: Int) {
        super.setSize(w, h)
        // 效果区域：全宽、半高
        width2 = width
        // For example, a 1080x2400 surface gives a 1080x1200 area and 540x600 buffers. The old
        // buffers are disposed before they are replaced.
        height2 = height / 2
        Disposables.dispose(frameBuffer)
        frameBuffer = TextureFrameBuffer(GLFormat.RG8, width2 / 2, height2 / 2, false, false)
        store?.dispose()
        store = PingPongBuffer(GLFormat.RG8, width2 / 2, height2 / 2, false)
    }

    fun setParams(alpha: Float, speed: Float, offsetY: Int) {
        this.alpha = alpha
        this.speed = speed
        this.offsetY = offsetY
    }

    /** 按折叠状态和天气类型选择对应配置。 */
    fun updateConfig() {
        val folded = params.foldState == FoldState.FOLDED
        // The WeatherKind at ordinal 1 selects the thunder variants. Config is read once at
        // construction, so a later change to foldState needs another call.
        val thunder = this.weatherKind.ordinal == 1
        config = if (folded) {
            if (thunder) HailConfig.HAIL_WITH_RAIN_THUNDER else HailConfig.HAIL
        } else {
            if (thunder) HailConfig.FOLDABLE_HAIL_WITH_RAIN_THUNDER else HailConfig.FOLDABLE_HAIL
        }
    }

    /** 创建 GL 资源（先释放旧资源）。 */
    fun initShaders() {
        releaseGl()
        hailShader = ShaderProgram(
            "hail/hail.vert", "hail/hail.frag", null, 35980
        )
        blendShader = ShaderProgram(
            "base.vert", "hail/blend.frag", null, 35980
        )
        finalShader = ShaderProgram(
            "base.vert", "hail/final.frag", null, 35980
        )
        blendState = BlendPass(enable = true, premultiplied = true)
        // The system takes param5 and param7 from the current config here, so updateConfig must
        // run before initShaders for a new config to reach it.
        system = ParticleSystem(config!!.param5, config!!.param7)
        // 点精灵纹理
        dotTexture = Texture2("wev8/a", true, false)
        dotTexture?.setWrap(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge)
    }

    /** 释放 GL 资源。 */
    fun releaseGl() {
        Disposables.dispose(hailShader)
        blendShader?.dispose()
        finalShader?.dispose()
        blendState?.dispose()
        system?.dispose()
        dotTexture?.dispose()
        frameBuffer?.dispose(); frameBuffer = null
        store?.dispose(); store = null
    }

    override fun dispose() {
        releaseGl()
    }

    /**
     * 绘制当前帧。
     *
     * @param bgOpacityFactor 本帧推进量，分配到 6 轮粒子更新
     * @param textureHandler 当前帧纹理槽分配器
     */
    fun draw(bgOpacityFactor: Float, textureHandler: EffectLayer) {
        // Particles are created lazily from the config at the first draw and are not rebuilt
        // afterwards.
        if (particles == null) {
            val config = config!!
            particles = ParticleSpawner(config.param1, config.param2, config.param3, config.param4)
        }
        time += speed
        // Whole spawn ticks are taken from time and the fraction is kept. With speed 0.05 and
        // param6 30, time 0.05 gives timeInt 1 and leaves 0.05 - 1/30 ≈ 0.0167 for the next frame.
        val timeInt = (time * config!!.param6).toInt()
        time -= timeInt / config!!.param6.toFloat()
        particles!!.spawn(system!!, timeInt, config!!.param8, config!!.param9)

        // 6 轮子步：绘制粒子 → 与上一帧混合形成尾迹 → 推进粒子；首轮额外推进 9/15。
        var extraStep = 9f * bgOpacityFactor / 15f
        for (i in 0 until 6) {
            // --- 粒子渲染 ---
            frameBuffer!!.bindAndViewport()
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            GLES20.glClearColor(0f, 0f, 0f, 1f)
            // Clearing on each sub-step leaves only this step's particle positions in frameBuffer;
            // the trail comes from the store blend.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            hailShader!!.bind()
            hailShader!!.setUniform1i("u_texDot", textureHandler.indexOf(dotTexture))
            hailShader!!.setUniform1f("u_pointSizeScale", pointSizeScale)
            system!!.draw(hailShader!!)
            hailShader!!.unbind()

            // --- 尾迹混合 ---
            frameBuffer!!.bindDefaultViewport(0, offsetY + height - height2, width2, height2)
            store!!.refresh()
            GLES20.glDisable(GLES20.GL_BLEND)
            blendShader!!.bind()
            blendShader!!.setUniform1i("u_texLast", textureHandler.indexOf(store!!.getFrontTexture()))
            blendShader!!.setUniform1i("u_texNew", textureHandler.indexOf(frameBuffer!!.getFirstAttachment()))
            blendState!!.render(blendShader!!)
            blendShader!!.unbind()
            GLES20.glEnable(GLES20.GL_BLEND)

            store!!.bindDefaultViewport(0, offsetY + height - height2, width2, height2)

            system!!.update((bgOpacityFactor / 15f + extraStep) * speed)
            // Zeroed so that only the first sub-step gets the extra advance.
            extraStep = 0f
        }

        // 最终输出
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        finalShader!!.bind()
        finalShader!!.setUniform1i("u_tex0", textureHandler.indexOf(store!!.getFrontTexture()))
        finalShader!!.setUniform1f("u_alpha", alpha)
        finalShader!!.setUniform1f("u_needMirror", mirror)
        blendState!!.render(finalShader!!)
        finalShader!!.unbind()

        // Restores the full viewport for whatever renders after this effect.
        GLES20.glViewport(0, 0, width, height)
    }

    fun setHailShader(width: Int, height: Int) = setSize(width, height)

    var particleCount: Int
        get() = offsetY
        set(value) { offsetY = value }
}
