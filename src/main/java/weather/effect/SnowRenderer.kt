/*
 * Renders falling snow particles with OpenGL ES, choosing a SnowConfig preset from intensity, wind
 * strength and fold state. Each frame, drawFrame turns a fractional counter into a particle count,
 * emits particles, and then takes one of two paths. When blending is off it draws the particles
 * straight to the current target. When the preset enables blending it draws several time-stepped
 * layers into a reduced-size buffer, merges them through a ping-pong buffer, and then composites
 * the result once. Before the first drawFrame the caller must run initResources and then setSize,
 * which builds the camera and both frame buffers; setState feeds time, alpha, speed and viewport
 * offset from outside.
 */
package weather.effect

import android.opengl.GLES20.*
import weather.effect.SnowConfig.*

/**
 * 雪效果渲染器
 */
class SnowRenderer(intensity: EffectShader?, weatherInfo: WeatherInfo?) : Dimensions() {

    // Falls back to MIDDLE when null; updateConfig reads it to pick the preset.
    val intensity = intensity ?: EffectShader.MIDDLE

    // Read by updateConfig and by the needMirror initializer; assigning a new value later updates
    // neither of them by itself.
    var weatherInfo = weatherInfo ?: WeatherInfo()
    //雪花绘制器
    var snowDrawer: ParticleEmitter? = null
    // Set by updateConfig during init, so draw code dereferences it with !! throughout.
    var config: SnowConfig? = null
    var particles: ParticleBatch? = null
    //着色器
    var snowProgram: ShaderProgram? = null
    var blendProgram: ShaderProgram? = null
    var finalProgram: ShaderProgram? = null
    //贴图
    var snowTexture: Texture2? = null
    // Reduced-size targets built in setSize: each blended layer is drawn into newFrameBuffer, then
    // merged with lastFrameBuffer's front texture into its back.
    var newFrameBuffer: TextureFrameBuffer? = null
    var lastFrameBuffer: PingPongBuffer? = null

    var camera: Frustum? = null

    var blender: BlendPass? = null
    //当前动画状态
    var offset = 0f
    // Passed to the snow shader as u_time; setState overwrites it, and the blended path of
    // drawFrame also advances it by delta * speed per frame.
    var time = 0f
    var viewportY = 0
    var alpha = 1f
    var pointSize = 1.0f
    // Divides width and height for the frame buffers and divides pointSize in the blended path.
    var renderScale = 4
    var speed = 1f
    // Evaluated once at construction: 0 for LEFTWIND, 1 for any other side. Only the final
    // composite shader reads it, so it has no effect when blending is off.
    var needMirror = if (this.weatherInfo.windSide == WeatherInfo.WindSide.LEFTWIND) {
        0f
    } else {
        1f
    }


    init {
        // config must exist before the emitter and batch read its bounds and capacity; a later
        // updateConfig does not rebuild the emitter.
        updateConfig()
        snowDrawer = ParticleEmitter(config!!.minBound, config!!.maxBound)
        val particleCapacity = config!!.particleCapacity
        particles = ParticleBatch(particleCapacity)
    }

    override fun dispose() {
        releaseResources()
    }

    override fun setSize(newWidth: Int, newHeight: Int) {
        super.setSize(newWidth, newHeight)
        // The camera sits at GRAVITY, (0, -0.1, 1), with a 90 degree view toward the origin and
        // clip planes 0 and 2; farClip also goes to the shader as u_farClip.
        camera = Frustum(90f, width, height)
        camera!!.nearClip = 0f
        camera!!.farClip = 2.0f
        camera!!.position.set(GRAVITY)
        camera!!.lookAt(0f, 0f, 0f)
        camera!!.rebuild()
        // Both buffers use the current renderScale, so 1080x2400 at scale 4 gives 270x600; they
        // keep that size until the next setSize.
        dispose(newFrameBuffer)
        var format = TextureFormat.RG8
        newFrameBuffer = TextureFrameBuffer(format, newWidth / renderScale, newHeight / renderScale, false, false)
        lastFrameBuffer?.dispose()
        format = TextureFormat.RG8
        lastFrameBuffer = PingPongBuffer(format, newWidth / renderScale, newHeight / renderScale, false)
    }

    fun drawFrame(delta: Float, textureHandler: EffectLayer) {
        if (snowDrawer == null) {
            snowDrawer = ParticleEmitter(config!!.minBound, config!!.maxBound)
        }
        if (particles == null) {
            particles = ParticleBatch(config!!.particleCapacity)
        }
        // Carries the fractional remainder between frames: with speed 1 and frameRate 30, offset
        // becomes 1, the count is 30, and offset returns to 0.
        offset += speed
        val maxParticles = offset * config!!.frameRate
        val maxParticlesInt = maxParticles.toInt()
        offset -= maxParticlesInt / config!!.frameRate
        if (config!!.blendEnabled) {
            // Emits once up front, using the clock as it will stand after this frame.
            var currentTime = time
            currentTime += speed * delta
            snowDrawer!!.emit(particles!!, currentTime, maxParticlesInt)
            // only the first layer gets the time not covered by the layer steps
            var addDelta = delta * (config!!.totalLayers - config!!.layerCount) / config!!.totalLayers
            // Every layer adds delta / totalLayers and the first also adds addDelta, so with at
            // least one layer time advances by delta * speed per frame. With delta 0.016,
            // totalLayers 4 and layerCount 2, addDelta is 0.008, layer one adds 0.012 and layer
            // two adds 0.004, each times speed.
            for (i in 0 until config!!.layerCount) {
                newFrameBuffer!!.bindAndViewport()
                glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA)
                glClearColor(0f, 0f, 0f, 1f)
                glClear(GL_COLOR_BUFFER_BIT)
                textureHandler.update()
                snowProgram!!.bind()
                snowProgram!!.setUniform1f("u_enableBlend", if (config!!.blendEnabled) 1f else 0f)
                snowProgram!!.setUniformMatrix4("u_projViewTrans", camera!!.projMatrix)
                snowProgram!!.setUniformMatrix4("u_viewTrans", camera!!.viewMatrix)
                snowProgram!!.setUniform1f("u_time", time)
                snowProgram!!.setUniform1f("u_farClip", camera!!.farClip)
                snowProgram!!.setUniform1f("u_finalAlpha", 2.0f)
                snowProgram!!.setUniform1i("u_tex0", textureHandler.indexOf(snowTexture))
                snowProgram!!.setUniform1f("u_timeScale", config!!.timeScale)
                snowProgram!!.setUniform1f("u_xToFace", config!!.faceDirection.x)
                snowProgram!!.setUniform1f("u_velocity", config!!.faceDirection.y)
                snowProgram!!.setUniform1f("u_zToFace", config!!.faceDirection.z)
                // Scaled down to match the reduced buffer: pointSize 1 at scale 4 gives 0.25.
                snowProgram!!.setUniform1f("u_pointSizeScale", pointSize / renderScale)
                particles!!.draw(snowProgram!!)
                snowProgram!!.unbind()
                textureHandler.clear()
                textureHandler.update()
                newFrameBuffer!!.bindDefaultViewport(0, 0, width / renderScale, height / renderScale)
                lastFrameBuffer!!.refresh()
                // With blending off, the merge shader's output is written as is; blending is
                // turned back on before the next layer.
                glDisable(GL_BLEND)
                blendProgram!!.bind()
                blendProgram!!.setUniform1i("u_texLast", textureHandler.indexOf(lastFrameBuffer!!.frontTexture))
                blendProgram!!.setUniform1i("u_texNew", textureHandler.indexOf(newFrameBuffer!!.firstAttachment))
                blender!!.draw(blendProgram!!)
                blendProgram!!.unbind()
                glEnable(GL_BLEND)
                lastFrameBuffer!!.updateBack(0, 0, width / renderScale, height / renderScale)
                time += (delta / config!!.totalLayers + addDelta) * speed
                textureHandler.update()
                addDelta = 0f
            }
            // The final pass uses standard alpha blending and draws the accumulated front texture
            // at full size, offset by viewportY.
            glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
            glViewport(0, viewportY, width, height)
            finalProgram!!.bind()
            finalProgram!!.setUniform1i("u_tex0", textureHandler.indexOf(lastFrameBuffer!!.frontTexture))
            finalProgram!!.setUniform1f("u_needMirror", needMirror)
            finalProgram!!.setUniform1f("u_alpha", alpha)
            blender!!.draw(finalProgram!!)
            finalProgram!!.unbind()
            glViewport(0, 0, width, height)
        } else {
            // Without blending, particles are drawn at full resolution, with alpha as u_finalAlpha
            // and an unscaled point size.
            glViewport(0, viewportY, width, height)
            textureHandler.update()
            snowProgram!!.bind()
            snowProgram!!.setUniform1f("u_enableBlend", if (config!!.blendEnabled) 1f else 0f)
            snowProgram!!.setUniformMatrix4("u_projViewTrans", camera!!.projMatrix)
            snowProgram!!.setUniformMatrix4("u_viewTrans", camera!!.viewMatrix)
            snowProgram!!.setUniform1f("u_time", time)
            snowProgram!!.setUniform1f("u_farClip", camera!!.farClip)
            snowProgram!!.setUniform1f("u_finalAlpha", alpha)
            snowProgram!!.setUniform1i("u_tex0", textureHandler.indexOf(snowTexture))
            snowProgram!!.setUniform1f("u_timeScale", config!!.timeScale)
            snowProgram!!.setUniform1f("u_xToFace", config!!.faceDirection.x)
            snowProgram!!.setUniform1f("u_velocity", config!!.faceDirection.y)
            snowProgram!!.setUniform1f("u_zToFace", config!!.faceDirection.z)
            snowProgram!!.setUniform1f("u_pointSizeScale", pointSize)
            particles!!.draw(snowProgram!!)
            snowProgram!!.unbind()
            textureHandler.clear()
            // Here emission follows drawing and uses time unchanged, since this path never
            // advances the clock itself.
            snowDrawer!!.emit(particles!!, time, maxParticlesInt)
        }
        glViewport(0, 0, width, height)
    }

    // Values set here replace whatever drawFrame last stored, including the time the blended path
    // advanced.
    fun setState(time: Float, alpha: Float, speed: Float, viewportY: Int) {
        this.time = time
        this.alpha = alpha
        this.speed = speed
        this.viewportY = viewportY
    }

    fun setPointSizeAndScale(size: Float) {
        pointSize = size
        // Below 0.5 the scale is 2, otherwise 4: 0.3 gives 2 and 1.0 gives 4. Frame buffers only
        // pick this up on the next setSize.
        renderScale = if (size < 0.5) 2 else 4
    }


    /**
     * 生命周期方法，用于在`GL`资源初始化时分配
     */
    fun initResources() {
        // Disposes earlier GL objects first. This also nulls both frame buffers, so setSize has to
        // run again before a blended drawFrame.
        releaseResources()
        snowProgram = ShaderProgram("snow/snow.vert", "snow/snow.frag", null, 35980)
        // Replaces the batch built in init, which releaseResources has just disposed, using the
        // current config capacity.
        particles = ParticleBatch(config!!.particleCapacity)
        snowTexture = Texture2("wev0/a", true, false)
        blendProgram = ShaderProgram("base.vert", "snow/blend.frag", null, 35980)
        finalProgram = ShaderProgram("base.vert", "snow/final.frag", null, 35980)
        blender = BlendPass(true, true)
    }

    /**
     * 生命周期方法，用于在`GL`资源销毁时释放
     */
    fun releaseResources() {
        // Only the two frame buffers are set to null here; the other fields keep their disposed
        // objects until initResources replaces them.
        dispose(snowProgram)
        snowTexture?.dispose()
        particles?.dispose()
        newFrameBuffer?.dispose()
        newFrameBuffer = null
        lastFrameBuffer?.dispose()
        lastFrameBuffer = null
        blendProgram?.dispose()
        finalProgram?.dispose()
        blender?.dispose()
    }

    fun updateConfig() {
        // FOLDED selects the plain presets and any other fold state selects the FOLDABLE ones.
        // Within each branch, intensity and wind pick one of twelve presets; any other intensity
        // counts as light snow and any other wind as light wind.
        if (weatherInfo.foldState==FoldState.FOLDED) {
            config =  when(intensity) {
                EffectShader.MIDDLE -> when(weatherInfo.windStrength) {
                    WeatherInfo.WindStrength.MIDDLE -> MIDDLE_SNOW_MIDDLE_WIND
                    WeatherInfo.WindStrength.HEAVY -> MIDDLE_SNOW_HEAVY_WIND
                    else -> MIDDLE_SNOW_LIGHT_WIND
                }
                EffectShader.HEAVY -> when(weatherInfo.windStrength) {
                    WeatherInfo.WindStrength.MIDDLE -> HEAVY_SNOW_MIDDLE_WIND
                    WeatherInfo.WindStrength.HEAVY -> HEAVY_SNOW_HEAVY_WIND
                    else -> HEAVY_SNOW_LIGHT_WIND
                }
                EffectShader.SLEET -> when(weatherInfo.windStrength) {
                    WeatherInfo.WindStrength.MIDDLE -> SLEET_MIDDLE_WIND
                    WeatherInfo.WindStrength.HEAVY -> SLEET_HEAVY_WIND
                    else -> SLEET_LIGHT_WIND
                }
                else -> when(weatherInfo.windStrength) {
                    WeatherInfo.WindStrength.MIDDLE -> LIGHT_SNOW_MIDDLE_WIND
                    WeatherInfo.WindStrength.HEAVY -> LIGHT_SNOW_HEAVY_WIND
                    else -> LIGHT_SNOW_LIGHT_WIND
                }
            }
        } else {
            config =  when(intensity) {
                EffectShader.MIDDLE -> when(weatherInfo.windStrength) {
                    WeatherInfo.WindStrength.MIDDLE -> FOLDABLE_MIDDLE_SNOW_MIDDLE_WIND
                    WeatherInfo.WindStrength.HEAVY -> FOLDABLE_MIDDLE_SNOW_HEAVY_WIND
                    else -> FOLDABLE_MIDDLE_SNOW_LIGHT_WIND
                }
                EffectShader.HEAVY -> when(weatherInfo.windStrength) {
                    WeatherInfo.WindStrength.MIDDLE -> FOLDABLE_HEAVY_SNOW_MIDDLE_WIND
                    WeatherInfo.WindStrength.HEAVY -> FOLDABLE_HEAVY_SNOW_HEAVY_WIND
                    else -> FOLDABLE_HEAVY_SNOW_LIGHT_WIND
                }
                EffectShader.SLEET -> when(weatherInfo.windStrength) {
                    WeatherInfo.WindStrength.MIDDLE -> FOLDABLE_SLEET_MIDDLE_WIND
                    WeatherInfo.WindStrength.HEAVY -> FOLDABLE_SLEET_HEAVY_WIND
                    else -> FOLDABLE_SLEET_LIGHT_WIND
                }
                else -> when(weatherInfo.windStrength) {
                    WeatherInfo.WindStrength.MIDDLE -> FOLDABLE_LIGHT_SNOW_MIDDLE_WIND
                    WeatherInfo.WindStrength.HEAVY -> FOLDABLE_LIGHT_SNOW_HEAVY_WIND
                    else -> FOLDABLE_LIGHT_SNOW_LIGHT_WIND
                }
            }
        }
    }

    companion object {
        /**
         * This class uses it only as the camera position in setSize.
         */
        val GRAVITY = Vector3(0f, -0.1f, 1.0f)
    }

    // Only forwards the value to setPointSizeAndScale.
    fun setBlendProgram(scale: Float) = setPointSizeAndScale(scale)

    // Same as drawFrame.
    fun draw(delta: Float, textureHandler: EffectLayer) = drawFrame(delta, textureHandler)
}
