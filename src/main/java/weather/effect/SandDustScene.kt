/*
 * Renders a layered dust scene each frame in three passes. A smoke shader is drawn with blending
 * off into an offscreen buffer one eighth the view size, and a background pass blends that buffer
 * onto the screen. Particles from a MistParticles pool are then drawn through a perspective
 * camera. The config's level and fold state pick a DensityLevel whose values drive the uniforms
 * and the emission, and three BoxEmitter layers add particles to the pool after each frame.
 */
package weather.effect

import android.opengl.GLES20

internal class SandDustScene(
    weatherHost: WeatherHost,
    width: Int,
    height: Int,
    timeOfDay: Int,
    config: WeatherInfo?
) : AbstractRenderer(weatherHost, width, height) {

    // region Density levels

    private lateinit var densityLevel: DensityLevel

    // endregion
    // region State

    private var frameCounter = 0
    private var daytime = true
    private val config: WeatherInfo
    private val layerColors = arrayOf(
        Vector3(0f, 0.25f, 0f),
        Vector3(0f, 0.3f, 0f),
        Vector3(0f, 0.25f, 0f)
    )
    private lateinit var layerOffsets: Array<Vector3?>
    private lateinit var layers: Array<BoxEmitter?>

    // endregion
    // region Scene objects

    private lateinit var smokeProgram: ShaderProgram
    private lateinit var sandProgram: ShaderProgram
    private lateinit var bgProgram: ShaderProgram
    /**
     * Stays null until the ResetTask posted by chooseDensityLevel runs, because its size comes
     * from the chosen density level.
     */
    private var dustLayer: MistParticles? = null
    private lateinit var mesh: EffectLayer
    private lateinit var texture: Texture2
    private lateinit var camera: Frustum
    private lateinit var smokeBlend: BlendPass
    private lateinit var bgBlend: BlendPass
    private lateinit var frameBuffer: TextureFrameBuffer

    // endregion

    init {
        // Must come before chooseDensityLevel, which reads config's fold state and level; a null
        // argument falls back to a default WeatherInfo.
        this.config = if (config != null) config else WeatherInfo()
        chooseDensityLevel()
        this.daytime = DayCycle.isDaytime(timeOfDay)
        layerOffsets = arrayOfNulls(3)

        /*
         * 为每一层设置偏移量
         */
        val offsetX = densityLevel.offsetX
        // The three emitter layers share densityLevel's x offset and sit 0.4 apart vertically, at
        // y -0.4, 0 and 0.4.
        layerOffsets[0] = Vector3(offsetX, -0.4f, 0f)
        layerOffsets[1] = Vector3(offsetX, 0f, 0f)
        layerOffsets[2] = Vector3(offsetX, 0.4f, 0f)

        /*
         * 创建着色器
         */
        smokeProgram = ShaderProgram("sanddust/smoke.vert", "sanddust/smoke.frag", null, 35980)
        sandProgram = ShaderProgram("sanddust/sand_dust.vert", "sanddust/sand_dust.frag", null, 35980)
        bgProgram = ShaderProgram("base.vert", "sanddust/bg.frag", null, 35980)
        mesh = GridMesh(0, 6, 5, 10)
        texture = Texture2("wev0/a", true, false)
        camera = Frustum(90f, viewWidth.toFloat(), viewHeight.toFloat())
        camera.nearClip = 0.1f
        camera.farClip = 4f
        camera.position.set(CAMERA_EYE)
        camera.lookAt(0f, 0f, 0f)
        // Recomputes the matrices after the eye, clip planes and target are set; the sand pass
        // reads projMatrix, viewMatrix, the far clip and the eye's z each frame.
        camera.rebuild()
        // Smoke is rendered at one eighth of the view in each direction, e.g. 135 × 300 for a 1080
        // × 2400 view, and the background pass samples it while drawing over the full view.
        frameBuffer = TextureFrameBuffer(GLFormat.RGBA8888, viewWidth / 8, viewHeight / 8, false, false)
        bgBlend = BlendPass(true, true)
        smokeBlend = BlendPass(true, false)

        /*
         * 生成每一层的BoxEmitter
         */
        layers = arrayOfNulls(3)
        // Layer i gets offset i and color i, so both arrays must hold three entries.
        for (i in layers.indices) layers[i] = BoxEmitter(layerOffsets[i]!!, layerColors[i])

        setContinuousRendering(true)
    }

    /*
     * Draws one frame of the scene.
     */
    override fun setSpeedAbstract(delta: Float) {
        // Counted from 1 in the first frame; updateLayers uses it to rotate emission for the LIGHT
        // level.
        frameCounter++

        mesh.update()

        // start rendering into the the frame buffer.
        frameBuffer.bindAndViewport()
        // The smoke pass writes the offscreen buffer without blending, and blending is switched
        // back on for the two screen passes.
        GLES20.glDisable(GLES20.GL_BLEND)

        // smoke pass
        smokeProgram.bind()
        smokeProgram.setUniform1f("u_speed", densityLevel.speed)
        smokeProgram.setUniform1f("u_time", elapsedTime)
        smokeProgram.setUniform1f("u_aspect", viewWidth.toFloat() / viewHeight)
        smokeProgram.setUniform1i("u_daytime", if (daytime) 1 else 0)
        smokeProgram.setUniform1f("u_x_scale", densityLevel.u_x_scale)
        smokeProgram.setUniform1f("u_y_scale", densityLevel.u_y_scale)
        smokeBlend.draw(smokeProgram)
        smokeProgram.unbind()

        // draws the background pass.
        frameBuffer.bindDefaultViewport(0, particleCount, viewWidth, viewHeight)
        GLES20.glEnable(GLES20.GL_BLEND)
        bgProgram.bind()
        // The background samples the smoke buffer's first attachment at the index mesh.indexOf
        // returns for it.
        bgProgram.setUniform1i("u_tex0", mesh.indexOf(frameBuffer.firstAttachment))
        bgProgram.setUniform1f("u_alpha", alpha)
        bgBlend.draw(bgProgram)
        bgProgram.unbind()

        // draws the sand and dust particles.
        sandProgram.bind()
        sandProgram.setUniform1f("u_pointSizeScale", particleScale)
        sandProgram.setUniform1f("u_sandSpeedX", densityLevel.u_sandSpeedX)
        sandProgram.setUniform1f("u_sandSpeedY", densityLevel.u_sandSpeedY)
        sandProgram.setUniform1f("u_disturbance", densityLevel.u_disturbance)
        sandProgram.setUniform1f("u_time", elapsedTime)
        sandProgram.setUniform1f("u_camZ", camera.position.z)
        sandProgram.setUniform1i("u_tex0", mesh.indexOf(texture))
        sandProgram.setUniformMatrix4("u_projViewTrans", camera.projMatrix)
        sandProgram.setUniformMatrix4("u_viewTrans", camera.viewMatrix)
        sandProgram.setUniform1f("u_farClip", camera.farClip)
        sandProgram.setUniform1i("u_tex0", mesh.indexOf(texture))
        sandProgram.setUniform1f("u_finalAlpha", alpha)
        dustLayer!!.draw(sandProgram)
        sandProgram.unbind()

        mesh.clear()

        /*
         * Update particle layers.
         */
        updateLayers()
    }

    override fun setTimeOfDay(timeOfDay: Int) {
        // Only updates the flag; the smoke pass sends it as u_daytime on the next frame.
        daytime = DayCycle.isDaytime(timeOfDay)
    }

    private fun chooseDensityLevel() {
        // FOLDED selects the plain levels and every other fold state the FOLDABLE variants; any
        // level besides MIDDLE and HEAVY maps to the light one.
        if (config.foldState == FoldState.FOLDED) {
            when (config.level) {
                _Level.MIDDLE -> densityLevel = DensityLevel.MIDDLE
                _Level.HEAVY -> densityLevel = DensityLevel.HEAVY
                else -> densityLevel = DensityLevel.LIGHT
            }
        } else {
            when (config.level) {
                _Level.MIDDLE -> densityLevel = DensityLevel.FOLDABLE_MIDDLE
                _Level.HEAVY -> densityLevel = DensityLevel.FOLDABLE_HEAVY
                else -> densityLevel = DensityLevel.FOLDABLE_LIGHT
            }
        }

        // The particle pool is rebuilt through a posted task rather than here, and that task also
        // restarts the frame counter.
        postTask(ResetTask())
    }

    private fun updateLayers() {
        val jitter = densityLevel.jitter
        // Truncated toward zero, e.g. countScale 2.5 with particleScale 1.5 gives 3 particles per
        // emit.
        val particleEmit = (densityLevel.countScale * particleScale).toInt()
        val cycle = densityLevel.cycleLength
        // Only DensityLevel.LIGHT rotates; every other level, FOLDABLE_LIGHT included, emits from
        // all three layers each frame.
        if (densityLevel == DensityLevel.LIGHT) {
            // With cycleLength 10, frames 1 to 10 emit from layer 0, 11 to 20 from layer 1, 21 to
            // 29 from layer 2, and frame 30 emits nothing and resets the counter.
            if (frameCounter <= cycle) {
                // Each emit passes the current time, a factor computed from the bounds 1 - jitter
                // and 1 + jitter, and the per-emit particle count.
                layers[0]!!.emit(dustLayer!!, elapsedTime,
                    MathUtils.lerpFloat(1f - jitter, 1f + jitter), particleEmit)
            } else if (frameCounter <= cycle * 2) {
                layers[1]!!.emit(dustLayer!!, elapsedTime,
                    MathUtils.lerpFloat(1f - jitter, 1f + jitter), particleEmit)
            } else if (frameCounter < cycle * 3) {
                layers[2]!!.emit(dustLayer!!, elapsedTime,
                    MathUtils.lerpFloat(1f - jitter, 1f + jitter), particleEmit)
            } else {
                frameCounter = 0
            }
        } else {
            for (layer in layers) {
                layer!!.emit(dustLayer!!, elapsedTime,
                    MathUtils.lerpFloat(1f - jitter, 1f + jitter), particleEmit)
            }
        }
    }

    override fun getParticleLimit(): Int =
        60

    override fun dispose() {
        Disposables.dispose(dustLayer)
        sandProgram.dispose()
        smokeProgram.dispose()
        bgProgram.dispose()
        bgBlend.dispose()
        texture.dispose()
        smokeBlend.dispose()
        frameBuffer.dispose()
        setContinuousRendering(false)
    }

    // region InnerClasses

    private inner class ResetTask: Runnable {
        override fun run() {
            // Sized from densityLevel as it stands when the task runs.
            dustLayer = MistParticles(densityLevel.particleCapacity)
            frameCounter = 0
        }
    }

    // endregion

    companion object {
        /**
         * Eye at z 1.28, slightly right of and above the origin the camera looks at, well inside
         * the 4-unit far clip.
         */
        private val CAMERA_EYE = Vector3(0.08f, 0.08f, 1.28f)
    }
}
