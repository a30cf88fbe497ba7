/*
 * Keeps up to capacity particles of seven floats each in a ring, mirrored in a vertex buffer: once
 * the ring is full, addParticle overwrites the oldest slot and uploads only that slot, and draw
 * renders the filled slots as GL points.
 */
package weather.effect

import android.opengl.GLES20

class ParticleBatch(capacity: Int): Disposable {

    // seven floats per particle: position (3), start, size, alpha, random
    val vertices: FloatArray
    val capacity: Int
    /**
     * Slot for the next particle; it wraps to 0 at capacity.
     */
    var writeIndex = 0
    val vertexBuffer: VertexBuffer

    /**
     * Number of filled slots, capped at capacity; draw renders points 0 until count.
     */
    var count = 0

    override fun dispose() {
        vertexBuffer.dispose()
    }

    fun addParticle(position: Vector3, start: Float, size: Float, alpha: Float, random: Float) {
        // With capacity 3, the fourth call finds writeIndex already wrapped to 0, overwrites
        // floats 0 to 6, and count stays 3.
        val vertexIndex = 7 * writeIndex++
        if (count < capacity) count++
        if (writeIndex >= capacity) {
            writeIndex = 0
        }
        vertices[vertexIndex] = position.x
        vertices[vertexIndex + 1] = position.y
        vertices[vertexIndex + 2] = position.z
        vertices[vertexIndex + 3] = start
        vertices[vertexIndex + 4] = size
        vertices[vertexIndex + 5] = alpha
        vertices[vertexIndex + 6] = random
        // Uploads just the seven floats written, at the same offset in the buffer.
        vertexBuffer.setVertices(vertexIndex, vertices, vertexIndex, 7)
    }

    fun draw(shader: ShaderProgram) {
        vertexBuffer.bind(shader)
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, count)
        vertexBuffer.unbind(shader)
    }

    init {
        val maxVertices = 7 * capacity
        vertices = FloatArray(maxVertices)
        val attribs = arrayOf(
            VertexAttribute(3, "a_position"),
            VertexAttribute(1, "a_start"),
            VertexAttribute(1, "a_size"),
            VertexAttribute(1, "a_alpha"),
            VertexAttribute(1, "a_random")
        )
        vertexBuffer = VertexBuffer(true, maxVertices, VertexAttributes(*attribs))
        vertexBuffer.setVertices(vertices, 0, maxVertices)
        this.capacity = capacity
    }
}
