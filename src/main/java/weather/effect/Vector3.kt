/*
 * Holds a mutable three-float vector whose arithmetic methods write their result into the receiver
 * and return it. This lets calls chain, but it changes the original, so copy() is needed to keep a
 * value. The companion provides shared axis constants, a scratch matrix used by slerp, and a
 * static length helper. Equality and hashing use int bit patterns of the components rather than
 * float comparison.
 */
package weather.effect

import java.io.Serializable
import kotlin.math.sqrt

class Vector3 : Serializable {
    @JvmField var x = 0f
    @JvmField var y = 0f
    @JvmField var z = 0f

    constructor() {}
    constructor(x: Float, y: Float, z: Float) {
        set(x, y, z)
    }

    constructor(v: Vector3) {
        set(v)
    }

    operator fun set(x: Float, y: Float, z: Float): Vector3 {
        this.x = x
        this.y = y
        this.z = z
        return this
    }

    fun set(v: Vector3): Vector3 {
        return this.set(v.x, v.y, v.z)
    }

    fun copy(): Vector3 {
        return Vector3(this)
    }

    fun add(vx: Float, vy: Float, vz: Float): Vector3 {
        return this.set(x + vx, y + vy, z + vz)
    }

    fun addVector(vector: Vector3): Vector3 {
        return this.add(vector.x, vector.y, vector.z)
    }

    fun sub(vx: Float, vy: Float, vz: Float): Vector3 {
        return set(x - vx, y - vy, z - vz)
    }

    fun sub(v: Vector3): Vector3 {
        return sub(v.x, v.y, v.z)
    }

    fun scl(f: Float): Vector3 {
        return this.set(x * f, y * f, z * f)
    }

    fun dot(vector: Vector3): Float {
        return x * vector.x + y * vector.y + z * vector.z
    }

    /**
     * Uses float ==, so a vector of negative zeros also counts as zero, even though equals
     * compares bit patterns.
     */
    val isZero: Boolean
        get() = x == 0f && y == 0f && z == 0f

    /**
     * Zero and unit vectors are returned untouched. Any other vector is scaled by 1/sqrt of its
     * squared length: (3,4,0) has 25, so it is scaled by 0.2 to (0.6,0.8,0).
     */
    fun nor(): Vector3 {
        var len = lengthSquared()
        return if (len == 0f || len == 1f) {
            this
        } else {
            len = 1f / sqrt(len.toDouble()).toFloat()
            return this.scl(len)
        }
    }

    fun lengthSquared(): Float {
        return x * x + y * y + z * z
    }

    fun cross(x: Float, y: Float, z: Float): Vector3 {
        // Stores this × (x,y,z) in place. (1,0,0) crossed with (0,1,0) gives (0,0,1).
        return set(this.y * z - this.z * y, this.z * x - this.x * z, this.x * y - this.y * x)
    }

    fun cross(vector: Vector3): Vector3 {
        return set(
            y * vector.z - z * vector.y,
            z * vector.x - x * vector.z,
            x * vector.y - y * vector.x
        )
    }

    // Transforms this point by a column-major 4x4 matrix
    fun mul(m: Matrix4): Vector3 {
        // The translation comes from indices 12 to 14, and the bottom row is never read, so there
        // is no perspective divide.
        val l_mat = m.values
        return set(
            x * l_mat[0] + y * l_mat[4] + z * l_mat[8] + l_mat[12],
            x * l_mat[1] + y * l_mat[5] + z * l_mat[9] + l_mat[13],
            x * l_mat[2] + y * l_mat[6] + z * l_mat[10] + l_mat[14]
        )
    }

    fun slerp(vector: Vector3, t: Float): Vector3 {
        // Reuses the single companion matrix instead of allocating one: it is rebuilt from vector
        // and t on each call, then applied to this in place.
        val m = TMP_MATRIX
        m.setToSlerp(vector, t)
        return this.mul(m)
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        // Folds x, y and z in that order into a 31-based running hash starting from 1.
        result = prime * result + FloatBits.floatToIntBits(x)
        result = prime * result + java.lang.Float.floatToIntBits(y)
        result = prime * result + java.lang.Float.floatToIntBits(z)
        return result
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false
        val other = obj as Vector3
        if (FloatBits.floatToIntBits(x) != java.lang.Float.floatToIntBits(other.x)) return false
        // For y and z, floatToIntBits makes 0f and -0f unequal and treats any two NaNs as equal.
        if (java.lang.Float.floatToIntBits(y) != java.lang.Float.floatToIntBits(other.y)) return false
        return if (java.lang.Float.floatToIntBits(z) != java.lang.Float.floatToIntBits(other.z)) false else true
    }

    override fun toString(): String {
        return "($x,$y,$z)"
    }

    companion object {
        /**
         * These are ordinary mutable instances, so calling an in-place method such as scl on
         * AXIS_X changes it for every reader.
         */
        val AXIS_X = Vector3(1f, 0f, 0f)
        val AXIS_Y = Vector3(0f, 1f, 0f)
        val AXIS_Z = Vector3(0f, 0f, 1f)
        val ZERO = Vector3(0f, 0f, 0f)
        val TMP_MATRIX = Matrix4()

        @JvmStatic
        fun length(x: Float, y: Float, z: Float): Float {
            // Computes a length straight from three floats without creating a Vector3.
            return sqrt((x * x + y * y + z * z).toDouble()).toFloat()
        }
    }
}
