/*
 * Mutable 2D float vector whose operations change the receiver and return it for chaining; copy
 * creates a separate instance. Equality compares raw float bits, so 0f and -0f are unequal, while
 * a NaN equals an identical NaN.
 */
package weather.effect

import java.io.Serializable
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class Vector2(
    @JvmField var x: Float = 0f,
    @JvmField var y: Float = 0f
) : Serializable {
    constructor(other: Vector2) : this() {
        set(other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            null, !is Vector2 -> false
            else -> x.toBits() == other.x.toBits() && y.toBits() == other.y.toBits()
        }
    }

    override fun hashCode(): Int {
        // Uses the same bit patterns as equals, so equal vectors always hash alike.
        var result = x.toBits() + 31
        return result * 31 + y.toBits()
    }

    fun add(other: Vector2) = apply {
        x += other.x
        y += other.y
    }

    // Angle in degrees within [0, 360).
    fun angle(): Float =
        (atan2(y.toDouble(), x.toDouble()).toFloat() * 57.295776f).let { degrees ->
            if (degrees < 0f) degrees + 360f else degrees
        }

    fun copy() = Vector2(this)

    fun length(): Float = sqrt((x * x + y * y).toDouble()).toFloat()

    fun normalize() = apply {
        val len = length()
        // A zero vector is left unchanged instead of dividing by zero.
        if (len != 0f) {
            x /= len
            y /= len
        }
    }

    fun rotateDegrees(degrees: Float) = rotateRadians(degrees * 0.017453292f)

    fun rotateRadians(radians: Float) = apply {
        val cos = cos(radians.toDouble()).toFloat()
        val sin = sin(radians.toDouble()).toFloat()
        val tmpX = x
        // Both original values are kept, so y is computed from the x before rotation.
        val tmpY = y

        x = tmpX * cos - tmpY * sin
        y = tmpY * cos + tmpX * sin
    }

    fun scale(factor: Float) = apply {
        x *= factor
        y *= factor
    }

    fun scale(factorX: Float, factorY: Float) = apply {
        x *= factorX
        y *= factorY
    }

    fun set(other: Vector2) = apply {
        x = other.x
        y = other.y
    }

    fun subtract(other: Vector2) = apply {
        x -= other.x
        y -= other.y
    }

    override fun toString() = "($x,$y)"

    companion object {
        /**
         * These are shared mutable instances, so an in-place operation on one changes it for every
         * user.
         */
        val unitX = Vector2(1f, 0f)
        val unitY = Vector2(0f, 1f)
        val zero = Vector2(0f, 0f)
    }
}
