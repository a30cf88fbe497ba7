/*
 * Renders a storm sky over the upper part of the view in two layers. Each frame, setSpeedAbstract
 * draws a cloud pass and then a storm pass into a small offscreen buffer. After each pass it
 * composites the buffer onto a strip of the screen with finalShader, tinting the first layer with
 * colorLight and the second with colorDark. updateColors picks those tints for day or night, and
 * dispose releases the GL objects and stops continuous rendering.
 */
package weather.effect

import android.opengl.GLES20.GL_BLEND
import android.opengl.GLES20.glDisable
import android.opengl.GLES20.glEnable
import android.opengl.GLES20.glViewport

class StormEffect(host: WeatherHost, viewWidth: Int, viewHeight: Int, timeOfDay: Int) :
    AbstractRenderer(host, viewWidth, viewHeight) {

    val stormShader = ShaderProgram("base.vert", "storm/storm.frag", null, 35980)
    val finalShader = ShaderProgram("base.vert", "storm/final.frag", null, 35980)
    val cloudShader = ShaderProgram("base.vert", "storm/cloud.frag", null, 35980)
    var colorLight = 0f
    var colorDark = 0f
    var width = 0
    var height = 0
    var aspect = 0f
    var frameBuffer: TextureFrameBuffer? = null
    val quadMesh = BlendPass(true, false)
    val blendMesh = BlendPass(true, true)
    lateinit var noiseTexture: Texture2
    val viewportRegion: EffectLayer = GridMesh(0, 0, 10, 10)

    init {
        noiseTexture = Texture2("wev9/a", true, false)
        noiseTexture.setWrap(Texture2.TextureWrap.MirroredRepeat, Texture2.TextureWrap.MirroredRepeat)
        width = this.viewWidth
        // The effect covers viewHeight / 1.6, e.g. 1600 gives a height of 1000 and an aspect of
        // 1.08 for a 1080-wide view.
        height = (this.viewHeight / 1.6).toInt()
        aspect = width.toFloat() / height.toFloat()
        updateColors(timeOfDay)
        isContinuousRendering = true
    }

    override fun setSpeedAbstract(speed: Float) {
        // Created on first use at an eighth of the region in a one-channel 16-bit float format,
        // e.g. 1080x1000 gives 135x125.
        if (frameBuffer == null) frameBuffer =
            TextureFrameBuffer(GLFormat.R16F, width / 8, height / 8, false, false)
        // The region is updated before this frame's indexOf lookups and cleared after them.
        viewportRegion.update()
        frameBuffer!!.bindAndViewport()
        // Blending is off while a pass writes the offscreen buffer and on while that buffer is
        // composited onto the screen.
        glDisable(GL_BLEND)
        cloudShader.bind()
        cloudShader.setUniform1f("u_time", elapsedTime)
        cloudShader.setUniform1f("u_aspect", aspect)
        cloudShader.setUniform1i("u_cloud", viewportRegion.indexOf(noiseTexture))
        quadMesh.render(cloudShader)
        cloudShader.unbind()
        // Composites into a width x height strip whose lower edge is particleCount + viewHeight -
        // height, e.g. 0 + 1600 - 1000 = 600.
        frameBuffer!!.bindDefaultViewport(
            0, particleCount + viewHeight - height, width,
            height
        )
        glEnable(GL_BLEND)
        finalShader.bind()
        finalShader.setUniform1i("u_tex0", viewportRegion.indexOf(frameBuffer!!.firstAttachment))
        finalShader.setUniform1f("u_strength", alpha * 0.5f)
        finalShader.setUniform1f("u_color", colorLight)
        quadMesh.render(finalShader)
        finalShader.unbind()
        frameBuffer!!.bindAndViewport()
        glDisable(GL_BLEND)
        stormShader.bind()
        stormShader.setUniform1f("u_time", elapsedTime)
        stormShader.setUniform1f("u_aspect", aspect)
        blendMesh.render(stormShader)
        stormShader.unbind()
        frameBuffer!!.bindDefaultViewport(
            0, particleCount + viewHeight - height, width,
            height
        )
        glEnable(GL_BLEND)
        finalShader.bind()
        finalShader.setUniform1i("u_tex0", viewportRegion.indexOf(frameBuffer!!.firstAttachment))
        finalShader.setUniform1f("u_strength", alpha * 0.5f)
        finalShader.setUniform1f("u_color", colorDark)
        quadMesh.render(finalShader)
        finalShader.unbind()
        // Restores the full-view viewport after both composites.
        glViewport(0, particleCount, viewWidth, viewHeight)
        viewportRegion.clear()
    }

    override fun getParticleLimit(): Int {
        return if (lowQuality) 30 else 60
    }

    /**
     * At night the light tint is 0.45 and the dark tint is 0.9; by day both are 0.4.
     */
    override fun updateColors(timeOfDay: Int) {
        val night = DayCycle.isNight(timeOfDay)
        colorLight = if (night) 0.45f else 0.4f
        colorDark = if (night) 0.9f else 0.4f
    }

    fun releaseResources() {
        dispose(stormShader)
        finalShader.dispose()
        cloudShader.dispose()
        quadMesh.dispose()
        blendMesh.dispose()
        frameBuffer?.dispose()
        frameBuffer = null
        noiseTexture.dispose()
    }

    override fun dispose() {
        releaseResources()
        isContinuousRendering = false
    }
}
