/*
 * Draws a textured background through a shader and a BlendPass mesh. initResources builds the
 * shader and mesh, render binds the shader, points u_tex0 at the texture's unit from the
 * EffectLayer and draws the mesh, and dispose frees them. The texture comes in through setTexture
 * and is freed only when it is flagged as owned.
 */
package weather.effect

public class BackgroundEffect2(public val blendEnabled: Boolean, public val depthTest: Boolean) :
    Dimensions() {

    public var backgroundTexture: Texture2? = null

    public var backgroundShader: ShaderProgram? = null

    public var backgroundMesh: BlendPass? = null

    /**
     * Controls whether dispose frees backgroundTexture; setTexture overwrites it with every new
     * texture.
     */
    public var ownsTexture = true

    override fun dispose() {
        dispose(backgroundShader)

        backgroundMesh?.dispose()

        if (ownsTexture) backgroundTexture?.dispose()
    }

    public fun initResources() {
        backgroundShader = ShaderProgram("common/bg.vert", "common/bg.frag", null, 35980)

        backgroundMesh = BlendPass(blendEnabled, depthTest)
    }

    /**
     * Safe calls make the shader and mesh steps do nothing until initResources has run; delta is
     * not read.
     */
    public fun render(delta: Float, textureHandler: EffectLayer) {
        backgroundShader?.bind()

        backgroundShader?.setUniform1i("u_tex0", textureHandler.indexOf(backgroundTexture))

        backgroundMesh?.render(backgroundShader)

        backgroundShader?.unbind()
    }

    public fun render(textureHandler: EffectLayer) {
        render(0f, textureHandler)
    }

    public fun setTexture(texture: Texture2?, owns: Boolean) {
        backgroundTexture = texture

        ownsTexture = owns
    }

    public fun resize(width: Int, height: Int) {
        setSize(width, height)
    }
}
