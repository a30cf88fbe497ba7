/*
 * Draws an animated overcast sky into a quarter-resolution frame buffer, then draws that buffer
 * onto the screen through finalProgram with the renderer's alpha. Each frame draws a background
 * image, a 24-point layer, three more point layers and layerCount rotated quads. Construction sets
 * the wind type and the layer counts, then builds the plane whose projection feeds the shaders.
 * After that it loads programs and textures, and finally allocates and seeds the vertex data. Each
 * render call moves the CPU-side arrays left by wind-scaled speeds, wraps anything past the left
 * edge back to the right, uploads the arrays and draws them in a fixed order. A class-level clock
 * and the layer counts are shared by all instances.
 */
package weather.effect

import android.opengl.GLES20
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * The host, width and height go to the base renderer; width and height also size the projection
 * plane, and a null weatherInfo is replaced by a default instance.
 */
class OvercastRenderer2(surfaceView: WeatherHost, width: Int, height: Int, weatherInfo: WeatherInfo?) : AbstractRenderer(surfaceView, width, height) {
    val weatherInfo: WeatherInfo = weatherInfo ?: WeatherInfo()
    /**
     * Set in init by initWindType; param1 scales the shaders' time factors, param2 the drift of
     * the plane points, and param3 the drift of the layer points and quads.
     */
    lateinit var mWindType: WindType
    /**
     * Each point layer keeps three things. A CPU array holds 10 floats per point: 2 position, 4
     * color and 4 attrib, matching the VertexLayout built in initBuffers. A VertexBuffer receives
     * that array, and the seeds array holds one speed multiplier per point.
     */
    var layerThreeBuffer: VertexBuffer? = null
    var layerThreeData: FloatArray? = null
    var layerThreeSeeds: FloatArray? = null

    /**
     * Holds the 24 points drawn by renderOvercastPlane, laid out like the other layers but without
     * seeds, so all of them drift at one speed.
     */
    var planeData: FloatArray? = null
    var planeBuffer: VertexBuffer? = null

    var layerFourBuffer: VertexBuffer? = null
    var layerFourData: FloatArray? = null
    var layerFourSeeds: FloatArray? = null

    var layerTwoBuffer: VertexBuffer? = null
    var layerTwoData: FloatArray? = null
    var layerTwoSeeds: FloatArray? = null

    var layerOneBuffer: VertexBuffer? = null
    var layerOneData: FloatArray? = null
    var layerOneSeeds: FloatArray? = null

    /**
     * Per-quad state, indexed by quad number below layerCount: 16 floats of corner x, y, u, v; the
     * corner y values saved by buildLayerQuad for resets; the scaled width and height; the
     * rotation angle; and the RGBA color.
     */
    var layerVertices: Array<FloatArray?>? = null
    var layerUvs: Array<FloatArray?>? = null
    var layerWidthScales: FloatArray? = null
    var layerHeightScales: FloatArray? = null
    var layerAngles: FloatArray? = null
    var layerColors: Array<FloatArray?>? = null

    /**
     * Direct, native-order copies of the quad vertices and colors that GL reads from client
     * memory; layerMatrixBuffers is refilled from layerVertices every frame.
     */
    var layerMatrixBuffers: Array<FloatBuffer?>? = null
    var layerColorBuffers: Array<FloatBuffer?>? = null
    var noiseTexture: GlTextureFile? = null
    var mapTextures: Array<GlTextureFile?>? = null
    var gradientProgram: GlShaderProgram? = null
    var overcastProgram: GlShaderProgram? = null
    var middleGradientProgram: GlShaderProgram? = null
    var planeProgram: GlShaderProgram? = null
    var finalProgram: GlShaderProgram? = null
    var effectLayer: EffectLayer? = null
    var blendOver: BlendPass? = null
    var blendAdd: BlendPass? = null
    var backgroundTexture: Texture2? = null
    var plane: Plane? = null
    var frameBuffer: TextureFrameBuffer? = null

    init {
        // Runs first so that mWindType exists before any render reads its parameters.
        initWindType()
        // These assignments write the shared companion values, so they replace the defaults for
        // every instance. They must come before the seed arrays below and before initBuffers,
        // which size their storage from them.
        layerCount = 8
        layerTwoCount = 25
        layerFourCount = 25
        effectLayer = GridMesh(0, 6, 10, 10)
        blendOver = BlendPass(true, false)
        blendAdd = BlendPass(true, true)
        layerFourSeeds = FloatArray(layerFourCount)
        layerTwoSeeds = FloatArray(layerTwoCount)
        layerOneSeeds = FloatArray(26)
        layerThreeSeeds = FloatArray(20)
        val planeWidth = width.toFloat()
        val planeHeight = height.toFloat()
        // The plane covers the view with its position at the center, e.g. 1080x1920 gives (540,
        // 960); rebuild must run before initShaders, which reads plane.projMatrix.
        plane = Plane(planeWidth, planeHeight).apply {
            near = -1024f
            far = 1024f
            position.set(planeWidth / 2f, planeHeight / 2f, 0f)
        }
        plane!!.rebuild()
        // initShaders ends by calling initBuffers, so all GL objects and vertex data exist once
        // the constructor returns.
        initShaders()
        isContinuousRendering = true
    }

    /**
     * The projection uploaded once in initShaders persists as program state, while the texture
     * uniforms take whatever unit effectLayer reports for each texture this frame.
     */
    fun renderOvercastPlane(deltaTime: Float) {
        with(overcastProgram!!) {
            bind()
            setUniform1f("time", time)
            setUniform1f("maximum", 0.1f)
            // The time factor is param1 x 0.036, so the shader's time scrolling follows the wind
            // level.
            setUniform1f("timeFactor", mWindType.param1 * 0.03f * 1.2f)
            setUniform1f("u_pointSizeScale", particleScale)
            setUniform1i("overcastMap[0]", effectLayer!!.indexOf(mapTextures!![0]))
            setUniform1i("overcastMap[1]", effectLayer!!.indexOf(mapTextures!![1]))
            setUniform1i("noiseMap", effectLayer!!.indexOf(noiseTexture))
            planeBuffer!!.bind(this)
            // 24 matches the 3 x 8 grid from initPlaneParticles and the 240 floats in planeBuffer.
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 24)
            planeBuffer!!.unbind(this)
            unbind()
        }
    }

    /**
     * Advances the layer one, layer four and layer two point arrays, each through updateLayerBlock
     * with its own seeds, and uploads each array; the upload length is count x 10 floats, e.g. 26
     * x 10 = 260 for layer one.
     */
    fun updateLayerOne(deltaTime: Float) {
        var data = layerOneData
        var seeds = layerOneSeeds
        updateLayerBlock(data!!, seeds!!, 26, deltaTime)
        layerOneBuffer!!.update(0, data, 0, 260)
        val layerFour = layerFourData
        val layerFourSeeds = this.layerFourSeeds
        updateLayerBlock(layerFour!!, layerFourSeeds!!, layerFourCount, deltaTime)
        layerFourBuffer!!.update(0, layerFour, 0, layerFourCount * 10)
        val layerTwo = layerTwoData
        val layerTwoSeeds = this.layerTwoSeeds
        updateLayerBlock(layerTwo!!, layerTwoSeeds!!, layerTwoCount, deltaTime)
        layerTwoBuffer!!.update(0, layerTwo, 0, layerTwoCount * 10)
    }

    // Moves each particle left by its seed-scaled wind speed and wraps it back to the right edge.
    fun updateLayerBlock(data: FloatArray, seeds: FloatArray, count: Int, deltaTime: Float) {
        // k is the float stride of one point, so data[i * k] is the x of point i; count must not
        // exceed seeds.size or data.size / 10.
        var i = 0
        val k = 10
        while (i < count) {
            val index = i * k
            // Dividing deltaTime by 0.0167 expresses the step in 60 fps frames: with param3 = 1,
            // seed 2 and deltaTime 0.0167 a point moves 0.05 x 4 x 2 = 0.4 units. Once x is below
            // -300 it jumps to viewWidth + 300 instead of moving that frame.
            data[index] = if (data[index] < -300f) (viewWidth + 300).toFloat() else data[index] - mWindType.param3 * 0.05f * deltaTime / 0.0167f * 4f * seeds[i]
            i++
        }
    }

    /**
     * Moves the 24 plane points left at a single speed from param2, with no seeds, applies the
     * same -300 to viewWidth + 300 wrap as updateLayerBlock, and uploads all 240 floats.
     */
    fun updateLayerTwo(deltaTime: Float) {
        val data = planeData
        val count = 24
        val k = 10
        for (i in 0 until count) {
            val index = i * k
            // Example: param2 = 2 and deltaTime 0.0334, two 60 fps frames, give a step of 2 x 0.05
            // x 2 x 4 = 0.8 units.
            data!![index] = if (data[index] < -300) (viewWidth + 300).toFloat() else data[index] - mWindType.param2 * 0.05f * deltaTime / 0.0167f * 4f
        }
        planeBuffer!!.update(0, data!!, 0, 240)
    }

    /**
     * Drifts each quad by a speed that falls with its index, then writes the result into its
     * direct buffer, which renderLayerFour reads as vertex attribute 0.
     */
    fun updateLayers(deltaTime: Float) {
        val count = layerCount
        var vertices: FloatArray
        val k = 4
        for (i in 0 until count) {
            val cos = TrigUtils.cos(layerAngles!![i])
            val sin = TrigUtils.sin(layerAngles!![i])
            vertices = layerVertices!![i]!!
            val uv = layerUvs!![i]!!
            // Index 12 holds the x of the fourth corner, which buildLayerQuad places on the
            // +halfWidth side, so the test waits for that side to pass x = -1.
            if (vertices[12] < -1f) {
                // The quad left the screen: restart it at the right edge.
                val x = (viewWidth + 10).toFloat()
                vertices[0] = x
                vertices[1] = uv[0]
                vertices[k] = x
                vertices[5] = uv[1]
                // The first two corners share x and the last two sit layerWidthScales[i] x cos to
                // the right; every y is restored from layerUvs, so the quad reappears at the
                // heights it was built with.
                vertices[8] = layerWidthScales!![i] * cos + x
                vertices[9] = uv[2]
                vertices[12] = layerWidthScales!![i] * cos + vertices[k]
                vertices[13] = uv[3]
            } else {
                val param3 = mWindType.param3
                // Lower indices move faster. With layerCount 8, quad 0 gets factor 8 and quad 7
                // gets factor 1, so at param3 = 1, one 60 fps frame and angle 0, quad 0 moves 0.15
                // x 8 = 1.2 units left.
                val factor = (layerCount - i).toFloat()
                val vx = 0.15f * param3 * deltaTime / 0.0167f * factor * cos
                // The vertical step uses 0.03 instead of 0.15 and is added while x is subtracted,
                // so each quad slides along a slope set by its angle.
                val vy = param3 * 0.03f * deltaTime / 0.0167f * factor * sin
                vertices[0] -= vx
                vertices[1] += vy
                vertices[k] -= vx
                vertices[5] += vy
                vertices[8] -= vx
                vertices[9] += vy
                vertices[12] -= vx
                vertices[13] += vy
            }
            // fillBuffer rewinds the buffer so the GL pointer set in renderLayerFour starts at the
            // first float.
            val buffer = layerMatrixBuffers!![i]!!
            fillBuffer(buffer, vertices)
        }
    }

    /**
     * Advances the shared clock by 0.008 per 60 fps frame, then draws layers two, three and one in
     * that order, so layer one is drawn last.
     */
    fun advanceTime(delta: Float) {
        time += 0.004f * 2f * delta / 0.0167f
        renderLayerTwo()
        renderLayerThree()
        renderLayerOne()
    }

    /**
     * Adds a further 0.002 per frame, so together with advanceTime the clock gains 0.01 per 60 fps
     * frame. It then draws each quad as a four-vertex triangle fan.
     */
    fun renderLayerFour(deltaTime: Float) {
        time += deltaTime * 0.002f / 0.0167f
        for (i in 0 until layerCount) {
            with(middleGradientProgram!!) {
                bind()
                setUniformMatrix4("u_projViewTrans", plane!!.projMatrix)
                // texIndex cycles from 0 to 3 across the quads, e.g. quads 0 and 4 both get 0.
                setUniform1i("texIndex", i % 4)
                setUniform1i("overcastMap[0]", effectLayer!!.indexOf(mapTextures!![0]))
                setUniform1i("overcastMap[1]", effectLayer!!.indexOf(mapTextures!![1]))
                setUniform1i("noiseMap", effectLayer!!.indexOf(noiseTexture))
                setUniform1f("time", time)
                setUniform1f("maximum", 0.18f)
                setUniform1f("timeFactor", mWindType.param1 * 0.04f * 1.2f)
                setUniform4fv("color", layerColors!![i]!!, 0, 4)
                // resolutionY receives the quad's scaled height, e.g. 300 x 3 = 900 on a 1080-wide
                // view with scale 3.
                setUniform1f("resolutionY", layerHeightScales!![i])
                GLES20.glEnableVertexAttribArray(0)
                val buffer = layerMatrixBuffers!![i]!!
                // Attribute 0 takes 4 floats per vertex (x, y, u, v) straight from the direct
                // buffer with stride 0. This relies on the native order and zero position set by
                // newFloatBuffer and fillBuffer.
                GLES20.glVertexAttribPointer(0, 4, GLES20.GL_FLOAT, false, 0, buffer)
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4)
                unbind()
            }
        }

    }

    /**
     * Each update runs just before the draw that uses its data, all layer draws happen while the
     * frame buffer is bound, and the composite reads the color texture only after end.
     */
    override fun render(deltaTime: Float) {
        effectLayer!!.begin()
        if (frameBuffer == null) {
            // Created on the first render at a quarter of the view size, truncated, e.g. 1080x1920
            // gives 270x480; it is reused until dispose clears it.
            frameBuffer = TextureFrameBuffer(PixelFormat.DEFAULT, (viewWidth / 4f).toInt(), (viewHeight / 4f).toInt(), false, false)
        }
        frameBuffer!!.begin()
        renderPlane()
        updateLayerTwo(deltaTime)
        renderOvercastPlane(deltaTime)
        updateLayerOne(deltaTime)
        updateLayers(deltaTime)
        advanceTime(deltaTime)
        renderLayerFour(deltaTime)
        // end receives the full view rectangle, and glViewport below sets the same rectangle again
        // after the composite.
        frameBuffer!!.end(0, viewportY, viewWidth, viewHeight)
        finalProgram!!.bind()
        finalProgram!!.setUniform1i("u_tex0", effectLayer!!.indexOf(frameBuffer!!.colorTexture))
        finalProgram!!.setUniform1f("u_alpha", alpha)
        // The frame buffer's color texture goes through blendAdd with finalProgram, with u_alpha
        // carrying the renderer's alpha.
        blendAdd!!.draw(finalProgram!!)
        finalProgram!!.unbind()
        GLES20.glViewport(0, viewportY, viewWidth, viewHeight)
        effectLayer!!.end()
    }

    /**
     * Returns 30 for low quality or when windLevel has ordinal 1, the ordinal initWindType maps to
     * MIDDLE_WIND; otherwise it returns 60.
     */
    override fun getParticleLimit(): Int =
        if (isLowQuality || weatherInfo.windLevel.ordinal == 1) 30 else 60

    /**
     * Reports the base class's nearEnd flag unchanged.
     */
    override val isRunning: Boolean
        get() = nearEnd

    /**
     * The three point draws share gradientProgram and differ only in maximum, timeFactor,
     * noiseIndex and the buffer drawn. This one uses noise index 0, all 26 layer one points, and a
     * timeFactor of param1 x 0.108.
     */
    fun renderLayerOne() {
        gradientProgram!!.bind()
        gradientProgram!!.setUniform1f("time", time)
        gradientProgram!!.setUniform1f("maximum", 0.1f)
        gradientProgram!!.setUniform1f("timeFactor", mWindType.param1 * 0.03f * 1.2f * 3f)
        gradientProgram!!.setUniform1f("u_pointSizeScale", particleScale)
        gradientProgram!!.setUniform1i("overcastMap[0]", effectLayer!!.indexOf(mapTextures!![0]))
        gradientProgram!!.setUniform1i("overcastMap[1]", effectLayer!!.indexOf(mapTextures!![1]))
        gradientProgram!!.setUniform1i("noiseIndex", 0)
        gradientProgram!!.setUniform1i("noiseMap", effectLayer!!.indexOf(noiseTexture))
        layerOneBuffer!!.bind(gradientProgram!!)
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 26)
        layerOneBuffer!!.unbind(gradientProgram!!)
        gradientProgram!!.unbind()
    }

    /**
     * Draws the layer four buffer with noise index 2, a maximum of 0.12 and a timeFactor of param1
     * x 0.15.
     */
    fun renderLayerThree() {
        gradientProgram!!.bind()
        gradientProgram!!.setUniform1f("time", time)
        gradientProgram!!.setUniform1f("maximum", 0.12f)
        gradientProgram!!.setUniform1f("timeFactor", mWindType.param1 * 0.05f * 1.2f * 2.5f)
        gradientProgram!!.setUniform1f("u_pointSizeScale", particleScale)
        gradientProgram!!.setUniform1i("overcastMap[0]", effectLayer!!.indexOf(mapTextures!![0]))
        gradientProgram!!.setUniform1i("overcastMap[1]", effectLayer!!.indexOf(mapTextures!![1]))
        gradientProgram!!.setUniform1i("noiseIndex", 2)
        gradientProgram!!.setUniform1i("noiseMap", effectLayer!!.indexOf(noiseTexture))
        layerFourBuffer!!.bind(gradientProgram!!)
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, layerFourCount)
        layerFourBuffer!!.unbind(gradientProgram!!)
        gradientProgram!!.unbind()
    }

    /**
     * Draws layerTwoCount points of the layer two buffer with noise index 1, and the same maximum
     * and timeFactor as renderLayerOne.
     */
    fun renderLayerTwo() {
        gradientProgram!!.bind()
        gradientProgram!!.setUniform1f("time", time)
        gradientProgram!!.setUniform1f("maximum", 0.1f)
        gradientProgram!!.setUniform1f("timeFactor", mWindType.param1 * 0.03f * 1.2f * 3f)
        gradientProgram!!.setUniform1f("u_pointSizeScale", particleScale)
        gradientProgram!!.setUniform1i("overcastMap[0]", effectLayer!!.indexOf(mapTextures!![0]))
        gradientProgram!!.setUniform1i("overcastMap[1]", effectLayer!!.indexOf(mapTextures!![1]))
        gradientProgram!!.setUniform1i("noiseIndex", 1)
        gradientProgram!!.setUniform1i("noiseMap", effectLayer!!.indexOf(noiseTexture))
        layerTwoBuffer!!.bind(gradientProgram!!)
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, layerTwoCount)
        layerTwoBuffer!!.unbind(gradientProgram!!)
        gradientProgram!!.unbind()
    }

    fun renderPlane() {
        planeProgram!!.bind()
        // The sampler gets the unit effectLayer reports for the background image loaded in
        // initShaders.
        planeProgram!!.setUniform1i("planeMap", effectLayer!!.indexOf(backgroundTexture))
        blendOver!!.draw(planeProgram!!)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4)
        planeProgram!!.unbind()
    }

    /**
     * Returns a uniform value in [-1, 1), used to scatter heights around a base line.
     */
    fun nextSigned(): Float = Math.random().toFloat() * 2f - 1f

    /**
     * Fills the four point arrays with evenly spaced x values, random heights, speeds, colors and
     * attrib values, then uploads all four buffers. initBuffers must allocate the arrays first.
     */
    fun initParticles() {
        // Layer one initialization
        val total = 26
        val k = 10
        var i = 0
        while (i < total) {
            val index = i * k
            // Integer division runs before the multiply: a 1080 view gives 1680 / 26 = 64, so x
            // runs 0, 64, ..., 1600. The span viewWidth + 600 equals the distance the wrap covers,
            // from -300 to viewWidth + 300.
            layerOneData!![index] = ((viewWidth + 600) / 26 * i).toFloat()
            // Heights fall between viewHeight - 150 and viewHeight - 50.
            val positionY = viewHeight - Math.random().toFloat() * 100f - 50f
            layerOneData!![index + 1] = positionY
            // Speed multipliers lie in [1, 3.5) and are read by updateLayerBlock.
            layerOneSeeds!![i] = Math.random().toFloat() * 2.5f + 1f
            val seed = Math.random().toFloat() * 20f
            layerOneData!![index + 2] = ScaleUtils.scaleValue(seed, 100f, 255f, 0.23529412f)
            layerOneData!![index + 3] = ScaleUtils.scaleValue(seed, 110f, 255f, 0.23529412f)
            layerOneData!![index + 4] = ScaleUtils.scaleValue(seed, 120f, 255f, 0.23529412f)
            layerOneData!![index + 5] = 0.23529412f
            // The four attrib values are a number in [525, 700), an angle in [0, π/4), an integer
            // from 0 to 5 from the modulo, and 1.
            layerOneData!![index + 6] = (Math.random().toFloat() * 0.5f + 1.5f) * 350f
            layerOneData!![index + 7] = (Math.random().toFloat() * Math.PI * 0.25).toFloat()
            layerOneData!![index + 8] = (Math.random() * 1000).toInt().toFloat() % 6
            layerOneData!![index + 9] = 1f
            i += 1
        }
        // Layer four initialization
        var data = layerFourData
        var count = layerFourCount
        i = 0
        while (i < count) {
            val index = i * k
            data!![index] = ((viewWidth + 600) / count * i).toFloat()
            // Layer four heights scatter ±60 around viewHeight / 2 + 190, e.g. 1150 ± 60 for a
            // 1920-high view.
            val positionY = nextSigned() * 60f + viewHeight / 2 + 190f
            data[index + 1] = positionY
            var seeds = layerFourSeeds
            seeds!![i] = Math.random().toFloat() * 2.5f + 1f
            val seed = Math.random().toFloat() * 20f
            data[index + 2] = ScaleUtils.scaleValue(seed, 150f, 255f, 0.39215687f)
            data[index + 3] = ScaleUtils.scaleValue(seed, 160f, 255f, 0.39215687f)
            data[index + 4] = ScaleUtils.scaleValue(seed, 170f, 255f, 0.39215687f)
            data[index + 5] = 0.39215687f
            data[index + 6] = (Math.random().toFloat() * 0.8f + 1.2f) * 400f
            data[index + 7] = (Math.random().toFloat() * Math.PI * 0.25).toFloat()
            data[index + 8] = (Math.random() * 1000).toInt().toFloat() % 6
            data[index + 9] = 1f
            i += 1
        }
        // Layer two initialization : particle
        data = layerTwoData
        count = layerTwoCount
        i = 0
        while (i < count) {
            val k1 = i * k
            data!![k1] = ((viewWidth + 600) / count * i).toFloat()
            // Layer two heights scatter ±30 around viewHeight / 2 + 280, and its third attrib is
            // reduced modulo 4, giving 0 to 3.
            val positionY = nextSigned() * 30f + viewHeight / 2 + 280f
            data[k1 + 1] = positionY
            var seeds = layerTwoSeeds
            seeds!![i] = Math.random().toFloat() * 2.5f + 1f
            val seed = Math.random().toFloat() * 20f
            data[k1 + 2] = ScaleUtils.scaleValue(seed, 130f, 255f, 0.43137255f)
            data[k1 + 3] = ScaleUtils.scaleValue(seed, 140f, 255f, 0.43137255f)
            data[k1 + 4] = ScaleUtils.scaleValue(seed, 150f, 255f, 0.43137255f)
            data[k1 + 5] = 0.43137255f
            data[k1 + 6] = (Math.random().toFloat() * 0.8f + 1.2f) * 400f
            data[k1 + 7] = (Math.random().toFloat() * Math.PI * 0.25).toFloat()
            data[k1 + 8] = (Math.random() * 1000).toInt().toFloat() % 4
            data[k1 + 9] = 1f
            i += 1
        }
        // Layer three initialization
        var data2 = layerThreeData
        // The 20 points match the 200 floats of layerThreeData and the size of layerThreeSeeds;
        // the x step divides by layerFourCount, e.g. 1680 / 25 = 67 for a 1080 view.
        for (i in 0..19) {
            val k2 = i * k
            data2!![k2] = ((viewWidth + 600) / layerFourCount * i).toFloat()
            val positionY = nextSigned() * 100f + viewHeight / 2 + viewHeight / 4 + 180f
            data2[k2 + 1] = positionY
            layerThreeSeeds!![i] = Math.random().toFloat() * 2.5f + 1f
            val seed = Math.random().toFloat() * 20f
            data2[k2 + 2] = ScaleUtils.scaleValue(seed, 120f, 255f, 0.39215687f)
            data2[k2 + 3] = ScaleUtils.scaleValue(seed, 130f, 255f, 0.39215687f)
            data2[k2 + 4] = ScaleUtils.scaleValue(seed, 140f, 255f, 0.39215687f)
            data2[k2 + 5] = 0.39215687f
            data2[k2 + 6] = (Math.random().toFloat() * 0.8f + 1.2f) * 360f
            data2[k2 + 7] = (Math.random().toFloat() * Math.PI * 0.25).toFloat()
            data2[k2 + 8] = (Math.random() * 1000).toInt().toFloat() % 6
            // Every sixth point (indices 0, 6, 12 and 18) gets a last attrib in [1, 1.2); the
            // others keep 1.
            data2[k2 + 9] = if (i % 6 == 0) Math.random().toFloat() * 0.2f + 1f else 1f
        }
        // Upload lengths are points x 10: 260, layerFourCount x 10, layerTwoCount x 10 and 200.
        layerOneBuffer!!.update(0, layerOneData!!, 0, 260)
        layerFourBuffer!!.update(0, layerFourData!!, 0, layerFourCount * 10)
        layerTwoBuffer!!.update(0, layerTwoData!!, 0, layerTwoCount * 10)
        layerThreeBuffer!!.update(0, layerThreeData!!, 0, 200)
    }

    /**
     * Lays the 24 plane points on a 3 x 8 grid whose rows sit in the half of the view with the
     * larger y values.
     */
    fun initPlaneParticles() {
        val rows = 3
        val cols = 8
        for (row in 0 until rows) {
            for (col in 0 until cols) {
                val x = ((viewWidth + 600) / cols * col).toFloat()
                val idx = (row * cols + col) * 10
                planeData!![idx] = x
                val halfHeight = viewHeight / 2
                // Example for 1080x1920: columns step 1680 / 8 = 210, and with halfHeight 960 and
                // a row step of 240 the rows sit at 1350, 1590 and 1830.
                planeData!![idx + 1] = ((row + 1) * (halfHeight / 4) + halfHeight + 150).toFloat()
                val rnd = Math.random().toFloat() * 20f
                planeData!![idx + 2] = ScaleUtils.scaleValue(rnd, 35f, 255f, 0.23529412f)
                planeData!![idx + 3] = ScaleUtils.scaleValue(rnd, 45f, 255f, 0.23529412f)
                planeData!![idx + 4] = ScaleUtils.scaleValue(rnd, 55f, 255f, 0.23529412f)
                planeData!![idx + 5] = 0.23529412f
                planeData!![idx + 6] = (Math.random().toFloat() * 0.5f + 1.6f) * 400f
                planeData!![idx + 7] = (Math.random().toFloat() * Math.PI * 0.25).toFloat()
                planeData!![idx + 8] = (Math.random() * 1000).toInt().toFloat() % 4
                planeData!![idx + 9] = 1f
            }
        }
        planeBuffer!!.update(0, planeData!!, 0, 240)
    }

    /**
     * Allocates each point array together with a matching VertexBuffer in the same 10-float
     * layout, filled with the new array's zeros. It then allocates the per-quad arrays sized by
     * layerCount. The three init calls at the end depend on all of these existing.
     */
    fun initBuffers() {
        layerOneData = FloatArray(260)
        val layerOne = VertexBuffer(true, 260, VertexLayout(arrayOf(VertexAttr(2, "position"), VertexAttr(4, "color"), VertexAttr(4, "attrib"))))
        layerOneBuffer = layerOne
        val oneData = layerOneData!!
        layerOne.fill(oneData, 0, oneData.size)
        val layerFourSize = layerFourCount * 10
        layerFourData = FloatArray(layerFourSize)
        val layerFour = VertexBuffer(true, layerFourSize, VertexLayout(arrayOf(VertexAttr(2, "position"), VertexAttr(4, "color"), VertexAttr(4, "attrib"))))
        layerFourBuffer = layerFour
        val fourData = layerFourData!!
        layerFour.fill(fourData, 0, fourData.size)
        val layerTwoSize = layerTwoCount * 10
        layerTwoData = FloatArray(layerTwoSize)
        val layerTwo = VertexBuffer(true, layerTwoSize, VertexLayout(arrayOf(VertexAttr(2, "position"), VertexAttr(4, "color"), VertexAttr(4, "attrib"))))
        layerTwoBuffer = layerTwo
        val twoData = layerTwoData!!
        layerTwo.fill(twoData, 0, twoData.size)
        layerThreeData = FloatArray(200)
        val layerThree = VertexBuffer(true, 200, VertexLayout(arrayOf(VertexAttr(2, "position"), VertexAttr(4, "color"), VertexAttr(4, "attrib"))))
        layerThreeBuffer = layerThree
        val threeData = layerThreeData!!
        layerThree.fill(threeData, 0, threeData.size)
        planeData = FloatArray(240)
        val planeVertices = VertexBuffer(true, 240, VertexLayout(arrayOf(VertexAttr(2, "position"), VertexAttr(4, "color"), VertexAttr(4, "attrib"))))
        planeBuffer = planeVertices
        val planeValues = planeData!!
        planeVertices.fill(planeValues, 0, planeValues.size)
        layerVertices = Array<FloatArray?>(layerCount) { FloatArray(16) }
        layerColors = Array<FloatArray?>(layerCount) { FloatArray(4) }
        val count = layerCount
        // These arrays start as nulls and are filled by initLayers, so the quads cannot be drawn
        // before it runs.
        layerMatrixBuffers = arrayOfNulls(count)
        layerColorBuffers = arrayOfNulls(count)
        layerWidthScales = FloatArray(count)
        layerHeightScales = FloatArray(count)
        layerAngles = FloatArray(count)
        layerUvs = Array<FloatArray?>(count) { FloatArray(4) }
        initPlaneParticles()
        initParticles()
        initLayers()
    }

    /**
     * For each quad it picks a position from a shared random offset plus a random height. It then
     * builds the rotated corners, sets the color, records the scaled size and wraps the vertices
     * and color in direct buffers.
     */
    fun initLayers() {
        val offset = Math.random().toFloat() * viewWidth / 4f
        val total = layerCount
        var i = 0
        while (i < total) {
            // scale lies in [2.8, 3.12).
            val scale = (Math.random().toFloat() * 0.4f + 3.5f) * 0.8f
            val colorBase = RgbaColor(0f, 0f, 0f, 0f)
            colorBase.r = 100f
            colorBase.g = 110f
            colorBase.b = 120f
            // The color bases are on a 0 to 255 scale with alpha in [100, 155); setLayerColor
            // later divides alpha by 255.
            colorBase.a = Math.random().toFloat() * 55f + 100f
            // Centers step by (viewWidth + 800) / layerCount as float division, e.g. 1880 / 8 =
            // 235 on a 1080 view, all shifted by the shared offset.
            val center = Point2f(
                    (viewWidth + 800f) / layerCount * i + offset,
                    nextSigned() * 100f + viewHeight / 2 + viewHeight / 4 - (particleScale * 0.7f + 0.3f) * 130f
            )
            val angle = Math.random().toFloat() * 15f
            layerAngles!![i] = angle
            // Width is 500 units on a 1080 view and scales with view width; height is three fifths
            // of it, e.g. 300.
            val width = viewWidth * 500f / 1080f
            val height = 3f * width / 5f
            val vertices = layerVertices!!
            val uvs = layerUvs!!
            buildLayerQuad(vertices, uvs, i, center, width, height, scale, angle)
            val colors = layerColors!!
            setLayerColor(colors, i, colorBase)
            layerWidthScales!![i] = width * scale
            layerHeightScales!![i] = scale * height
            // newFloatBuffer copies the corners as they are now; updateLayers later refills these
            // buffers from layerVertices.
            layerMatrixBuffers!![i] = newFloatBuffer(vertices[i]!!)
            layerColorBuffers!![i] = newFloatBuffer(colors[i]!!)
            ++i
        }
    }

    fun nextRandom() = Math.random().toFloat()

    fun initWindType() {
        // Ordinal 1 gives MIDDLE_WIND, 2 gives HEAVY_WIND, and any other ordinal LIGHT_WIND.
        mWindType = when (weatherInfo.windLevel.ordinal) {
            1 -> WindType.MIDDLE_WIND
            2 -> WindType.HEAVY_WIND
            else -> WindType.LIGHT_WIND
        }
    }

    /**
     * Creates the five shader programs and the background, noise and map textures, then calls
     * initBuffers; plane must already be rebuilt because its projection is uploaded here.
     */
    fun initShaders() {
        with(
                GlShaderProgram("overcast/overcast.vert", "overcast/overcast.frag", null, 35980)
        ) {
            overcastProgram = this
            bind()
            // Uniform values stay in a program after unbind, so these need setting only once;
            // middleGradientProgram instead gets its projection on every draw.
            setUniformMatrix4("u_projViewTrans", plane!!.projMatrix)
            setUniform1f("u_pointSizeScale", particleScale)
            unbind()
        }
        middleGradientProgram = GlShaderProgram("overcast/middle_overcast_gradient.vert", "overcast/middle_overcast_gradient.frag", null, 35980)
        planeProgram = GlShaderProgram("overcast/plane.vert", "overcast/plane.frag", null, 35980)
        finalProgram = GlShaderProgram("base.vert", "overcast/final.frag", null, 35980)
        with(
                GlShaderProgram("overcast/overcast_gradient.vert", "overcast/overcast_gradient.frag", null, 35980)
        ) {
            gradientProgram = this
            bind()
            setUniformMatrix4("u_projViewTrans", plane!!.projMatrix)
            setUniform1f("u_pointSizeScale", particleScale)
            setUniform1i("u_daytime", 1)
            unbind()
        }
        backgroundTexture = Texture2("bg/img_overcast.jpg", true, false)
        with(
                GlTextureFile("wev3/d", 37492, GLES20.GL_TEXTURE_2D)) {
            noiseTexture = this
            setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
            // Mirrored repeat reflects the noise when its coordinates leave [0, 1], while the map
            // textures below clamp to their edge texels.
            setWrap(Texture2.TextureWrap.MirroredRepeat, Texture2.TextureWrap.MirroredRepeat)
        }
        // One texture per entry of mapPaths; the shaders read overcastMap[0] and [1], matching its
        // two paths.
        val textures = arrayOfNulls<GlTextureFile>(mapPaths.size)
        mapTextures = textures
        for (i in mapPaths.indices) {
            with(
                    GlTextureFile(mapPaths[i], 37492, GLES20.GL_TEXTURE_2D)
            ) {
                textures[i] = this
                setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
                setWrap(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge)
            }
        }
        initBuffers()
    }

    /**
     * Copies the array into a direct buffer at 4 bytes per float in native order, the form GL
     * needs for client-side vertex arrays. It then rewinds the buffer so reads start at the first
     * float.
     */
    fun newFloatBuffer(array: FloatArray): FloatBuffer {
        with(ByteBuffer.allocateDirect(array.size * 4)) {
            order(ByteOrder.nativeOrder())
            val buffer = asFloatBuffer()
            buffer.put(array)
            (buffer as Buffer).position(0)
            return buffer
        }
    }

    /**
     * Stops continuous rendering first, then releases textures, programs, vertex buffers and blend
     * passes; frameBuffer is set to null so a later render would create a new one.
     */
    override fun dispose() {
        isContinuousRendering = false
        mapTextures!!.forEach { Disposables.dispose(it) }
        Disposables.dispose(noiseTexture)
        backgroundTexture?.dispose()
        overcastProgram?.dispose()
        planeProgram?.dispose()
        finalProgram?.dispose()
        gradientProgram?.dispose()
        middleGradientProgram?.dispose()
        layerOneBuffer?.dispose()
        layerThreeBuffer?.dispose()
        layerFourBuffer?.dispose()
        layerTwoBuffer?.dispose()
        planeBuffer?.dispose()
        frameBuffer?.dispose()
        frameBuffer = null
        blendAdd?.dispose()
        blendOver?.dispose()
    }

    /**
     * Writes one quad's RGBA. Alpha is colorBase.a / 255, e.g. 127.5 gives 0.5, and each channel
     * comes from ScaleUtils.scaleValue with a random value in [0, 20).
     */
    fun setLayerColor(data: Array<FloatArray?>, layer: Int, colorBase: RgbaColor) {
        val seed = Math.random().toFloat() * 20f
        val alpha = colorBase.a / 255f
        val color = data[layer]!!
        color[0] = ScaleUtils.scaleValue(colorBase.r, seed, 255f, alpha)
        color[1] = ScaleUtils.scaleValue(colorBase.g, seed, 255f, alpha)
        color[2] = ScaleUtils.scaleValue(colorBase.b, seed, 255f, alpha)
        color[3] = alpha
    }

    // Rotates the quad corners around the center; the uv rows keep the rotated y values.
    fun buildLayerQuad(
            matrixData: Array<FloatArray?>,
            uvData: Array<FloatArray?>,
            layer: Int,
            center: Point2f,
            width: Float,
            height: Float,
            scale: Float,
            angle: Float,
    ) {
        val halfWidth = width * scale * 0.5f
        val halfHeight = height * scale * 0.5f
        val centerX = center.x
        val centerY = center.y
        val x1 = centerX + halfWidth

        val cos = TrigUtils.cos(angle)
        val sin = TrigUtils.sin(angle)
        // Each corner offset (dx, dy) from the center becomes x = dx·cos + dy·sin and y = dy·cos −
        // dx·sin, both plus the center; at angle 0 the corners sit at the center ± half the scaled
        // size.
        val topDy = centerY + halfHeight - centerY
        val topDyCos = topDy * cos
        val leftDx = centerX - halfWidth - centerX
        val leftDxSin = leftDx * sin
        val y2 = topDyCos - leftDxSin + centerY
        val bottomDy = centerY - halfHeight - centerY
        val bottomDyCos = bottomDy * cos
        val y4 = bottomDyCos - leftDxSin + centerY
        val rightDx = x1 - centerX
        val rightDxSin = rightDx * sin
        val y3 = bottomDyCos - rightDxSin + centerY
        val y5 = topDyCos - rightDxSin + centerY
        val vertices = matrixData[layer]!!
        val uvs = uvData[layer]!!
        val leftDxCos = leftDx * cos
        val topDySin = topDy * sin
        // The corners follow the perimeter, left with +halfHeight, left with −halfHeight, right
        // with −halfHeight, then right with +halfHeight. Their texture coordinates are (0,0),
        // (0,1), (1,1) and (1,0), so the triangle fan in renderLayerFour covers the whole quad.
        vertices[0] = leftDxCos + topDySin + centerX
        vertices[1] = y2
        vertices[2] = 0f
        vertices[3] = 0f
        uvs[0] = y2
        val bottomDySin = bottomDy * sin
        vertices[4] = leftDxCos + bottomDySin + centerX
        vertices[5] = y4
        vertices[6] = 0f
        vertices[7] = 1f
        uvs[1] = y4
        val rightDxCos = rightDx * cos
        vertices[8] = bottomDySin + rightDxCos + centerX
        vertices[9] = y3
        vertices[10] = 1f
        vertices[11] = 1f
        uvs[2] = y3
        vertices[12] = rightDxCos + topDySin + centerX
        vertices[13] = y5
        vertices[14] = 1f
        vertices[15] = 0f
        uvs[3] = y5
    }

    /**
     * Overwrites the buffer from its start and rewinds it, so data must fit the buffer's capacity;
     * for the quads both hold 16 floats.
     */
    fun fillBuffer(buffer: FloatBuffer, data: FloatArray) {
        (buffer as Buffer).position(0)
        buffer.put(data, 0, data.size)
        (buffer as Buffer).position(0)
    }

    /**
     * These values belong to the class, not the instance: every renderer shares one clock, and
     * each constructor overwrites the three counts with 8, 25 and 25.
     */
    companion object {
        val mapPaths = arrayOf("wev3/a", "wev3/b")
        /**
         * Advanced by advanceTime and renderLayerFour each frame, and sent as the "time" uniform
         * by every shader draw.
         */
        var time = 0f
        var layerTwoCount = 27
        var layerFourCount = 22
        var layerCount = 6
    }

}
