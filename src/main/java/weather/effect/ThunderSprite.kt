/*
 * Draws a lightning flash overlay on a repeating cycle: draw advances a millisecond clock, picks a
 * new light texture whenever the clock passes the cycle length, and renders only during the flash
 * part of the cycle. updateFlash turns the cycle time into a flash frame, a flash intensity and a
 * light intensity, and the shader receives these scaled by strength. init must be called before
 * draw; it first disposes any earlier GL resources, so it can be called again.
 */
package weather.effect

import android.opengl.GLES20
import kotlin.math.min

class ThunderSprite(info: WeatherInfo?) : Dimensions() {

    private var shader: ShaderProgram? = null
    private var lightTexture: BlendPass? = null
    private var lightTextureHandle: Texture2? = null
    private var flashTextureHandle: Texture2? = null
    private var elapsedMillis = 0L
    val additionInfo: WeatherInfo = info ?: WeatherInfo()
    private var aspect = 0.01f
    private var flashX = 0f
    private var lightX = 0f
    private var flashIndex = 0
    // -1 forces the first light texture to be loaded on the first draw.
    private var lastFlashIndex = -1
    private var lightPhase = 0
    var strength = 1f

    override fun dispose() {
        Disposables.dispose(shader)

        lightTexture?.dispose()

        flashTextureHandle?.dispose()

        lightTextureHandle?.dispose()
        lightTextureHandle = null
        lastFlashIndex = -1
    }

    fun init() {
        dispose()

        shader = ShaderProgram("base.vert", "thunder/thunderSprite.frag", null, 35980)

        lightTexture = BlendPass(true, false)

        Texture2("wev7/a", true, false).apply {
            wrapTexture(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge)
            flashTextureHandle = this@apply
        }
    }

    // Picks a light texture index different from the current one.
    private fun pickNewPhase() {
        var index: Int
        do {
            index = MathUtils.nextIntInclusive(4)
        } while (lightPhase == index)
        lightPhase = index
    }

    override fun setSize(width: Int, height: Int) {
        super.setSize(width, height)
        // Height is clamped to at least 1 and the ratio to at least 0.01, so a zero-size surface
        // never divides by zero; for example, 1080x2400 gives 0.45.
        aspect = (width.toFloat() / height.coerceAtLeast(1)).coerceAtLeast(0.01f)
    }

    fun draw(millisTime: Float, textureHandler: EffectLayer) {
        // Frame seconds are converted to milliseconds and added, and the remainder below keeps the
        // clock inside one cycle.
        elapsedMillis = (millisTime * 1000f + elapsedMillis).toLong()
        if (elapsedMillis > FlashTiming.cycleMillis) {
            pickNewPhase()
        }
        elapsedMillis %= FlashTiming.cycleMillis
        if (elapsedMillis > FlashTiming.flashMillis) {
            return
        }

        updateFlash(elapsedMillis)

        // Adds the source at full weight onto the destination scaled by its own alpha; standard
        // alpha blending is restored at the end of draw.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_DST_ALPHA)
        // Reloads the light texture only when the phase has changed, and releases the previous one
        // first.
        if (lastFlashIndex != lightPhase) {
            lastFlashIndex = lightPhase
            Disposables.dispose(lightTextureHandle)
            Texture2(FlashTiming.frameResIds[lightPhase], true, false).let {
                lightTextureHandle = it
            }
        }

        shader?.let {
            it.bind()
            it.setUniform1f("u_lightStrength", (lightX * strength))
            it.setUniform1f("u_flashStrength", (flashX * strength))
            it.setUniform2f("u_resolution", width.toFloat(), height.toFloat())
            it.setUniform1f("u_lightTexAspect", lightTextureHandle!!.width * 1f / lightTextureHandle!!.height / aspect)
            it.setUniform1f("u_flashTexAspect", flashTextureHandle!!.width * 1f / flashTextureHandle!!.height / aspect)
            it.setUniform1i("u_texLight", textureHandler.indexOf(lightTextureHandle))
            it.setUniform1i("u_texFlash", textureHandler.indexOf(flashTextureHandle))
            it.setUniform1i("u_flashIndex", flashIndex)
            it.setUniform1f("u_alpha", strength)
            lightTexture!!.render(shader!!)
            shader!!.unbind()
        }
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    }

    private fun updateFlash(millis: Long) {
        flashIndex = when {
            millis < 167L -> 0
            millis < 601L -> 1
            else -> 2
        }

        flashX = FlashTiming.intensityAt(millis)

        // Progress reaches 1 at 450 ms and stays there for the rest of the flash.
        val progress = min((millis.toFloat() / 450f), 1f)
        lightX = MathUtil.lerpClamped(0f, 0.444445f, progress) -
            MathUtil.lerpClamped(0.777778f, 1f, progress)
    }
}
