/*
 * Mutable quaternion that stores its x, y, z and w parts. Most setters change the object in place
 * and return it, so calls can be chained. It can be built from an axis and an angle in degrees or
 * radians, normalized, and written out as a 4x4 rotation matrix. Equality and hashing compare the
 * raw bit patterns of the four floats.
 */
package weather.effect

import java.io.Serializable
import java.lang.Float.floatToRawIntBits

class Quaternion(x: Float, y: Float, z: Float, w: Float): Serializable {

    companion object {
        @JvmStatic
        var IDENTITY: Quaternion = Quaternion(0f, 0f ,0f ,1f)
        @JvmStatic
        var SCRATCH: Quaternion = Quaternion(0f, 0f ,0f ,0f)
    }

    var quatX: Float = 0f
    var quatY: Float = 0f
    var quatZ: Float = 0f
    var quatW: Float = 0f

    init {
        set(x, y, z, w)
    }

    /**
     * Runs the primary constructor with zeros and then sets the identity, so a no-argument
     * quaternion is (0, 0, 0, 1).
     */
    constructor() : this(0f, 0f, 0f, 0f) {
        setToIdentity()
    }

    /**
     * Comparing raw bits means 0f and -0f count as different, and NaN counts as equal to an
     * identical NaN. This matches hashCode.
     */
    override fun equals(o: Any?) : Boolean {
        return when {
            this === o -> true
            o is Quaternion -> {
                floatToRawIntBits(quatW) == floatToRawIntBits(o.quatW)
                        && floatToRawIntBits(quatX) == floatToRawIntBits(o.quatX)
                        && floatToRawIntBits(quatY) == floatToRawIntBits(o.quatY)
                        && floatToRawIntBits(quatZ) == floatToRawIntBits(o.quatZ)
            }
            else -> false
        }
    }

    override fun hashCode() : Int{
        var result: Int = 31 + floatToRawIntBits(quatW)
        result = 31 * result + floatToRawIntBits(quatX)
        result = 31 * result + floatToRawIntBits(quatY)
        result = 31 * result + floatToRawIntBits(quatZ)
        return result
    }

    fun setToIdentity(): Quaternion {
        return set(0f, 0f, 0f, 1f)
    }

    fun lengthSquared(): Float {
        return quatX * quatX + quatY * quatY + quatZ * quatZ + quatW * quatW
    }

    /**
     * Leaves a zero or already nearly unit quaternion unchanged. Otherwise it divides each part by
     * the square root. Example: (0, 0, 0, 2) has a squared length of 4, so each part is divided by
     * 2, giving (0, 0, 0, 1).
     */
    fun normalize(): Quaternion {
        val len: Float = lengthSquared()
        if (len != 0f && !MathUtils.nearlyEqual(len, 1f)) {
            val len = Math.sqrt(len.toDouble()).toFloat()
            quatW /= len
            quatX /= len
            quatY /= len
            quatZ /= len

        }
        return this
    }

    fun set(x: Float, y: Float, z: Float, w: Float): Quaternion {
        quatX = x
        quatY = y
        quatZ = z
        quatW = w
        return this
    }

    fun setFromAxisAngle(axis: Vector3, angle: Float): Quaternion {
        return setFromAxisAngleDegrees(axis.x, axis.y, axis.z, angle)
    }

    fun setFromAxisAngleDegrees(x: Float, y: Float, z: Float, angle: Float): Quaternion {
        // Converts the angle from degrees to radians.
        return setFromAxisAngleRadians(x, y, z, angle * 0.017453292f)
    }

    /**
     * A zero-length axis gives the identity. Otherwise the angle is wrapped into [0, 2π) and
     * halved. w is set to cos(half), and the unit axis is scaled by sin(half). Example: axis (0,
     * 0, 2) with angle π gives invLen 0.5 and half π/2, so the result is about (0, 0, 1, 0).
     */
    fun setFromAxisAngleRadians(x: Float, y: Float, z: Float, angle: Float): Quaternion {
        val len: Float = Vector3.length(x, y, z)
        if (len == 0f)
            return setToIdentity()

        val invLen: Float = 1f / len
        // A negative angle is wrapped from the top. For example, -π/2 becomes 3π/2, which is then
        // halved to 3π/4.
        val angle = ((if (angle < 0)
            6.2831855f - (-angle % 6.2831855f)
        else
            angle % 6.2831855f) / 2f)

        val a = angle.toDouble()
        val w: Float = Math.cos(a).toFloat()
        val s: Float = Math.sin(a).toFloat()
        return set(x * invLen * s, y * invLen * s, invLen * z * s, w).normalize()
    }

    /**
     * m must have at least 16 elements. Only the rotation part is filled from the quaternion. The
     * translation and the bottom row are reset to 0, and m[15] is set to 1.
     */
    fun toMatrix(m: FloatArray) {

        val xx = quatX * quatX
        val xy = quatX * quatY
        val xz = quatX * quatZ
        val xw = quatX * quatW
        val yy = quatY * quatY
        val yz = quatY * quatZ
        val yw = quatY * quatW
        val zz = quatZ * quatZ
        val zw = quatZ * quatW
        // Set matrix from quaternion (column-major 4x4)
        m[0] = 1f - 2f * (yy + zz)
        m[4] = 2f * (xy - zw)
        m[8] = 2f * (xz + yw)
        m[12] = 0f
        m[1] = 2f * (xy + zw)
        m[5] = 1f - 2f * (xx + zz)
        m[9] = 2f * (yz - xw)
        m[13] = 0f
        m[2] = 2f * (xz - yw)
        m[6] = 2f * (yz + xw)
        m[10] = 1f - 2f * (xx + yy)
        m[14] = 0f
        m[3] = 0f
        m[7] = 0f
        m[11] = 0f
        m[15] = 1f
    }

    override fun toString(): String {
        return "[$quatX|$quatY|$quatZ|$quatW]"
    }
}
