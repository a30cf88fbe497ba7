/*
 * Renders an animated overcast sky with OpenGL ES 2.0. It draws a backdrop image, slowly drifting
 * rotated cloud quads and five sets of textured rows that scroll left and wrap around, all into a
 * quarter-size offscreen buffer that is then composited onto the view. Construction picks a wind
 * type, builds the camera, compiles the shaders, loads the textures and fills every vertex array
 * with random rows. Each later render call moves the rows and quads by an amount scaled to the
 * frame time, uploads them and draws them in a fixed order. Movement speeds come from the wind
 * type's param1, param2 and param3, and the shared companion time value drives the shader
 * animation.
 */
package weather.effect

import android.opengl.GLES20
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class OvercastRenderer(
    surfaceView: WeatherHost,
    viewportWidth: Int,
    viewportHeight: Int,
    weatherInfo: WeatherInfo?
) : AbstractRenderer(surfaceView, viewportWidth, viewportHeight) {
    /**
     * A null weatherInfo falls back to a default WeatherInfo, so windLevel can be read without
     * null checks.
     */
    val weatherInfo: WeatherInfo = weatherInfo ?: WeatherInfo()

    /**
     * Set by initWindType, which is the first step of init. Every update and draw method reads its
     * param1, param2 or param3, so it must be assigned before any frame.
     */
    lateinit var mWindType: WindType

    var planeTexture: Texture2? = null
    var finalProgram: ShaderProgram? = null
    var overcastProgram: ShaderProgram? = null
    var middleProgram: ShaderProgram? = null
    var planeProgram: ShaderProgram? = null
    var gradientProgram: ShaderProgram? = null
    var farVbo: VertexBuffer? = null
    var streakVbo: VertexBuffer? = null
    var midVbo: VertexBuffer? = null
    var cloudVbo: VertexBuffer? = null
    var dropVbo: VertexBuffer? = null
    var textureBinder: TextureBinder? = GridMesh(0, 6, 10, 10)
    var planePass: BlendPass? = BlendPass(true, false)
    var overcastPass: BlendPass? = BlendPass(true, true)
    var viewCamera: Plane? = null
    /**
     * Holds one texture per entry of textureNames, so its size follows that array. The gradient
     * passes index it up to 2, so at least three names are needed.
     */
    var overcastMaps: Array<GlTextureFile?>? = null
    var frameBuffer: TextureFrameBuffer? = null
    var noiseTexture: GlTextureFile? = null
    /**
     * Interleaved rows of 10 floats (x, y, red, green, blue, alpha and four attrib values),
     * matching the vertex layout of every VertexBuffer here. This array backs midVbo with 3 rows
     * of 8, which is 240 floats.
     */
    var streakVertices: FloatArray? = null
    /**
     * Backs streakVbo with streakCount rows of 10 floats, scrolled with speeds from dropPhase.
     */
    var streakColors: FloatArray? = null
    /**
     * Backs cloudVbo with cloudCount rows, scrolled with speeds from cloudScales.
     */
    var cloudSizes: FloatArray? = null

    /**
     * Backs farVbo with 20 rows, scrolled with speeds from streakSizes.
     */
    var streakPositions: FloatArray? = null

    /**
     * Backs dropVbo with 26 rows, scrolled with speeds from dropSizes.
     */
    var dropPositions: FloatArray? = null
    /**
     * Per-layer quad width, baseWidth times the layer scale. It is used to rebuild the right
     * corners when a quad respawns.
     */
    var planeSizes: FloatArray? = null
    /**
     * Per-layer quad height, baseHeight times the layer scale.
     */
    var cloudAlphas: FloatArray? = null
    /**
     * Per-layer angle in [0, 15) radians. It rotates the quad once in randomizeClouds and then
     * sets the drift direction, through its cosine and sine, on every frame.
     */
    var streakRandom: FloatArray? = null
    var streakSizes: FloatArray? = null
    var dropSizes: FloatArray? = null
    var cloudScales: FloatArray? = null
    /**
     * Per-layer quads of 16 floats: four corners of x, y, u and v in fan order. These are the
     * values moved each frame.
     */
    var streakMatrices: Array<FloatArray?>? = null
    /**
     * Per-layer copy of the four rotated corner y values, restored when a quad respawns at the
     * right edge.
     */
    var cloudMatrices: Array<FloatArray?>? = null
    var cloudColors: Array<FloatArray?>? = null
    /**
     * Direct native-order copies of streakMatrices, handed to glVertexAttribPointer. toBuffer
     * refreshes them after every move.
     */
    var streakBuffers: Array<FloatBuffer?>? = null
    /**
     * Direct copies of cloudColors. drawClouds reads cloudColors itself.
     */
    var cloudBuffers: Array<FloatBuffer?>? = null
    /**
     * Per-row speed factors for the streakVbo rows, in [1, 3.5).
     */
    var dropPhase: FloatArray? = null

    /**
     * The order of these steps matters. mWindType is set first, and the per-row speed arrays are
     * sized before initPrograms reaches randomizeDrops. viewCamera must also exist before
     * initPrograms reads its projMatrix.
     */
    init {
        initWindType()
        dropPhase = FloatArray(streakCount)
        cloudScales = FloatArray(cloudCount)
        dropSizes = FloatArray(26)
        streakSizes = FloatArray(20)
        val camera = Plane(viewportWidth.toFloat(), viewportHeight.toFloat())
        viewCamera = camera
        camera.left = -1024.0f
        camera.right = 1024.0f
        // Uses the two-index set operator, i.e. offset.set(width / 2, height / 2, 0), which
        // centres the camera offset on the viewport. rebuild is called after the bounds and offset
        // change and before initPrograms reads projMatrix.
        camera.offset[viewportWidth / 2.0f, viewportHeight / 2.0f] = 0.0f
        viewCamera!!.rebuild()
        initPrograms()
        setContinuousRendering(true)
    }

    /**
     * Maps windLevel ordinal 1 to MIDDLE_WIND and ordinal 2 to HEAVY_WIND. Every other ordinal,
     * including 0, gives LIGHT_WIND.
     */
    fun initWindType() {
        val ordinal = weatherInfo.windLevel.ordinal
        mWindType = if (ordinal != 1) {
            if (ordinal != 2) {
                WindType.LIGHT_WIND
            } else {
                WindType.HEAVY_WIND
            }
        } else {
            WindType.MIDDLE_WIND
        }
    }

    /**
     * Drops to 30 fps in low-power mode or when the windLevel ordinal is 1, the same level that
     * initWindType turns into MIDDLE_WIND. Otherwise it returns 60.
     */
    override fun getTargetFps(): Int {
        return if (lowPowerMode || weatherInfo.windLevel.ordinal == 1) 30 else 60
    }

    /**
     * Renders a frame only while renderRequested is true.
     */
    override fun shouldRender(): Boolean {
        return renderRequested
    }

    /**
     * The fourth constructor argument is passed unchanged to every program. Only overcastProgram
     * and gradientProgram get the projection matrix and point scale here. middleProgram is given
     * its matrix on every draw, and planeProgram and finalProgram get none in this class.
     * initBuffers runs last, after the textures exist.
     */
    fun initPrograms() {
        overcastProgram = ShaderProgram("overcast/overcast.vert", "overcast/overcast.frag", null, 35980)
        overcastProgram!!.bind()
        overcastProgram!!.setUniformMatrix4("u_projViewTrans", viewCamera!!.projMatrix)
        overcastProgram!!.setUniform1f("u_pointSizeScale", particleScale)
        overcastProgram!!.unbind()

        middleProgram = ShaderProgram("overcast/middle_overcast.vert", "overcast/middle_overcast.frag", null, 35980)
        planeProgram = ShaderProgram("overcast/plane.vert", "overcast/plane.frag", null, 35980)
        finalProgram = ShaderProgram("base.vert", "overcast/final.frag", null, 35980)

        gradientProgram = ShaderProgram("overcast/overcast_gradient.vert", "overcast/overcast_gradient.frag", null, 35980)
        gradientProgram!!.bind()
        gradientProgram!!.setUniformMatrix4("u_projViewTrans", viewCamera!!.projMatrix)
        gradientProgram!!.setUniform1f("u_pointSizeScale", particleScale)
        // u_daytime is fixed at 0 and is not changed anywhere else in this class.
        gradientProgram!!.setUniform1i("u_daytime", 0)
        gradientProgram!!.unbind()

        planeTexture = Texture2("bg/img_overcast_night.jpg", true, false)
        // The noise map repeats mirrored outside [0, 1], whereas the overcast maps below clamp to
        // their edge texels.
        noiseTexture = GlTextureFile("wev3/d", 37492, 3553).apply {
            setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
            setWrap(Texture2.TextureWrap.MirroredRepeat, Texture2.TextureWrap.MirroredRepeat)
        }
        overcastMaps = Array<GlTextureFile?>(textureNames.size) { index ->
            GlTextureFile(textureNames[index], 37492, 3553).apply {
                setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
                setWrap(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge)
            }
        }
        initBuffers()
    }

    /**
     * Each buffer is first filled with zeros; the randomize calls at the end then write the real
     * rows and upload them. Those calls need every array allocated above, so they must come last.
     * Every buffer uses the same 10-float layout: 2 position, 4 colour and 4 attrib values.
     */
    fun initBuffers() {
        dropPositions = FloatArray(260)
        dropVbo = VertexBuffer(true, 260, VertexAttributes(
            VertexAttribute(2, "position"),
            VertexAttribute(4, "color"),
            VertexAttribute(4, "attrib")
        )).also { it.setVertices(dropPositions!!, 0, dropPositions!!.size) }

        streakColors = FloatArray(streakCount * 10)
        streakVbo = VertexBuffer(true, streakColors!!.size, VertexAttributes(
            VertexAttribute(2, "position"),
            VertexAttribute(4, "color"),
            VertexAttribute(4, "attrib")
        )).also { it.setVertices(streakColors!!, 0, streakColors!!.size) }

        cloudSizes = FloatArray(cloudCount * 10)
        cloudVbo = VertexBuffer(true, cloudSizes!!.size, VertexAttributes(
            VertexAttribute(2, "position"),
            VertexAttribute(4, "color"),
            VertexAttribute(4, "attrib")
        )).also { it.setVertices(cloudSizes!!, 0, cloudSizes!!.size) }

        streakPositions = FloatArray(200)
        farVbo = VertexBuffer(true, 200, VertexAttributes(
            VertexAttribute(2, "position"),
            VertexAttribute(4, "color"),
            VertexAttribute(4, "attrib")
        )).also { it.setVertices(streakPositions!!, 0, streakPositions!!.size) }

        streakVertices = FloatArray(240)
        midVbo = VertexBuffer(true, 240, VertexAttributes(
            VertexAttribute(2, "position"),
            VertexAttribute(4, "color"),
            VertexAttribute(4, "attrib")
        )).also { it.setVertices(streakVertices!!, 0, streakVertices!!.size) }

        // Per-layer storage for the rotated cloud quads, all sized by layerCount as it stands at
        // this point.
        streakMatrices = Array<FloatArray?>(layerCount) { FloatArray(16) }
        cloudColors = Array<FloatArray?>(layerCount) { FloatArray(4) }
        streakBuffers = arrayOfNulls(layerCount)
        cloudBuffers = arrayOfNulls(layerCount)
        planeSizes = FloatArray(layerCount)
        cloudAlphas = FloatArray(layerCount)
        streakRandom = FloatArray(layerCount)
        cloudMatrices = Array<FloatArray?>(layerCount) { FloatArray(4) }

        randomizeCloudRows()
        randomizeDrops()
        randomizeClouds()
    }

    /**
     * Builds one rotated quad per layer, evenly spaced across a strip wider than the view and
     * shifted by a random start. Example with viewWidth 1080 and particleScale 1: startX is in [0,
     * 270) and the spacing is 1880 / 6 ≈ 313. baseWidth is 500, baseHeight is 300 and the layer
     * scale is in [2.4, 2.72), so each quad is about 1200 to 1360 wide.
     */
    fun randomizeClouds() {
        val startX = Math.random().toFloat() * viewWidth / 4.0f
        for (i in 0 until layerCount) {
            val size = (Math.random().toFloat() * 0.4f + 3.0f) * 0.8f
            val baseColor = Color2(0.0f, 0.0f, 0.0f, 0.0f)
            baseColor.red = 100.0f
            baseColor.green = 110.0f
            baseColor.blue = 120.0f
            // Alpha is in [65, 95) on a 0–255 scale; fillCloudColor divides it by 255.
            baseColor.alpha = Math.random().toFloat() * 30.0f + 65.0f
            val x = (particleScale * 800.0f + viewWidth) / layerCount * i + startX
            // Y is a random ±100 around three quarters of the view height, lowered by (0.7 ×
            // particleScale + 0.3) × 180, which is 180 when particleScale is 1.
            val y = randomSigned() * 100.0f + viewHeight / 2 + viewHeight / 4 - (particleScale * 0.7f + 0.3f) * 180.0f
            val pos = Vector2(x, y)
            // The same random value serves as the quad's rotation and as its later drift angle.
            val phase = Math.random().toFloat() * 15.0f
            streakRandom!![i] = phase

            val baseWidth = viewWidth * 500.0f / 1080.0f
            val baseHeight = 3.0f * baseWidth / 5.0f

            generatePlaneQuad(streakMatrices!!, cloudMatrices!!, i, pos, baseWidth, baseHeight, size, phase)
            fillCloudColor(cloudColors!!, i, baseColor)

            planeSizes!![i] = baseWidth * size
            cloudAlphas!![i] = size * baseHeight

            // Direct buffers are allocated once here; later frames overwrite them in place via
            // toBuffer.
            streakBuffers!![i] = toFloatBuffer(streakMatrices!![i]!!)
            cloudBuffers!![i] = toFloatBuffer(cloudColors!![i]!!)
        }
    }

    /**
     * Fills midVbo with 3 rows of 8 entries. X uses integer division: with viewWidth 1080, (1080 +
     * 600) / 8 = 210, so the columns sit at 0, 210, … 1470. With viewHeight 1920, halfHeight is
     * 960 and the three row y values are 1350, 1590 and 1830.
     */
    fun randomizeCloudRows() {
        var index = 0
        for (row in 0 until 3) {
            for (col in 0 until 8) {
                val baseX = ((viewWidth + 600) / 8 * col).toFloat()
                val offset = index * 10
                val vertices = streakVertices!!
                vertices[offset] = baseX
                val halfHeight = viewHeight / 2
                vertices[offset + 1] = ((row + 1) * (halfHeight / 4) + halfHeight + 150).toFloat()

                val variance = Math.random().toFloat() * 20.0f
                // Red, green and blue start at 55, 65 and 75 plus a shared variance below 20. Each
                // channel is scaled to 0–1, multiplied by the alpha in slot 5 and then by 0.8. For
                // example, variance 10 gives red = 65 / 255 × 0.2745 × 0.8 ≈ 0.056.
                vertices[offset + 2] = (55.0f + variance) / 255.0f * 0.27450982f * 0.8f
                vertices[offset + 3] = (65.0f + variance) / 255.0f * 0.27450982f * 0.8f
                vertices[offset + 4] = (variance + 75.0f) / 255.0f * 0.27450982f * 0.8f
                vertices[offset + 5] = 0.27450982f

                // The attrib slots hold a value in [640, 840), an angle in [0, π/4), an integer
                // pick from 0 to 3 and a fixed 1.
                vertices[offset + 6] = (Math.random().toFloat() * 0.5f + 1.6f) * 400.0f
                vertices[offset + 7] = (Math.random().toFloat() * Math.PI * 0.25).toFloat()

                val pick = (Math.random() * 1000.0).toInt() % 4
                vertices[offset + 8] = pick.toFloat()
                vertices[offset + 9] = 1.0f
                index++
            }
        }
        midVbo!!.upload(0, streakVertices!!, 0, streakVertices!!.size)
    }

    /**
     * Fills the other four row sets with the same 10-float layout, then uploads each one. Rows are
     * evenly spaced from x = 0 across viewWidth + 600 using integer division. Speed factors in [1,
     * 3.5) go into the parallel arrays that drawStreaks passes to updateCloudPositionsRows. The
     * drop rows sit between viewHeight − 150 and viewHeight − 50, and the streakVbo rows ±90
     * around half height + 190. The cloudVbo rows sit ±30 around half height + 230, and the far
     * rows ±100 around three-quarter height + 180.
     */
    fun randomizeDrops() {
        for (i in 0 until 26) {
            val offset = i * 10
            val positions = dropPositions!!
            positions[offset] = ((viewWidth + 600) / 26 * i).toFloat()
            positions[offset + 1] = viewHeight - Math.random().toFloat() * 100.0f - 50.0f
            dropSizes!![i] = Math.random().toFloat() * 2.5f + 1.0f
            val variance = Math.random().toFloat() * 20.0f
            positions[offset + 2] = (130.0f + variance) / 255.0f * 0.23529412f * 0.8f
            positions[offset + 3] = (140.0f + variance) / 255.0f * 0.23529412f * 0.8f
            positions[offset + 4] = (variance + 150.0f) / 255.0f * 0.23529412f * 0.8f
            positions[offset + 5] = 0.23529412f
            positions[offset + 6] = (Math.random().toFloat() * 0.5f + 1.5f) * 350.0f
            positions[offset + 7] = (Math.random().toFloat() * Math.PI * 0.25).toFloat()
            positions[offset + 8] = ((Math.random() * 1000.0).toInt() % 6).toFloat()
            positions[offset + 9] = 1.0f
        }
        for (i in 0 until streakCount) {
            val offset = i * 10
            val positions = streakColors!!
            positions[offset] = ((viewWidth + 600) / streakCount * i).toFloat()
            positions[offset + 1] = randomSigned() * 90.0f + viewHeight / 2 + 190.0f
            dropPhase!![i] = Math.random().toFloat() * 2.5f + 1.0f
            // Here the variance is signed (±50), so these greys range over 70–170, 80–180 and
            // 90–190 before scaling.
            val variance = randomSigned() * 50.0f
            positions[offset + 2] = (120.0f + variance) / 255.0f * 0.21960786f * 0.8f
            positions[offset + 3] = (variance + 130.0f) / 255.0f * 0.21960786f * 0.8f
            positions[offset + 4] = (variance + 140.0f) / 255.0f * 0.21960786f * 0.8f
            positions[offset + 5] = 0.21960786f
            positions[offset + 6] = (Math.random().toFloat() * 0.8f + 1.2f) * 360.0f
            positions[offset + 7] = (Math.random().toFloat() * Math.PI * 0.25).toFloat()
            positions[offset + 8] = ((Math.random() * 1000.0).toInt() % 6).toFloat()
            // Every sixth row (i = 0, 6, 12, …) gets a last attrib value in [1, 1.2); the other
            // rows keep 1.
            positions[offset + 9] = if (i % 6 == 0) Math.random().toFloat() * 0.2f + 1.0f else 1.0f
        }
        for (i in 0 until cloudCount) {
            val offset = i * 10
            val positions = cloudSizes!!
            positions[offset] = ((viewWidth + 600) / cloudCount * i).toFloat()
            positions[offset + 1] = randomSigned() * 30.0f + viewHeight / 2 + 230.0f
            cloudScales!![i] = Math.random().toFloat() * 2.5f + 1.0f
            val variance = Math.random().toFloat() * 20.0f
            // These rows are scaled by 0.6 instead of 0.8 after the alpha multiply.
            positions[offset + 2] = (variance + 130.0f) / 255.0f * 0.15686275f * 0.6f
            positions[offset + 3] = (variance + 140.0f) / 255.0f * 0.15686275f * 0.6f
            positions[offset + 4] = (variance + 150.0f) / 255.0f * 0.15686275f * 0.6f
            positions[offset + 5] = 0.15686275f
            positions[offset + 6] = (Math.random().toFloat() * 0.8f + 1.2f) * 360.0f
            positions[offset + 7] = (Math.random().toFloat() * Math.PI * 0.25).toFloat()
            positions[offset + 8] = ((Math.random() * 1000.0).toInt() % 4).toFloat()
            positions[offset + 9] = if (i % 6 == 0) Math.random().toFloat() * 0.2f + 1.0f else 1.0f
        }
        for (i in 0 until 20) {
            val offset = i * 10
            val positions = streakPositions!!
            positions[offset] = ((viewWidth + 600) / streakCount * i).toFloat()
            val jitter = randomSigned() * 100.0f
            positions[offset + 1] = jitter + viewHeight / 2 + viewHeight / 4 + 180.0f
            streakSizes!![i] = Math.random().toFloat() * 2.5f + 1.0f
            val variance = randomSigned() * 50.0f
            positions[offset + 2] = (120.0f + variance) / 255.0f * 0.21960786f * 0.8f
            positions[offset + 3] = (variance + 130.0f) / 255.0f * 0.21960786f * 0.8f
            positions[offset + 4] = (variance + 140.0f) / 255.0f * 0.21960786f * 0.8f
            positions[offset + 5] = 0.21960786f
            positions[offset + 6] = (Math.random().toFloat() * 0.8f + 1.2f) * 360.0f
            positions[offset + 7] = (Math.random().toFloat() * Math.PI * 0.25).toFloat()
            positions[offset + 8] = ((Math.random() * 1000.0).toInt() % 6).toFloat()
            positions[offset + 9] = if (i % 6 == 0) Math.random().toFloat() * 0.2f + 1.0f else 1.0f
        }
        dropVbo!!.upload(0, dropPositions!!, 0, 260)
        streakVbo!!.upload(0, streakColors!!, 0, streakCount * 10)
        cloudVbo!!.upload(0, cloudSizes!!, 0, cloudCount * 10)
        farVbo!!.upload(0, streakPositions!!, 0, 200)
    }

    /**
     * Writes a quad rotated around [position] into target[index] (x, y, u, v per corner)
     * and the rotated y of each corner into source[index].
     */
    fun generatePlaneQuad(
        target: Array<FloatArray?>,
        source: Array<FloatArray?>,
        index: Int,
        position: Vector2,
        baseWidth: Float,
        baseHeight: Float,
        depthValue: Float,
        angle: Float
    ) {
        // The quad is the layer scale times the base size, centred on position. Each corner offset
        // (dx, dy) is rotated as x' = dx·cos + dy·sin and y' = dy·cos − dx·sin, then shifted back
        // by position. At angle 0 the corners are simply x ± halfWidth and y ± halfHeight.
        val halfWidth = baseWidth * depthValue * 0.5f
        val halfHeight = baseHeight * depthValue * 0.5f
        val x = position.x
        val y = position.y
        val right = x + halfWidth
        val cosA = MathUtils.cosFast(angle)
        val sinA = MathUtils.sinFast(angle)

        // These differences reduce to ±halfHeight and ±halfWidth, the corner offsets from the
        // centre.
        val topDy = y + halfHeight - y
        val topCos = topDy * cosA
        val leftDx = x - halfWidth - x
        val leftSin = leftDx * sinA
        val topLeftY = topCos - leftSin + y
        val bottomDy = y - halfHeight - y
        val bottomCos = bottomDy * cosA
        val bottomLeftY = bottomCos - leftSin + y
        val rightDx = right - x
        val rightSin = rightDx * sinA
        val bottomRightY = bottomCos - rightSin + y
        val topRightY = topCos - rightSin + y

        // Both arrays must already hold at least 16 and 4 floats at index, because nothing is
        // allocated here.
        val newQuad = target[index]!!
        val uv = source[index]!!

        // Positions + texture coords
        val leftCos = leftDx * cosA
        val topSin = topDy * sinA
        // Corner order is top-left (u 0, v 0), bottom-left (0, 1), bottom-right (1, 1), then
        // top-right (1, 0), where top means +halfHeight. This is the order of the four-vertex fan
        // in drawClouds.
        newQuad[0] = leftCos + topSin + x
        newQuad[1] = topLeftY
        newQuad[2] = 0.0f
        newQuad[3] = 0.0f
        uv[0] = topLeftY

        val bottomSin = bottomDy * sinA
        newQuad[4] = leftCos + bottomSin + x
        newQuad[5] = bottomLeftY
        newQuad[6] = 0.0f
        newQuad[7] = 1.0f
        uv[1] = bottomLeftY

        val rightCos = rightDx * cosA
        newQuad[8] = bottomSin + rightCos + x
        newQuad[9] = bottomRightY
        newQuad[10] = 1.0f
        newQuad[11] = 1.0f
        uv[2] = bottomRightY

        newQuad[12] = rightCos + topSin + x
        newQuad[13] = topRightY
        newQuad[14] = 1.0f
        newQuad[15] = 0.0f
        uv[3] = topRightY
    }

    /**
     * Writes the layer's colour as four floats. Each colour channel comes from
     * ColorMath.lerpFloat, given the base channel, a fresh random value below 20, 255 and the
     * normalised alpha. Alpha itself is base.alpha / 255, about [0.25, 0.37) for the values
     * randomizeClouds passes in.
     */
    fun fillCloudColor(target: Array<FloatArray?>, index: Int, base: Color2) {
        val noise = Math.random().toFloat() * 20.0f
        val alpha = base.alpha / 255.0f
        val colorData = target[index]!!
        colorData[0] = ColorMath.lerpFloat(base.red, noise, 255.0f, alpha)
        colorData[1] = ColorMath.lerpFloat(base.green, noise, 255.0f, alpha)
        colorData[2] = ColorMath.lerpFloat(base.blue, noise, 255.0f, alpha)
        colorData[3] = alpha
    }

    /**
     * Moves and re-uploads the four row sets that drawDrops later draws; nothing is drawn here.
     * Each set pairs its position array with its own speed array and row count.
     */
    fun drawStreaks(deltaTime: Float) {
        updateCloudPositionsRows(dropPositions!!, dropSizes!!, 26, deltaTime)
        dropVbo!!.upload(0, dropPositions!!, 0, 260)

        updateCloudPositionsRows(streakColors!!, dropPhase!!, streakCount, deltaTime)
        streakVbo!!.upload(0, streakColors!!, 0, streakCount * 10)

        updateCloudPositionsRows(cloudSizes!!, cloudScales!!, cloudCount, deltaTime)
        cloudVbo!!.upload(0, cloudSizes!!, 0, cloudCount * 10)

        updateCloudPositionsRows(streakPositions!!, streakSizes!!, 20, deltaTime)
        farVbo!!.upload(0, streakPositions!!, 0, 200)
    }

    /**
     * Scrolls each row left by its speed times a step that scales with elapsed time rather than
     * frame count. At deltaTime 0.0167 the step is param3 × 0.2, and at 0.0334 it doubles. Once a
     * row's x drops below −300, it jumps to viewWidth + 300 instead of moving that frame. Only
     * slot 0 of each 10-float row is changed. Example: param3 = 1, speed 2 and deltaTime 0.0167
     * move x by 0.4.
     */
    fun updateCloudPositionsRows(target: FloatArray, speed: FloatArray, rows: Int, deltaTime: Float) {
        for (i in 0 until rows) {
            val index = i * 10
            val depth = target[index]
            if (depth < -300.0f) {
                target[index] = (viewWidth + 300).toFloat()
            } else {
                val step = mWindType.param3 * 0.05f * deltaTime / 0.0167f * 4.0f
                target[index] = depth - (step * speed[i])
            }
        }
    }

    /**
     * Drifts every cloud quad along the direction of its streakRandom angle: x decreases by the
     * cosine and y increases by the sine, each times the step. Lower indices move faster because
     * the factor is layerCount − i, which is 6 for layer 0 and 1 for layer 5. Example: param3 = 1,
     * deltaScale 0.0167, layer 0 and angle 0 give dx = 0.15 × 6 = 0.9 and dy = 0.
     */
    fun updateCloudPositions(deltaScale: Float) {
        for (i in 0 until layerCount) {
            val speedX = MathUtils.cosFast(streakRandom!![i])
            val speedY = MathUtils.sinFast(streakRandom!![i])
            val quad = streakMatrices!![i]!!
            val source = cloudMatrices!![i]!!
            // A quad respawns when its top-right x (slot 12) passes −1. The left corners go to
            // viewWidth + 10 with their original rotated y values from cloudMatrices. The right
            // corners are placed planeSizes × cos(angle) further along, so both left corners share
            // one x after a respawn.
            if (quad[12] < -1.0f) {
                // Respawn at the right edge
                val spawnX = (viewWidth + 10).toFloat()
                quad[0] = spawnX
                quad[1] = source[0]
                quad[4] = spawnX
                quad[5] = source[1]
                quad[8] = planeSizes!![i] * speedX + spawnX
                quad[9] = source[2]
                quad[12] = planeSizes!![i] * speedX + quad[4]
                quad[13] = source[3]
            } else {
                val baseSpeed = mWindType.param3
                val factor = (layerCount - i).toFloat()
                val dx = 0.15f * baseSpeed * deltaScale / 0.0167f * factor * speedX
                val dy = baseSpeed * 0.03f * deltaScale / 0.0167f * factor * speedY
                quad[0] -= dx
                quad[1] += dy
                quad[4] -= dx
                quad[5] += dy
                quad[8] -= dx
                quad[9] += dy
                quad[12] -= dx
                quad[13] += dy
            }
            // Copies the moved corners into the direct buffer that drawClouds hands to
            // glVertexAttribPointer.
            toBuffer(streakBuffers!![i]!!, quad)
        }
    }

    /**
     * Scrolls the 24 midVbo rows left using param2 rather than param3. It uses the same wrap from
     * −300 to viewWidth + 300 and the same frame-time scaling, but no per-row speed factor. At
     * deltaTime 0.0167, each row moves by param2 × 0.2.
     */
    fun updateStreakPositions(deltaTime: Float) {
        val speedFactor = 0.05f
        for (i in 0 until 24) {
            val vertices = streakVertices!!
            val index = i * 10
            var value = vertices[index]
            value = if (value < -300.0f) {
                (viewWidth + 300).toFloat()
            } else {
                value - mWindType.param2 * speedFactor * deltaTime / 0.0167f * 4.0f
            }
            vertices[index] = value
        }
        midVbo!!.upload(0, streakVertices!!, 0, 240)
    }

    /**
     * Draws the 24 midVbo rows with overcastProgram and overcast maps 0 and 1. Animation comes
     * from the shared time with timeFactor = param1 × 0.036. The projection matrix was set once in
     * initPrograms.
     */
    fun drawTopOvercast(deltaTime: Float) {
        val skySpeed = mWindType.param1 * 0.03f * 1.2f
        overcastProgram!!.bind()
        overcastProgram!!.setUniform1f("time", time)
        overcastProgram!!.setUniform1f("maximum", 0.1f)
        overcastProgram!!.setUniform1f("timeFactor", skySpeed)
        overcastProgram!!.setUniform1f("u_pointSizeScale", particleScale)
        for (i in 0 until 2) {
            // Each sampler uniform takes the value that textureBinder.bind returns for its
            // texture.
            overcastProgram!!.setUniform1i("overcastMap[$i]", textureBinder!!.bind(overcastMaps!![i]))
        }
        overcastProgram!!.setUniform1i("noiseMap", textureBinder!!.bind(noiseTexture))
        midVbo!!.bindAndRender(overcastProgram!!)
        GLES20.glDrawArrays(0, 0, 24)
        midVbo!!.unbind(overcastProgram!!)
        overcastProgram!!.unbind()
    }

    /**
     * Draws the streakCount rows of streakVbo with gradientProgram, pairing overcast maps 0 and 2
     * with noiseIndex 2 and a maximum of 0.12. Its timeFactor is param1 × 0.15, the largest of the
     * gradient passes. Every uniform is set again because all four gradient passes share one
     * program and differ in these values.
     */
    fun drawMidOvercast() {
        val skySpeed = mWindType.param1 * 0.05f * 1.2f * 2.5f
        gradientProgram!!.bind()
        gradientProgram!!.setUniform1f("time", time)
        gradientProgram!!.setUniform1f("maximum", 0.12f)
        gradientProgram!!.setUniform1f("timeFactor", skySpeed)
        gradientProgram!!.setUniform1f("u_pointSizeScale", particleScale)
        gradientProgram!!.setUniform1i("overcastMap[0]", textureBinder!!.bind(overcastMaps!![0]))
        gradientProgram!!.setUniform1i("overcastMap[1]", textureBinder!!.bind(overcastMaps!![2]))
        gradientProgram!!.setUniform1i("noiseIndex", 2)
        gradientProgram!!.setUniform1i("noiseMap", textureBinder!!.bind(noiseTexture))
        streakVbo!!.bindAndRender(gradientProgram!!)
        GLES20.glDrawArrays(0, 0, streakCount)
        streakVbo!!.unbind(gradientProgram!!)
        gradientProgram!!.unbind()
    }

    /**
     * Uses the same program as drawMidOvercast, but draws the cloudCount rows of cloudVbo with
     * noiseIndex 1, maximum 0.1 and timeFactor param1 × 0.108.
     */
    fun drawCloudsFar() {
        val skySpeed = mWindType.param1 * 0.03f * 1.2f * 3.0f
        gradientProgram!!.bind()
        gradientProgram!!.setUniform1f("time", time)
        gradientProgram!!.setUniform1f("maximum", 0.1f)
        gradientProgram!!.setUniform1f("timeFactor", skySpeed)
        gradientProgram!!.setUniform1f("u_pointSizeScale", particleScale)
        gradientProgram!!.setUniform1i("overcastMap[0]", textureBinder!!.bind(overcastMaps!![0]))
        gradientProgram!!.setUniform1i("overcastMap[1]", textureBinder!!.bind(overcastMaps!![2]))
        gradientProgram!!.setUniform1i("noiseIndex", 1)
        gradientProgram!!.setUniform1i("noiseMap", textureBinder!!.bind(noiseTexture))
        cloudVbo!!.bindAndRender(gradientProgram!!)
        GLES20.glDrawArrays(0, 0, cloudCount)
        cloudVbo!!.unbind(gradientProgram!!)
        gradientProgram!!.unbind()
    }

    /**
     * Draws the 26 dropVbo rows with maps 0 and 1 and noiseIndex 0. It differs from
     * drawFarOvercast only in the buffer and the row count.
     */
    fun drawCloudLayer() {
        val skySpeed = mWindType.param1 * 0.03f * 1.2f * 3.0f
        gradientProgram!!.bind()
        gradientProgram!!.setUniform1f("time", time)
        gradientProgram!!.setUniform1f("maximum", 0.1f)
        gradientProgram!!.setUniform1f("timeFactor", skySpeed)
        gradientProgram!!.setUniform1f("u_pointSizeScale", particleScale)
        for (i in 0 until 2) {
            gradientProgram!!.setUniform1i("overcastMap[$i]", textureBinder!!.bind(overcastMaps!![i]))
        }
        gradientProgram!!.setUniform1i("noiseIndex", 0)
        gradientProgram!!.setUniform1i("noiseMap", textureBinder!!.bind(noiseTexture))
        dropVbo!!.bindAndRender(gradientProgram!!)
        GLES20.glDrawArrays(0, 0, 26)
        dropVbo!!.unbind(gradientProgram!!)
        gradientProgram!!.unbind()
    }

    fun drawFarOvercast() {
        val skySpeed = mWindType.param1 * 0.03f * 1.2f * 3.0f
        gradientProgram!!.bind()
        gradientProgram!!.setUniform1f("time", time)
        gradientProgram!!.setUniform1f("maximum", 0.1f)
        gradientProgram!!.setUniform1f("timeFactor", skySpeed)
        gradientProgram!!.setUniform1f("u_pointSizeScale", particleScale)
        for (i in 0 until 2) {
            gradientProgram!!.setUniform1i("overcastMap[$i]", textureBinder!!.bind(overcastMaps!![i]))
        }
        gradientProgram!!.setUniform1i("noiseIndex", 0)
        gradientProgram!!.setUniform1i("noiseMap", textureBinder!!.bind(noiseTexture))
        farVbo!!.bindAndRender(gradientProgram!!)
        GLES20.glDrawArrays(0, 0, 20)
        farVbo!!.unbind(gradientProgram!!)
        gradientProgram!!.unbind()
    }

    /**
     * planePass.render runs after the backdrop texture is bound and before the four-vertex fan is
     * drawn.
     */
    fun drawPlane() {
        planeProgram!!.bind()
        planeProgram!!.setUniform1i("planeMap", textureBinder!!.bind(planeTexture))
        planePass!!.render(planeProgram!!)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4)
        planeProgram!!.unbind()
    }

    /**
     * Advances the shared time by 0.008 per 60 fps frame. It then draws the four gradient row
     * sets, from cloudVbo to farVbo, in that order.
     */
    fun drawDrops(deltaTime: Float) {
        val skyScale = 0.008f
        time += deltaTime * skyScale / 0.0167f
        drawCloudsFar()
        drawMidOvercast()
        drawCloudLayer()
        drawFarOvercast()
    }

    /**
     * Advances the shared time by 0.002 per 60 fps frame, so together with drawDrops, time grows
     * by 0.01 per such frame. Each layer then rebinds middleProgram and sets all its uniforms,
     * including texIndex = i % 4 (layers 4 and 5 reuse 0 and 1) and the layer's colour. It draws
     * the quad straight from the direct buffer on attribute 0, with four floats per vertex.
     */
    fun drawClouds(deltaTime: Float) {
        time += deltaTime * 0.002f / 0.0167f
        for (i in 0 until layerCount) {
            middleProgram!!.bind()
            middleProgram!!.setUniformMatrix4("u_projViewTrans", viewCamera!!.projMatrix)
            middleProgram!!.setUniform1i("texIndex", i % 4)
            for (j in 0 until 2) {
                middleProgram!!.setUniform1i("overcastMap[$j]", textureBinder!!.bind(overcastMaps!![j]))
            }
            middleProgram!!.setUniform1i("noiseMap", textureBinder!!.bind(noiseTexture))
            middleProgram!!.setUniform1f("time", time)
            middleProgram!!.setUniform1f("maximum", 0.18f)
            middleProgram!!.setUniform1f("timeFactor", mWindType.param1 * 0.04f * 1.2f)
            middleProgram!!.setUniform4fv("color", cloudColors!![i]!!, 0, 4)
            GLES20.glEnableVertexAttribArray(0)
            // Stride 0 means tightly packed x, y, u and v values. The buffer must sit at position
            // 0, which toBuffer ensures.
            GLES20.glVertexAttribPointer(0, 4, GLES20.GL_FLOAT, false, 0, streakBuffers!![i]!!)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4)
            middleProgram!!.unbind()
        }
    }

    /**
     * Each frame, inside the offscreen buffer, draws the backdrop, then moves and draws the top
     * rows, then moves and draws the cloud quads. Last it moves all the gradient rows and draws
     * them. Every move comes before its draw, so the uploaded data is current. The buffer is then
     * ended with the full view rectangle, and its colour texture is drawn through finalProgram
     * with u_alpha.
     */
    override fun render(deltaTime: Float) {
        textureBinder!!.begin()
        // Created lazily on the first frame at a quarter of the view size, e.g. 270 × 480 for a
        // 1080 × 1920 view. dispose sets it back to null, so a later frame builds a new one.
        if (frameBuffer == null) {
            frameBuffer = TextureFrameBuffer(
                PixelFormat.DEFAULT,
                (viewWidth / 4.0f).toInt(),
                (viewHeight / 4.0f).toInt(),
                false,
                false
            )
        }
        // Scene is drawn into a quarter-size offscreen buffer, then composited
        frameBuffer!!.begin()
        drawPlane()
        updateStreakPositions(deltaTime)
        drawTopOvercast(deltaTime)
        updateCloudPositions(deltaTime)
        drawClouds(deltaTime)
        drawStreaks(deltaTime)
        drawDrops(deltaTime)
        frameBuffer!!.end(0, viewportY, viewWidth, viewHeight)
        finalProgram!!.bind()
        finalProgram!!.setUniform1i("u_tex0", textureBinder!!.bind(frameBuffer!!.colorTexture()))
        finalProgram!!.setUniform1f("u_alpha", alpha)
        overcastPass!!.render(finalProgram!!)
        finalProgram!!.unbind()
        // Sets the viewport back to the full view rectangle once compositing is done.
        GLES20.glViewport(0, viewportY, viewWidth, viewHeight)
        textureBinder!!.end()
    }

    fun randomFloat(): Float = Math.random().toFloat()

    /**
     * Returns a value in [-1, 1).
     */
    fun randomSigned(): Float = Math.random().toFloat() * 2.0f - 1.0f

    /**
     * Allocates a direct buffer of 4 bytes per float in native byte order, as GL needs for
     * client-side arrays. It is rewound to 0 so that reads start at the first value.
     */
    fun toFloatBuffer(fArr: FloatArray): FloatBuffer {
        val buffer = ByteBuffer.allocateDirect(fArr.size * 4)
        buffer.order(ByteOrder.nativeOrder())
        val floatBuffer = buffer.asFloatBuffer()
        floatBuffer.put(fArr)
        (floatBuffer as Buffer).position(0)
        return floatBuffer
    }

    /**
     * Overwrites the buffer in place; put throws if fArr is larger than the buffer's capacity.
     * Rewinding before and after keeps both the write and the later read at index 0.
     */
    fun toBuffer(floatBuffer: FloatBuffer, fArr: FloatArray) {
        (floatBuffer as Buffer).position(0)
        floatBuffer.put(fArr, 0, fArr.size)
        (floatBuffer as Buffer).position(0)
    }

    /**
     * Stops continuous rendering first, then releases each GL resource that was created.
     * frameBuffer is also cleared, so render would rebuild it.
     */
    override fun dispose() {
        setContinuousRendering(false)
        for (map in overcastMaps!!) {
            Disposables.dispose(map)
        }
        Disposables.dispose(noiseTexture)
        if (planeTexture != null) {
            planeTexture!!.dispose()
        }
        if (overcastProgram != null) {
            overcastProgram!!.dispose()
        }
        if (middleProgram != null) {
            middleProgram!!.dispose()
        }
        if (planeProgram != null) {
            planeProgram!!.dispose()
        }
        if (finalProgram != null) {
            finalProgram!!.dispose()
        }
        if (gradientProgram != null) {
            gradientProgram!!.dispose()
        }
        if (dropVbo != null) {
            dropVbo!!.dispose()
        }
        if (farVbo != null) {
            farVbo!!.dispose()
        }
        if (streakVbo != null) {
            streakVbo!!.dispose()
        }
        if (cloudVbo != null) {
            cloudVbo!!.dispose()
        }
        if (midVbo != null) {
            midVbo!!.dispose()
        }
        if (frameBuffer != null) {
            frameBuffer!!.dispose()
        }
        frameBuffer = null
        overcastPass?.dispose()
        planePass?.dispose()
    }

    /**
     * These values are shared by all instances. time advances in every renderer's draw calls. The
     * counts size the arrays and buffers at construction, so changing them afterwards would leave
     * them out of step with the existing ones.
     */
    companion object {
        var time: Float = 0.0f
        val textureNames = arrayOf("wev3/a", "wev3/b", "wev3/c")
        var cloudCount: Int = 27
        var streakCount: Int = 22
        var layerCount: Int = 6
    }
}
