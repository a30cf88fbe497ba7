/*
 * Stores mist particles in a fixed-size ring of 8 floats each, mirrored into a vertex buffer that
 * draw renders as GL points. addParticle fills the next slot, overwriting the oldest once the ring
 * is full, and sends only that slot to the buffer.
 */
package weather.effect

import android.opengl.GLES20
import kotlin.math.pow

class MistParticles(capacity: Int) : Disposable {
    val capacity: Int
    val vertexBuffer: VertexBuffer
    val vertexData: FloatArray
    var count = 0
    var writeIndex = 0

    init {
        // Eight floats per particle, matching the 3+1+1+1+1+1 attribute components below.
        vertexData = FloatArray(capacity * 8)
        val attribs = arrayOf(
            VertexAttribute(3, "a_position"),                           // start position
            VertexAttribute(1, "a_start"),                              // start time
            VertexAttribute(1, "a_speed_random"),
            VertexAttribute(1, "a_alpha"),
            VertexAttribute(1, "a_random"),
            VertexAttribute(1, "a_size")
        )
        val attributes = VertexAttributes(*attribs)
        vertexBuffer = VertexBuffer(true, vertexData.size, attributes)
        // Uploads the zero-filled array once so the buffer holds every slot before any particle
        // arrives.
        vertexBuffer.setVertices(vertexData, 0, vertexData.size)
        this.capacity = capacity
    }

    override fun dispose() {
        vertexBuffer.dispose()
    }

    fun addParticle(
        pos: Vector3,
        start: Float,
        speedRandom: Float,
        alpha: Float,
        random: Float
    ) {
        val ptr = writeIndex * 8
        vertexData[ptr + 0] = pos.x
        vertexData[ptr + 1] = pos.y
        vertexData[ptr + 2] = pos.z
        vertexData[ptr + 3] = start
        vertexData[ptr + 4] = speedRandom
        vertexData[ptr + 5] = alpha
        vertexData[ptr + 6] = random
        // Size is uniform when random is below 0.07; otherwise it is raised to the 12th power,
        // which pushes most sizes toward zero (0.8 gives about 0.069).
        vertexData[ptr + 7] = if(random < 0.07f) MathUtils.nextFloat() else MathUtils.nextFloat().pow(12f)

        // With capacity 3, slots 0, 1 and 2 fill, then writeIndex wraps to 0 and the oldest
        // particle is overwritten while count stays 3.
        writeIndex++
        if (count < capacity) count++
        if (writeIndex >= capacity) writeIndex = 0
        vertexBuffer.setVertices(ptr, vertexData, ptr, 8);
    }

    fun draw(shader: ShaderProgram) {
        vertexBuffer.bind(shader)
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, count)
        vertexBuffer.unbind(shader)
    }
}
