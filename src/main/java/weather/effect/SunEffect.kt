/*
 * Renders a star field into an offscreen buffer and blends it onto the screen at a set alpha.
 * initResources must run first to create the shaders, stars, quad and timer. setSize must also run
 * before render to create the buffers, projection and transform, because render and drawSun
 * dereference these with !! and throw NullPointerException otherwise. Each render checks the
 * timer, advances time, draws the stars through drawSun and composites the result with
 * finalShader. A one-shot timer of 1500 ms refreshes the PingPongBuffer and clears it.
 */
package weather.effect

import android.opengl.GLES20.GL_BLEND
import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA
import android.opengl.GLES20.GL_SRC_ALPHA
import android.opengl.GLES20.glBlendFunc
import android.opengl.GLES20.glClear
import android.opengl.GLES20.glClearColor
import android.opengl.GLES20.glDisable
import android.opengl.GLES20.glEnable

class SunEffect(starCount: Int, sunPosition: Vector3?, dpiScale: Float) : Dimensions(){
    var nightShader: ShaderProgram? = null
    var blendShader: ShaderProgram? = null
    var finalShader: ShaderProgram? = null
    var starField: StarField? = null
    var sunQuad: ScreenQuad? = null
    var glowMesh: BlendPass? = null
    var frameBuffer: TextureFrameBuffer? = null
    var scene: PingPongBuffer? = null
    var projection: Plane? = null
    var worldTransform: Matrix4? = null
    var time = 0f
    var alpha = 1f
    var starCount: Int
    var sunPosition: Vector3
    var dpiScale = 1f
    var viewportHeight = 0
    var timer: OneShotTimer? = null

    init {
        this.starCount = starCount
        // A null sunPosition falls back to (1.2, 1.3, 0).
        this.sunPosition = sunPosition ?: Vector3(1.2f, 1.3f, 0f)
        this.dpiScale = dpiScale
    }

    /** Set view size  */
    override fun setSize(newWidth: Int, newHeight: Int) {
        super.setSize(newWidth, newHeight)
        // The buffers use half the view height and are clamped to at least 1 pixel, e.g. 1080x1920
        // gives 1080x960, and a height of 1 still gives 1.
        val sceneWidth = Math.max(newWidth, 1)
        val sceneHeight = Math.max(newHeight / 2, 1)
        // The previous buffers are disposed first, so each resize replaces them.
        dispose(frameBuffer)
        scene?.dispose()
        frameBuffer = TextureFrameBuffer(GLFormat.RG8, sceneWidth, sceneHeight, false, false)
        scene = PingPongBuffer(GLFormat.RG8, sceneWidth, sceneHeight, false)
        // The plane is 2 wide and 2 times height/width high, e.g. 2 by about 1.78 for 1080x960,
        // which matches the buffer's aspect.
        projection = Plane(
            2f, 2f * sceneHeight.toFloat() / sceneWidth.toFloat()
        )
        worldTransform = Matrix4().identity()
        // The stars are offset to sunPosition in world space.
        worldTransform!!.translate(sunPosition)
    }

    fun render(delta: Float, textureHandler: EffectLayer) {
        timer!!.checkExpired()
        time += delta
        // The stars are drawn with blending off, and then source-alpha blending is enabled for
        // compositing.
        glDisable(GL_BLEND)
        drawSun()
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
        glEnable(GL_BLEND)
        finalShader!!.bind()
        finalShader!!.setUniform1i("u_tex0", textureHandler.indexOf(frameBuffer!!.firstAttachment))
        finalShader!!.setUniform1f("u_alpha", alpha)
        sunQuad!!.render(finalShader!!)
        finalShader!!.unbind()
    }

    fun drawSun() {
        frameBuffer!!.bindAndViewport()
        // Clears to opaque black, so each frame redraws the stars from scratch.
        glClearColor(0f, 0f, 0f, 1f)
        glClear(GL_COLOR_BUFFER_BIT)
        nightShader!!.bind()
        nightShader!!.setUniformMatrix4("u_projViewTrans", projection!!.projMatrix)
        nightShader!!.setUniformMatrix4("u_worldTrans", worldTransform!!)
        nightShader!!.setUniform1f("u_time", time)
        nightShader!!.setUniform1f("u_dpiScale", dpiScale)
        starField!!.draw(nightShader!!)
        nightShader!!.unbind()
        // Returns to the default target with a viewport starting at viewportHeight.
        frameBuffer!!.bindDefaultViewport(0, viewportHeight, width, height)
    }

    override fun dispose() {
        dispose(nightShader)
        if (blendShader != null) blendShader!!.dispose()
        if (finalShader != null) finalShader!!.dispose()
        if (sunQuad != null) sunQuad!!.dispose()
        if (glowMesh != null) glowMesh!!.dispose()
        if (frameBuffer != null) {
            frameBuffer!!.dispose()
            frameBuffer = null
        }
        if (scene != null) {
            scene!!.dispose()
            scene = null
        }
        if (starField != null) starField!!.dispose()
    }

    fun initResources() {
        nightShader = ShaderProgram("sunny/sun_night.vert", "sunny/sun_night.frag", null, 35980)
        blendShader = ShaderProgram("base.vert", "sunny/sun_night_blend.frag", null, 35980)
        finalShader = ShaderProgram("base.vert", "sunny/sun_night_final.frag", null, 35980)
        starField = StarField(starCount)
        sunQuad = ScreenQuad(QUAD_VERTICES, true)
        glowMesh = BlendPass(true, true)
        // render checks this 1500 ms timer at its start; the listener refreshes scene, clears to
        // opaque black and updates the back buffer over the view.
        timer = OneShotTimer(1500L, object : OneShotTimer.Listener {
            override fun onExpired() {
                scene!!.refresh()
                glClearColor(0f, 0f, 0f, 1f)
                glClear(GL_COLOR_BUFFER_BIT)
                scene!!.updateBack(0, viewportHeight, width, height)
            }
        })
    }

    companion object {
        /**
         * Twenty floats. Read as four rows of five, the first two columns span x from -1 to 1 and
         * y from 0 to 1, and the last two each run from 0 to 1.
         */
        val QUAD_VERTICES = floatArrayOf(
            -1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 1f, 0f, -1f, 1f, 0f, 0f, 1f, 1f,
            1f, 0f, 1f, 1f
        )
    }
}
