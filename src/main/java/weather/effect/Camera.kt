package weather.effect

import kotlin.math.abs

abstract class Camera {

    @JvmField
    var yaw: Float = 0f

    @JvmField
    var pitch: Float = 0f

    @JvmField
    val position = Vector3()

    @JvmField
    val direction = Vector3(0f, 0f, -1f)

    @JvmField
    val up = Vector3(0f, 1f, 0f)

    @JvmField
    val rightVec = Matrix4()

    @JvmField
    val viewMatrix = Matrix4()

    @JvmField
    val projMatrix = Matrix4()

    @JvmField
    val vpMatrix = Matrix4()

    @JvmField
    val rotation = Quaternion()

    @JvmField
    var near = 1f

    @JvmField
    var far = 100f

    /** Horizontal extent an orthographic scene asks for, and the camera position as its offset. */
    @JvmField
    var left = 0f

    @JvmField
    var right = 0f

    val offset: Vector3 get() = position

    /** The corners of what the camera sees, kept up to date by rebuild. */
    @JvmField
    val viewVolume = ViewVolume()

    /** near and far under the names the scenes use. */
    var nearClip: Float
        get() = near
        set(value) { near = value }

    var farClip: Float
        get() = far
        set(value) { far = value }

    @JvmField
    val scratch = Vector3()

    /**
     * If the target equals position the normalised vector is zero, and the direction stays
     * unchanged.
     */
    fun lookAt(x: Float, y: Float, z: Float) {
        scratch.set(x, y, z).sub(position).nor()
        if (!scratch.isZero) {
            val dot = scratch.dot(up)
            // Keep the up vector valid when looking straight along it
            if (abs(dot - 1f) < 1e-9f) {
                up.set(direction).scl(-1f)
            } else if (abs(dot + 1f) < 1e-9f) {
                up.set(direction)
            }
            direction.set(scratch)
            updateBasis()
        }
    }

    fun lookAtVector(v: Vector3) {
        lookAt(v.x, v.y, v.z)
    }

    /**
     * Rebuilds up from direction × up, so up stays perpendicular to direction.
     */
    fun updateBasis() {
        scratch.set(direction).cross(up).nor()
        up.set(scratch).cross(direction).nor()
    }
}
