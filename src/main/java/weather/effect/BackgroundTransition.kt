/*
 * Cross-fades between two background textures. The textures come either from setTextures or from
 * loadBackground, which loads them by path and skips the load when both paths match the last ones.
 * draw binds the blend shader with ratio, alpha and the two textures' slot indices from the
 * EffectLayer, then runs one blend pass. Both textures, the shader and the blend state are owned
 * here and released by dispose.
 */
package weather.effect

/**
 * 背景渐变
 *
 * 用于两个纹理之间的渐变过渡渲染。
 */
class BackgroundTransition(permultiAlpha: Boolean) : Dimensions() {
    private val blendShader = ShaderProgram(
        "gradient/bg.vert", "gradient/bg.frag", null, 35980
    )
    /**
     * Whether blending is premultiplied follows the constructor flag permultiAlpha.
     */
    private val blendState = BlendPass(enable = true, premultiplied = permultiAlpha)

    var srcTexture: Texture2? = null
        private set
    var dstTexture: Texture2? = null
        private set
    private var srcPath: String? = null
    private var dstPath: String? = null

    /**
     * Read on every draw as u_ratio, so a change shows on the next frame.
     */
    var ratio: Float = 0f
    /** 绘制时使用的 alpha */
    var alpha: Float = 1f

    private var frameBuffer: TextureFrameBuffer? = null

    override fun dispose() {
        Disposables.dispose(frameBuffer)
        frameBuffer = null
        srcTexture?.dispose()
        dstTexture?.dispose()
        blendShader.dispose()
        blendState.dispose()
    }

    /**
     * 用当前的源/目标纹理绘制背景渐变。
     */
    fun draw(opacity: Float, textureHandler: EffectLayer) {
        // update() comes before the indexOf lookups and clear() comes after the pass, so texture
        // slot indices are only used between them.
        textureHandler.update()
        blendShader.bind()
        blendShader.setUniform1f("u_ratio", ratio)
        blendShader.setUniform1i("u_texSrc", textureHandler.indexOf(srcTexture))
        blendShader.setUniform1i("u_texDst", textureHandler.indexOf(dstTexture))
        blendShader.setUniform1f("u_alpha", alpha)
        blendState.render(blendShader)
        blendShader.unbind()
        textureHandler.clear()
    }

    /**
     * 使用给定的源/目标纹理，并设置线性过滤与边缘夹取。
     */
    fun setTextures(src: Texture2, dst: Texture2) {
        // The given textures become owned here: dispose, or a later loadBackground that reloads,
        // disposes them.
        srcTexture = src
        dstTexture = dst
        src.setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
        src.setWrap(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge)
        dst.setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
        dst.setWrap(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge)
    }

    /**
     * 从文件路径加载纹理；路径与上次相同时不重新加载。
     *
     * @param srcBgPath 源背景路径
     * @param dstBgPath 目标背景路径
     */
    fun loadBackground(srcBgPath: String, dstBgPath: String) {
        if (srcPath == null || dstPath == null || srcPath != srcBgPath || dstPath != dstBgPath) {
            srcPath = srcBgPath
            dstPath = dstBgPath
            // Both paths are recorded and both textures are reloaded, even when only one path
            // changed.
            val srcTex = Texture2(srcBgPath, true, false)
            val dstTex = Texture2(dstBgPath, true, false)
            srcTexture?.dispose()
            dstTexture?.dispose()
            srcTexture = srcTex
            dstTexture = dstTex
            srcTex.setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
            srcTex.setWrap(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge)
            dstTex.setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
            dstTex.setWrap(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge)
        }
    }

}
