/*
 * Collects static helpers for the effects: clamping, tolerance checks, power-of-two rounding by
 * bit smearing, and flooring through an offset. It also provides random ranges drawn from one
 * shared generator, plus degree-based sine and cosine read from a 16384-entry table built once on
 * first use.
 */
package weather.effect

import java.util.Random
import kotlin.math.abs
import kotlin.math.sin

object MathUtils {

    @JvmStatic
    var random: Random = XorShiftRandom()

    @JvmStatic
    fun nextPowerOfTwo(i: Int): Int {
        if (i == 0) {
            return 1
        }
        var n = i - 1
        n = n or (n shr 1)
        n = n or (n shr 2)
        n = n or (n shr 4)
        n = n or (n shr 8)
        return (n or (n shr 16)) + 1
    }

    @JvmStatic
    fun withinTolerance(a: Float, b: Float, tolerance: Float): Boolean {
        return abs(a - b) <= tolerance
    }

    @JvmStatic
    fun roundToInt(value: Float): Int {
        // The offset makes inputs above -16384 positive, so truncation floors: -2.5 → 16381.5 →
        // 16381 → -3.
        return (value.toDouble() + 16384.0).toInt() - 16384
    }

    @JvmStatic
    fun nextFloat(): Float = random.nextFloat()

    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int {
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    @JvmStatic
    fun noop() {
    }

    @JvmStatic
    fun nearlyEqual(a: Float, b: Float): Boolean {
        return abs(a - b) <= 1.0E-6f
    }

    @JvmStatic
    fun clampLong(value: Long, min: Long, max: Long): Long {
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    // Random value between start and end
    @JvmStatic
    fun lerpFloat(start: Float, end: Float): Float {
        // nextFloat lies in [0, 1), so the result lies in [start, end).
        return (end - start) * random.nextFloat() + start
    }

    /**
     * Returns 0 up to maxExclusive inclusive; 3 gives 0..3.
     */
    @JvmStatic
    fun nextIntInclusive(maxExclusive: Int): Int = random.nextInt(maxExclusive + 1)

    /**
     * Inclusive at both ends: (2, 5) → nextInt(4) + 2 → 2..5.
     */
    @JvmStatic
    fun nextIntInRange(min: Int, max: Int): Int = random.nextInt(max - min + 1) + min

    /**
     * 45.511112 is about 16384/360 and turns degrees into table indices, while masking with 16383
     * wraps any angle, negatives included: 90 → 4096.
     */
    @JvmStatic
    fun sinFast(degrees: Float): Float = SinTable.SIN_TABLE[(degrees * 45.511112f).toInt() and 16383]

    @JvmStatic
    fun cosFast(degrees: Float): Float =
        SinTable.SIN_TABLE[((degrees + 90.0f) * 45.511112f).toInt() and 16383]

    object SinTable {
        @JvmField
        val SIN_TABLE = FloatArray(16384)

        init {
            for (i in 0 until 16384) {
                SIN_TABLE[i] = sin(
                    ScaleUtils.scaleValue(
                        i.toFloat(),
                        0.5f,
                        16384.0f,
                        (Math.PI * 2).toFloat()
                    ).toDouble()
                ).toFloat()
            }
            // Exact values at the quarter turns
            var i = 0
            // Overwrites indices 0, 4096, 8192 and 12288 with sine taken straight from the degree
            // value.
            while (i < 360) {
                SIN_TABLE[(i.toFloat() * 45.511112f).toInt() and 16383] = sin(
                    (i.toFloat() * 0.017453292f).toDouble()
                ).toFloat()
                i += 90
            }
        }

        fun getSinTable(): FloatArray = SIN_TABLE
    }
}
