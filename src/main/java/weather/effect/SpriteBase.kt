package weather.effect

/** Variants of the plain sunny scene. */
enum class Canvas2 { NOON, DARKMODE }

/** Names the sprite scenes give the host, the variant and the rain intensity. */
typealias SpriteAtlas = WeatherHost

typealias SpriteShader = Canvas2

typealias RainConfig = Interpolator2

typealias DisposeUtils = Disposables

/**
 * A sky scene over the background: alone it is the clear sky of the sunny codes (the background
 * carries the picture), and subclasses add their layer in [update]. Each frame opens [layer],
 * advances time and closes the layer again.
 */
open class SpriteBase(
    host: SpriteAtlas,
    width: Int,
    height: Int,
    val canvas: SpriteShader?,
    baseInfo: WeatherInfo?
) : AbstractRenderer(host, width, height) {
    val baseInfo: WeatherInfo = baseInfo ?: WeatherInfo()
    var time = 0f
    var elapsed = 0f
    var state = 0
    val initialLayer = GridMesh(0, 6, 4, 10)
    var layer: GridMesh? = initialLayer

    /** Takes the day-cycle code of the scene. */
    open fun applyState(weatherCond: Int) {
        state = weatherCond
    }

    open fun update(delta: Float) {
        elapsed = delta
        time += delta * speed
    }

    open fun release() {
        layer = null
    }

    override fun setSpeedAbstract(value: Float) {
        val frameLayer = layer ?: return
        frameLayer.update()
        update(value)
        frameLayer.clear()
    }

    override fun getParticleLimit(): Int = 0

    override fun dispose() = release()
}

/** Releases a renderer that is replaced or finished. */
object Renderers {
    fun release(renderer: AbstractRenderer?) {
        renderer?.dispose()
    }
}

/** Timing of a lightning flash: the cycle, the flash window, the light textures and the flash curve. */
object FlashTiming {
    const val cycleMillis = 6000L
    const val flashMillis = 1000L
    val frameResIds = arrayOf("wev3/a", "wev3/b", "wev3/c", "wev3/d", "wev9/a")

    /** Two quick strokes, then a fading afterglow. */
    fun intensityAt(millis: Long): Float = when {
        millis < 80L -> millis / 80f
        millis < 167L -> 1f - (millis - 80L) / 174f
        millis < 260L -> 0.5f + (millis - 167L) / 186f
        else -> (1f - (millis - 260L) / 740f).coerceAtLeast(0f)
    }
}

object MathUtil {
    /** Where x lies between edge0 and edge1, held to 0..1. */
    fun lerpClamped(edge0: Float, edge1: Float, x: Float): Float =
        ((x - edge0) / (edge1 - edge0)).coerceIn(0f, 1f)
}

/** Cosine and sine of an angle in degrees. */
object TrigUtils {
    fun cos(degrees: Float): Float = kotlin.math.cos(Math.toRadians(degrees.toDouble())).toFloat()

    fun sin(degrees: Float): Float = kotlin.math.sin(Math.toRadians(degrees.toDouble())).toFloat()
}

object ColorMath {
    /** A colour channel (0..scale) mixed over [other] (0..1) with weight t. */
    fun lerpFloat(channel: Float, other: Float, scale: Float, t: Float): Float =
        channel / scale * t + other * (1f - t)
}

object FloatBits {
    @JvmStatic
    fun floatToIntBits(value: Float): Int = java.lang.Float.floatToIntBits(value)

    /** A packed ABGR colour as the float GL vertex colours use. */
    @JvmStatic
    fun intToFloatColor(value: Int): Float = java.lang.Float.intBitsToFloat(value and 0xfeffffff.toInt())
}

/** A colour with 0..255 channels. */
class RgbaColor(var r: Float, var g: Float, var b: Float, var a: Float)

class Point2f(val x: Float, val y: Float)
