/*
 * Renders an animated cloudy background with GLES20. The frame starts with a backdrop image that
 * blends between two time-of-day periods. Point-sprite cloud particles are drawn over it into an
 * offscreen framebuffer, and that framebuffer is composited to the screen. The init block sets
 * things up in order: the wind type from config, the current and next period, particle counts from
 * the wind type, the camera, then textures, shaders and vertex buffers. Each frame,
 * setSpeedAbstract calls setScale to move particles and upload their data, then drawFrame to draw.
 * Particle state is held in two parallel float arrays, four floats per particle, which are shared
 * by resetParticle, setScale and the vertex buffers.
 */
package weather.effect

import android.opengl.GLES20

/**
 * 主页多云背景
 */
open class CloudyRenderer(
    surfaceView: WeatherHost,
    width: Int,
    height: Int,
    private val useLightTheme: Boolean,
    private val useSunTextures: Boolean,
    info: WeatherInfo?,
) : AbstractRenderer(surfaceView, width, height) {

    /**
     * Draws the cloud particles into the offscreen framebuffer; finalShader later composites that
     * framebuffer to the screen.
     */
    var cloudyShader: ShaderProgram? = null
    var noiseTexture: GlTextureFile? = null
    var cloudyTexture: GlTextureFile? = null
    var finalShader: ShaderProgram? = null

    /**
     * Created lazily by drawFrame at 1/2.5 of the view size, and set back to null by dispose so a
     * later drawFrame would recreate it.
     */
    var particleSystem: TextureFrameBuffer? = null

    /**
     * Grows by 0.008 for each 0.0167 of speed passed to drawFrame, and is sent to the shader as
     * u_time.
     */
    var time = 0f
    /**
     * Four floats per particle: x, y, depth z (particles travel from -60 toward 0), and a random
     * value 0, 1 or 2.
     */
    var particlePositions: FloatArray? = null
    var positionBuffer: VertexBuffer? = null
    var attribBuffer: VertexBuffer? = null

    lateinit var windType: CloudyWindType

    /**
     * Weight of periodType1 against periodType, from 0 to 1; it mixes the gradient colors and the
     * two background images.
     */
    var blendAlpha: Float = 0F

    //当前及下一个主题
    lateinit var periodType: CloudyPeriodType
    lateinit var periodType1: CloudyPeriodType

    /**
     * particleCount2 is the array capacity taken from windType.param3; activeParticles is how many
     * are drawn, and it grows during play.
     */
    var particleCount2: Int = 0
    var activeParticles: Int = 0
    /**
     * Per-particle offsets, x within ±0.002 and y within ±0.2, that setScale adds to place the
     * follower particles of each group of three.
     */
    var particles: Array<Vector2?>? = null
    /**
     * attribData, four floats per particle: a value derived from depth and scaled by param7, a
     * random angle in [0, π), a random 0–2, and alpha.
     */
    var attribData: FloatArray? = null

    var cloudyState: BlendPass? = null
    var sunState: BlendPass? = null

    // 背景透视
    var camera: Frustum? = null

    val config: WeatherInfo = info ?: WeatherInfo()
    var frameCounter: Int
    var textureManager: EffectLayer? = null
    var projection: BackgroundTransition? = null

    /**
     * True only when x1 < x2 and x0 lies in [x1, x2] inclusive; for example (360, 480, 400) is
     * true, while any call with x1 == x2 is false.
     */
    fun inRange(x1: Int, x2: Int, x0: Int): Boolean {
        return x1 < x2 && x0 >= x1 && x0 <= x2
    }

    /**
     * Full 0.4 for depths down to -10, then a linear fade to 0 at -60; z = -35 gives 0.4 * (1 -
     * 25/50) = 0.2, times the base alpha 0.5 = 0.1.
     */
    fun getParticleAlpha(posZ: Int): Float {
        val alpha = if (posZ * -1 > 10) {
            0.4f * (1F - (posZ * -1 - 10).toFloat() / 50f)
        } else {
            0.4f
        }
        return alpha * getBaseAlpha()
    }

    /**
     * 重置粒子的状态
     */
    fun resetParticle(index: Int, randAll: Boolean) {
        val iIndex: Int
        // The full-random path spreads particles evenly in depth: with 40 active particles, index
        // 10 gets z = -15 and attrib[0] = (0.75) * 1024 * param7 = 768 * param7. The other path
        // respawns a particle at the far depth -60.
        if (randAll) {
            iIndex = index * 4
            particlePositions!![iIndex + 2] = -index * 60f / activeParticles
            attribData!![iIndex] = (particlePositions!![iIndex + 2] / 60f + 1f) * 1024f * windType.param7
            // Offset vectors are created and randomized only on this path; a respawn keeps the
            // offsets the particle already has.
            if (particles!![index] == null) {
                particles!![index] = Vector2()
            }
            particles!![index]!!.x = MathUtils.lerpFloat(-0.002f, 0.002f)
            particles!![index]!!.y = MathUtils.lerpFloat(-0.2f, 0.2f)
        } else {
            iIndex = index * 4
            particlePositions!![iIndex + 2] = -60.0f
            attribData!![iIndex] = 1.0f
        }

        // x is uniform within ±10 * param4. Values strictly between 0 and ±0.15 snap to ±0.15, and
        // an exact 0 is left as it is.
        particlePositions!![iIndex] =
            (Math.random().toFloat() * 2.0f - 1.0f) * (10.0f * windType.param4)
        if (particlePositions!![iIndex] > 0.0f && particlePositions!![iIndex] < 0.15f) {
            particlePositions!![iIndex] = 0.15f
        } else if (particlePositions!![iIndex] > -0.15f && particlePositions!![iIndex] < 0.0f) {
            particlePositions!![iIndex] = -0.15f
        }

        // y is uniform between param5 and param6: the midpoint plus a random fraction of the
        // half-range.
        particlePositions!![iIndex + 1] = (windType.param6 + windType.param5) / 2.0f +
                (Math.random().toFloat() * 2.0f - 1.0f) * ((windType.param6 - windType.param5) / 2.0f)
        // Particles with x inside ±0.5 are lifted to y = 3.0 whatever random y they drew.
        if (particlePositions!![iIndex] < 0.5f && particlePositions!![iIndex] > -0.5f) {
            particlePositions!![iIndex + 1] = 3.0f
        }

        // The int of random*1000 taken mod 3 gives 0, 1 or 2 for these two variant slots.
        particlePositions!![iIndex + 3] = ((Math.random() * 1000.0).toInt() % 3).toFloat()
        attribData!![iIndex + 1] = (Math.random() * 3.141592653589793).toFloat()
        attribData!![iIndex + 2] = ((Math.random() * 1000.0).toInt() % 3).toFloat()
        attribData!![iIndex + 3] = getParticleAlpha(particlePositions!![iIndex + 2].toInt())

    }

    /**
     * Returns NOON when info is null or isDay() is false. During the day it returns MORNING for
     * the first 120 units after sunrise, NOON from then until sunset inclusive, and NIGHT
     * otherwise; for example, sunrise 360 and current 400 gives MORNING.
     */
    fun periodFor(info: TimeInfo?): CloudyPeriodType {
        if (info != null && info.isDay()) {
            return if (inRange(
                    info.sunriseTime,
                    info.sunriseTime + 120,
                    info.currentTime
                )
            ) {
                CloudyPeriodType.MORNING
            } else if (info.currentTime <= info.sunsetTime && info.currentTime >= info.sunriseTime) {
                CloudyPeriodType.NOON
            } else {
                CloudyPeriodType.NIGHT
            }
        }
        return CloudyPeriodType.NOON
    }

    fun updatePeriodType(info: TimeInfo?) {
        // With the dark theme, both periods are forced to NIGHT with no blending, whatever the
        // time.
        if (!useLightTheme) {
            periodType = CloudyPeriodType.NIGHT
            periodType1 = CloudyPeriodType.NIGHT
            blendAlpha = 0F
            return
        }
        periodType = periodFor(info)
        if (info == null) {
            periodType1 = periodType
            blendAlpha = 0F
            return
        }
        // MORNING fades toward NOON and NOON fades toward a nightfall variant, each by
        // info.getProgress(); NIGHT has no next period to blend into.
        when (periodType) {
            CloudyPeriodType.MORNING -> {
                periodType1 = CloudyPeriodType.NOON
                blendAlpha = info.getProgress()
            }
            CloudyPeriodType.NOON -> {
                periodType1 = getNightfallType()
                blendAlpha = info.getProgress()
            }
            else -> {
                periodType1 = CloudyPeriodType.NIGHT
                blendAlpha = 0F
            }
        }
    }

    fun setScale(speed: Float) {
        frameCounter += 1
        // One more particle is activated on every 20th frame until the capacity is reached.
        if (activeParticles < particleCount2 && frameCounter % 20 == 0) {
            activeParticles += 1
        }

        for (i in 0 until activeParticles) {
            val index = i * 4 + 2
            // A particle that comes nearer than -0.5 respawns at -60 through resetParticle(i,
            // false).
            if (particlePositions!![index] > -0.5f) {
                resetParticle(i, false)
            } else {
                // Between -5 and -0.5 the step shrinks with distance (z / -8). At z = -4, speed
                // 0.0167 and param2 = 1, the step is 0.5 * 0.02 = 0.01. Farther out the step is a
                // constant 0.02 * param2 for each 0.0167 of speed.
                if (particlePositions!![index] > -5.0f) {
                    particlePositions!![index] =
                        particlePositions!![index] + (particlePositions!![index] / -8.0f) * 0.02f * speed / 0.0167f * windType.param2
                } else {
                    particlePositions!![index] =
                        particlePositions!![index] + windType.param2 * (0.02f * speed / 0.0167f)
                }

                attribData!![i * 4 + 3] = getParticleAlpha(particlePositions!![index].toInt())
                // Maps depth linearly, so z = -60 gives 256 * param7 and z = 0 gives 1024 *
                // param7.
                attribData!![i * 4] =
                    (256.0f + (particlePositions!![index] / 60.0f + 1.0f) * 768.0f) * windType.param7

            }
        }

        // Works in groups of three starting at index 2. Particles i-1 and i copy the depth of
        // leader i-2 and its position plus their own offsets (for example, 1 and 2 follow 0), so
        // each group moves as one cluster.
        var i = 2
        while (i < activeParticles) {
            particlePositions!![i * 4] = particlePositions!![(i - 2) * 4] + particles!![i]!!.x
            particlePositions!![(i - 1) * 4] = particlePositions!![(i - 2) * 4] + particles!![i - 1]!!.x
            particlePositions!![i * 4 + 1] = particlePositions!![(i - 2) * 4 + 1] + particles!![i]!!.y
            particlePositions!![(i - 1) * 4 + 1] =
                particlePositions!![(i - 2) * 4 + 1] + particles!![i - 1]!!.y
            particlePositions!![i * 4 + 2] = particlePositions!![(i - 2) * 4 + 2]
            particlePositions!![(i - 1) * 4 + 2] = particlePositions!![(i - 2) * 4 + 2]
            i += 3
        }
        // The whole arrays are uploaded, inactive particles included; only the first
        // activeParticles are drawn.
        positionBuffer!!.setData(particlePositions!!, 0, particlePositions!!.size)
        attribBuffer!!.setData(attribData!!, 0, attribData!!.size)
    }

    fun drawFrame(speed: Float) {
        // 1、绘制纹理层
        projection!!.loadBackground(getTextureName(), getTextureNameSecondary())
        // The background mixes the current and next period images using blendAlpha as the ratio.
        projection!!.ratio = blendAlpha
        projection!!.alpha = 1F

        // For example, a 1080x2340 view gives a 432x936 framebuffer.
        if (particleSystem == null) {
            particleSystem = TextureFrameBuffer(
                GLFormat.RGBA8888,
                (viewWidth / 2.5f).toInt(),
                (viewHeight / 2.5f).toInt(),
                false,
                false
            )
        }
        particleSystem!!.bindAndViewport()
        // The clear color depends on the theme, and alpha blending is enabled in both branches
        // before the background and particles are drawn.
        if (this.useLightTheme) {
            GLES20.glClearColor(1f, 1f, 1f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        } else {
            GLES20.glClearColor(0.1137f, 0.1294f, 0.1725f, 1f)
            GLES20.glClear(
                GLES20.GL_COLOR_BUFFER_BIT
            )
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        }
        // The background is drawn into the offscreen framebuffer; textureManager.update runs
        // before the particle pass looks up texture indices.
        projection!!.draw(speed, textureManager!!)
        textureManager!!.update()

        // 2、绘制多云波浪层(添加进去)
        cloudyShader!!.bind()
        time += 0.008f * speed / 0.0167f
        cloudyShader!!.setUniform1f("u_time", time)
        // Linear mix of the two period colors. With blendAlpha 0.25 and top components 200 and
        // 100, the result is 175, which tintOne (1/255) turns into about 0.686.
        var topColor = Vector3(periodType.topColor)
            .scl(1F - blendAlpha)
            .addVector(Vector3(periodType1.topColor).scl(blendAlpha))
        var bottomColor = Vector3(periodType.bottomColor)
            .scl(1F - blendAlpha)
            .addVector(Vector3(periodType1.bottomColor).scl(blendAlpha))

        val tintOne = 0.003921569f
        cloudyShader!!.setUniformVector3("u_topColor", topColor.scl(tintOne))
        cloudyShader!!.setUniformVector3("u_bottomColor", bottomColor.scl(tintOne))

        cloudyShader!!.setUniform1f("u_timeFactor", windType.param1 * 0.1f)
        cloudyShader!!.setUniformMatrix4("u_projViewTrans", camera!!.projMatrix)
        cloudyShader!!.setUniform1f("u_pointSizeScale", particleScale)

        // 纹理
        cloudyShader!!.setUniform1i("cloudyMap", textureManager!!.indexOf(cloudyTexture))
        cloudyShader!!.setUniform1i("noiseMap", textureManager!!.indexOf(noiseTexture))

        // 绘制
        positionBuffer!!.bind(cloudyShader!!)
        attribBuffer!!.bind(cloudyShader!!)
        // Only active particles are drawn, as points.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, activeParticles)
        cloudyShader!!.unbind()
        positionBuffer!!.unbind(cloudyShader!!)
        attribBuffer!!.unbind(cloudyShader!!)

        // 3、合并显示
        particleSystem!!.bindDefaultViewport(
            0,
            particleCount,
            viewWidth,
            viewHeight
        )
        // Composites the offscreen color attachment to the screen through sunState, using the
        // renderer's alpha.
        finalShader!!.bind()
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        finalShader!!.setUniform1i(
            "u_tex0",
            textureManager!!.indexOf(particleSystem!!.firstAttachment)
        )
        finalShader!!.setUniform1f("u_alpha", alpha)
        sunState!!.render(finalShader!!)
        finalShader!!.unbind()
        // Leaves the viewport at the same rectangle the framebuffer unbinding used;
        // textureManager.clear then frees texture slots for the next frame.
        GLES20.glViewport(0, particleCount, viewWidth, viewHeight)
        textureManager!!.clear()
    }

    /**
     * 60 normally, 30 on low quality or at WIND_LEVEL1; this limit is separate from
     * particleCount2, which comes from windType.param3.
     */
    override fun getParticleLimit(): Int {
        var particleLimit = 60
        if (this.lowQuality || config.windLevel == WindLevel.WIND_LEVEL1) {
            particleLimit = 30
        }
        return particleLimit
    }

    override fun isNearEnd(): Boolean {
        return this.nearEnd
    }

    /**
     * Subclasses can override this to scale every particle's alpha through getParticleAlpha.
     */
    open fun getBaseAlpha(): Float {
        return 0.5f
    }

    /**
     * Indexed by the period's ordinal, so every CloudyPeriodType ordinal must be below the six
     * entries of each path array.
     */
    open fun getTextureName(): String = if (useSunTextures) {
        sunBgPaths[periodType.ordinal]
    } else {
        cloudyBgPaths[periodType.ordinal]
    }

    open fun getTextureNameSecondary(): String = if (useSunTextures) {
        sunBgPaths[periodType1.ordinal]
    } else {
        cloudyBgPaths[periodType1.ordinal]
    }

    /**
     * nightfallIndex 1 or 2 picks a matching variant; any other value falls back to NIGHTFALL0.
     */
    fun getNightfallType(): CloudyPeriodType {
        return when (config.nightfallIndex) {
            1 -> CloudyPeriodType.NIGHTFALL1
            2 -> CloudyPeriodType.NIGHTFALL2
            else -> CloudyPeriodType.NIGHTFALL0
        }
    }

    /**
     * The wind level picks the strength and fold state picks the variant; any level other than
     * WIND_LEVEL1 or WIND_LEVEL2 gives a light wind.
     */
    fun initWindType() {
        windType = when (config.windLevel) {
            WindLevel.WIND_LEVEL1 -> if (config.foldState == FoldState.FOLDED) {
                CloudyWindType.MIDDLE_WIND
            } else {
                CloudyWindType.FOLDABLE_MIDDLE_WIND
            }
            WindLevel.WIND_LEVEL2 -> if (config.foldState == FoldState.FOLDED) {
                CloudyWindType.HEAVY_WIND
            } else {
                CloudyWindType.FOLDABLE_HEAVY_WIND
            }
            else -> {
                if (config.foldState == FoldState.FOLDED) {
                    CloudyWindType.LIGHT_WIND
                } else {
                    CloudyWindType.FOLDABLE_LIGHT_WIND
                }
            }
        }
    }

    fun initTextures() {
        cloudyTexture = GlTextureFile("wev2/a", 37492, GLES20.GL_TEXTURE_2D)
        cloudyTexture!!.setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
        cloudyTexture!!.setWrap(
            Texture2.TextureWrap.ClampToEdge,
            Texture2.TextureWrap.ClampToEdge
        )

        // Mirrored repeat lets noise coordinates outside 0–1 keep sampling seamlessly, while the
        // cloud texture clamps at its edges.
        noiseTexture = GlTextureFile("wev2/b", 37492, GLES20.GL_TEXTURE_2D)
        noiseTexture!!.setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
        noiseTexture!!.setWrap(
            Texture2.TextureWrap.MirroredRepeat,
            Texture2.TextureWrap.MirroredRepeat
        )

        cloudyShader = ShaderProgram(
            "cloudy/cloudy.vert",
            "cloudy/cloudy.frag",
            null, 35980
        )
        finalShader = ShaderProgram(
            "base.vert",
            "cloudy/final.frag",
            null, 35980
        )
        // This must come after particleCount2 and activeParticles are set, because initParticles
        // sizes its arrays from them.
        initParticles()
    }

    fun initParticles() {
        particlePositions = FloatArray(particleCount2 * 4)
        attribData = FloatArray(particleCount2 * 4)
        particles = arrayOfNulls(particleCount2)
        for (index in 0 until particleCount2) {
            resetParticle(index, true)
            // Particles beyond activeParticles get z = 1.0, above -0.5, so when setScale first
            // activates one it respawns at -60. The particle at index activeParticles keeps its
            // spread depth.
            if (index > activeParticles) {
                particlePositions!![index * 4 + 2] = 1.0f
            }
        }
        positionBuffer = VertexBuffer(
            false,
            particlePositions!!.size, VertexAttributes(VertexAttribute(4, "position"))
        )
        positionBuffer!!.setData(particlePositions!!, 0, particlePositions!!.size)

        attribBuffer = VertexBuffer(
            false,
            attribData!!.size, VertexAttributes(VertexAttribute(4, "attrib"))
        )
        attribBuffer!!.setData(attribData!!, 0, attribData!!.size)
    }

    /**
     * Particle state is updated and uploaded before the frame that uses it is drawn.
     */
    override fun setSpeedAbstract(speed: Float) {
        setScale(speed)
        drawFrame(speed)
    }

    /**
     * Releases GL textures, shaders, framebuffer, blend passes, background and buffers, then stops
     * continuous rendering.
     */
    override fun dispose() {
        Disposables.dispose(cloudyTexture)
        noiseTexture?.dispose()
        cloudyShader?.dispose()
        finalShader?.dispose()
        particleSystem?.dispose()
        particleSystem = null
        cloudyState?.dispose()
        sunState?.dispose()
        projection?.dispose()
        positionBuffer?.dispose()
        attribBuffer?.dispose()
        setContinuousRendering(false)
    }

    companion object {
        /**
         * Indexed by period ordinal; the three nightfall variants share one image.
         */
        val cloudyBgPaths = arrayOf(
            "bg/img_cloudy_morning.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_cloudy_nightfall.jpg",
            "bg/img_cloudy_nightfall.jpg",
            "bg/img_cloudy_nightfall.jpg",
            "bg/img_cloudy_noon_night.jpg"
        )

        val sunBgPaths = arrayOf(
            "bg/img_sun_morning.jpg",
            "bg/img_sun_noon.jpg",
            "bg/img_sun_nightfall.jpg",
            "bg/img_sun_nightfall.jpg",
            "bg/img_sun_nightfall.jpg",
            "bg/img_sun_noon_night.jpg"
        )

        /**
         * Used as the camera position, slightly above the origin and looking down -z toward the
         * particles.
         */
        val defaultTint: Vector3 = Vector3(0f, 0.2f, 0f)
    }

    init {
        // windType must be set first, because particleCount2 and initParticles both read its
        // params.
        initWindType()
        updatePeriodType(this.config.timeInfo)
        particleCount2 = windType.param3
        // Starts with 80% of capacity active, for example 40 of 50; setScale adds the rest over
        // time.
        activeParticles = (particleCount2.toDouble() * 0.8).toInt()
        cloudyState = BlendPass(enable = true, premultiplied = false)
        sunState = BlendPass(enable = true, premultiplied = true)
        camera = Frustum(90f, viewWidth, viewHeight)
        camera!!.near = 0.1f
        camera!!.far = 100f
        camera!!.position.set(defaultTint)
        camera!!.lookAt(0f, 0F, -1f)
        camera!!.rebuild()
        frameCounter = 0
        // Assigned as the textureManager that drawFrame uses for texture unit indices, updates and
        // clears.
        textureManager = GridMesh(0, 6, 9, 10)
        projection = BackgroundTransition(false)
        initTextures()
        setContinuousRendering(true)
    }

}
