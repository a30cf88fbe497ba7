/*
 * Holds rain drops in a ring buffer of 11 floats per drop, so draw can render up to capacity drops
 * as GL points. Each slot is re-sent to the vertex buffer as it is written. Unlike the mist ring,
 * this one takes the slot offset and advances the index before the floats are written.
 */
package weather.effect

import android.opengl.GLES20

class RainParticles(capacity: Int) : Disposable {
    val capacity: Int
    val vertexBuffer: VertexBuffer
    val vertexData: FloatArray
    var count = 0
    var writeIndex = 0

    init {
        vertexData = FloatArray(capacity * 11)
        val attribs = arrayOf(
            VertexAttribute(3, "a_position"),   // start position
            VertexAttribute(2, "a_velocity"),
            VertexAttribute(2, "a_acc"),
            VertexAttribute(1, "a_start"),      // start time
            VertexAttribute(1, "a_size"),
            VertexAttribute(1, "a_type"),
            VertexAttribute(1, "a_random")
        )
        val attributes = VertexAttributes(*attribs)
        vertexBuffer = VertexBuffer(true, vertexData.size, attributes)
        vertexBuffer.setVertices(vertexData, 0, vertexData.size)
        this.capacity = capacity
    }

    override fun dispose() {
        vertexBuffer.dispose()
    }

    fun addParticle(
        pos: Vector3,
        speed: Vector2,
        acc: Vector2,
        start: Float,
        size: Float,
        x: Int
    ) {
        // ptr keeps the slot being filled. writeIndex already points at the next slot, wrapping to
        // 0 when it reaches capacity.
        val ptr = writeIndex * 11
        writeIndex++
        if (count < capacity) count++
        if (writeIndex == capacity) writeIndex = 0
        vertexData[ptr] = pos.x
        vertexData[ptr + 1] = pos.y
        vertexData[ptr + 2] = pos.z
        vertexData[ptr + 3] = speed.x
        vertexData[ptr + 4] = speed.y
        vertexData[ptr + 5] = acc.x
        vertexData[ptr + 6] = acc.y
        vertexData[ptr + 7] = start
        vertexData[ptr + 8] = size
        // x is stored as a float in the a_type attribute.
        vertexData[ptr + 9] = x.toFloat()
        vertexData[ptr + 10] = MathUtils.nextFloat() // random shot per rain drop
        // Only this drop's 11 floats are handed to the buffer, at its slot offset.
        vertexBuffer.setVertices(ptr, vertexData, ptr, 11)
    }

    fun draw(shader: ShaderProgram) {
        vertexBuffer.bind(shader)
        // count never exceeds capacity, so once the ring has wrapped every slot is drawn.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, count)
        vertexBuffer.unbind(shader)
    }
}
