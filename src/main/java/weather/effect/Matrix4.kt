/*
 * Matrix4 keeps a column-major 4x4 float array for GL and overwrites it in place. Its setters
 * (projection, orthographic, look-at, blend) each overwrite all sixteen values and return this, so
 * calls can be chained. translate post-multiplies into the current contents. The companion's mul
 * and inv work directly on raw arrays. ViewVolume takes an inverted projection-view matrix and
 * unprojects the eight corners of the normalized device cube into world space.
 */
package weather.effect

import kotlin.math.tan

/** A column-major 4x4 matrix as GL reads it. */
class Matrix4 {
    /**
     * The array starts as identity. `val` refers to this same array, so a write through either
     * name is seen through the other.
     */
    @JvmField
    val values = FloatArray(16).also { it[0] = 1f; it[5] = 1f; it[10] = 1f; it[15] = 1f }

    /** The same array under the name the Java cameras use. */
    @JvmField
    val `val`: FloatArray = values

    fun set(other: Matrix4): Matrix4 {
        // The contents are copied into the existing array rather than replacing it, which keeps
        // the `val` alias pointing at live data.
        other.values.copyInto(values)
        return this
    }

    fun identity(): Matrix4 {
        values.fill(0f)
        values[0] = 1f; values[5] = 1f; values[10] = 1f; values[15] = 1f
        return this
    }

    /** Post-multiplies a translation by v. */
    fun translate(v: Vector3): Matrix4 {
        for (row in 0..3) {
            // Column 3 (indices 12..15) gains M·(x, y, z, 0). For example, identity.translate(1,
            // 2, 3) sets values[12..14] to 1, 2, 3 and leaves values[15] at 1, because values[3],
            // [7] and [11] are 0.
            values[12 + row] += values[row] * v.x + values[4 + row] * v.y + values[8 + row] * v.z
        }
        return this
    }

    /** A perspective projection; fovy in degrees. */
    fun setToProjection(near: Float, far: Float, fovy: Float, aspect: Float): Matrix4 {
        // fd is cot(fovy/2). For example, fovy 90 gives tan 45° = 1, so fd = 1.
        val fd = (1.0 / tan(Math.toRadians(fovy / 2.0))).toFloat()
        values.fill(0f)
        values[0] = fd / aspect
        values[5] = fd
        // After the divide by w, these entries map eye z = -near to -1 and z = -far to +1. The -1
        // at index 11 puts -z into w.
        values[10] = (far + near) / (near - far)
        values[11] = -1f
        values[14] = 2 * far * near / (near - far)
        return this
    }

    /** An orthographic projection. */
    fun setToOrtho(left: Float, right: Float, bottom: Float, top: Float, near: Float, far: Float): Matrix4 {
        values.fill(0f)
        // For example, left 0 and right 2 give values[0] = 1 and values[12] = -1, so x = 0 maps to
        // -1 and x = 2 maps to 1.
        values[0] = 2f / (right - left)
        values[5] = 2f / (top - bottom)
        values[10] = -2f / (far - near)
        values[12] = -(right + left) / (right - left)
        values[13] = -(top + bottom) / (top - bottom)
        values[14] = -(far + near) / (far - near)
        values[15] = 1f
        return this
    }

    /** A view matrix looking from position at target with the given up. */
    fun setToLookAt(position: Vector3, target: Vector3, up: Vector3): Matrix4 {
        val d = floatArrayOf(target.x - position.x, target.y - position.y, target.z - position.z).normalized()
        // r is forward × up. If up is parallel to the view direction, the cross product is zero
        // and normalized returns it unchanged, so r and u become zero vectors.
        val r = cross(d, floatArrayOf(up.x, up.y, up.z)).normalized()
        // u is recomputed from r and d so the three axes are orthogonal even when the given up is
        // not.
        val u = cross(r, d)
        values.fill(0f)
        for (i in 0..2) {
            // Column i gets r[i], u[i] and -d[i], so the matrix rows are r, u and -d, the
            // transposed rotation.
            values[4 * i] = r[i]
            values[4 * i + 1] = u[i]
            values[4 * i + 2] = -d[i]
        }
        values[15] = 1f
        // Translating by -position after the rotation is set moves the eye to the origin before
        // the rotation applies.
        return translate(Vector3(-position.x, -position.y, -position.z))
    }

    /**
     * Sets this to the linear blend that takes a point t of the way to target:
     * p' = (1 - t) p + t target.
     */
    fun setToSlerp(target: Vector3, t: Float): Matrix4 {
        identity()
        // t = 0 leaves identity. t = 1 gives a zero diagonal and translation target, sending every
        // point to target.
        values[0] = 1 - t; values[5] = 1 - t; values[10] = 1 - t
        values[12] = t * target.x; values[13] = t * target.y; values[14] = t * target.z
        return this
    }

    companion object {
        private fun cross(a: FloatArray, b: FloatArray) =
            floatArrayOf(a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0])

        private fun FloatArray.normalized(): FloatArray {
            val len = kotlin.math.sqrt(this[0] * this[0] + this[1] * this[1] + this[2] * this[2])
            return if (len == 0f) this else floatArrayOf(this[0] / len, this[1] / len, this[2] / len)
        }

        /** a = a × b. */
        @JvmStatic
        fun mul(a: FloatArray, b: FloatArray) {
            // The product goes into a temporary array because a is still being read while results
            // are formed; it is copied back only at the end.
            val out = FloatArray(16)
            for (col in 0..3) for (row in 0..3) {
                var sum = 0f
                for (k in 0..3) sum += a[k * 4 + row] * b[col * 4 + k]
                out[col * 4 + row] = sum
            }
            out.copyInto(a)
        }

        /** Inverts m in place; false, leaving m as it was, when it has no inverse. */
        @JvmStatic
        fun inv(m: FloatArray): Boolean {
            val inv = FloatArray(16)
            // Each entry is a cofactor, stored transposed, so inv holds the adjugate.
            inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10]
            inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10]
            inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9]
            inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9]
            inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10]
            inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10]
            inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9]
            inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9]
            inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6]
            inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6]
            inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5]
            inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5]
            inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6]
            inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6]
            inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5]
            inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5]
            // The determinant is the first row of m expanded against the first column of the
            // adjugate.
            val det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12]
            // Only an exact zero stops here; a nearly singular matrix is still divided through.
            if (det == 0f) return false
            for (i in 0..15) m[i] = inv[i] / det
            return true
        }
    }
}

/** The eight corners of a camera's view, in world space. */
class ViewVolume {
    /**
     * The corners are allocated once and overwritten on each update.
     */
    val corners = Array(8) { Vector3() }

    /** Takes the inverse of the camera's projection-view matrix. */
    fun update(inverseProjectionView: Matrix4) {
        val m = inverseProjectionView.values
        for (i in 0..7) {
            // Bits 0, 1 and 2 of i choose -1 or +1 for x, y and z. Corners 0..3 lie on the near
            // plane (z = -1) and 4..7 on the far plane; for example, i = 5 gives (1, -1, 1).
            val x = if (i and 1 == 0) -1f else 1f
            val y = if (i and 2 == 0) -1f else 1f
            val z = if (i and 4 == 0) -1f else 1f
            // w is the fourth row applied to (x, y, z, 1), and dividing by it undoes the
            // perspective divide.
            val w = x * m[3] + y * m[7] + z * m[11] + m[15]
            corners[i].set(
                (x * m[0] + y * m[4] + z * m[8] + m[12]) / w,
                (x * m[1] + y * m[5] + z * m[9] + m[13]) / w,
                (x * m[2] + y * m[6] + z * m[10] + m[14]) / w
            )
        }
    }
}
