/*
 * Describes interleaved float vertex layouts and holds such vertices for drawing with a shader.
 * VertexAttribute gives one attribute's float count, shader name and byte offset inside a vertex.
 * VertexBuffer keeps the vertices in a direct native-order FloatBuffer of numVertices × vertexSize
 * bytes and marks it dirty on every write. On bind it either uploads the buffer into a GL array
 * buffer or points each attribute at client memory. Calls go bind, draw, unbind, as bindAndRender
 * does; VertexArray takes the client-memory path.
 */
package weather.effect

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/** One float attribute of a vertex: its component count and the shader attribute it feeds. */
class VertexAttribute(@JvmField val numComponents: Int, @JvmField val alias: String) {
    /**
     * Byte offset inside one vertex; the client-memory path in bind divides it by 4, so it has to
     * be a multiple of 4.
     */
    @JvmField
    var offset = 0

    @JvmField
    val usage = GLES20.GL_FLOAT

    /**
     * Every component is a 4-byte float; a texCoords attribute takes 2 × 4 = 8 bytes.
     */
    fun getSizeInBytes(): Int = numComponents * 4

    /**
     * offset is left out of the comparison, so equal attributes may sit at different places in a
     * vertex; hashCode uses the same two fields.
     */
    fun isEquivalent(other: VertexAttribute?): Boolean =
        other != null && numComponents == other.numComponents && alias == other.alias

    override fun hashCode(): Int = 31 * numComponents + alias.hashCode()

    override fun equals(other: Any?): Boolean = other is VertexAttribute && isEquivalent(other)

    companion object {
        // texCoords(0) gives two components under the name a_texCoord0.
        @JvmStatic
        fun texCoords(unit: Int) = VertexAttribute(2, "a_texCoord$unit")
    }
}

typealias VertexAttr = VertexAttribute

fun VertexLayout(attributes: Array<VertexAttribute>) = VertexAttributes(*attributes)

/**
 * Interleaved float vertices held in a direct buffer; with a buffer object (the default) they are
 * uploaded to GL when bound after a change, else the shader reads them from client memory.
 */
open class VertexBuffer(val isStatic: Boolean, size: Int, val attributes: VertexAttributes) : Disposable {
    val numVertices = size
    // Checked by bind and unbind; a subclass overrides it to skip GL buffer objects.
    protected open val useBufferObject = true
    private val floats: FloatBuffer = ByteBuffer.allocateDirect(size * attributes.vertexSize)
        .order(ByteOrder.nativeOrder()).asFloatBuffer()
    // 0 means no GL buffer yet. The buffer is created on the first bind, and dispose resets this
    // to 0 so a later bind makes a new one.
    private var handle = 0
    // Starts true so the first bind uploads.
    private var dirty = true

    // Replaces everything: after flip the limit equals count, so vertexCount shrinks to what was
    // written. A count larger than the capacity makes put throw.
    fun setVertices(vertices: FloatArray, offset: Int, count: Int) {
        floats.clear()
        floats.put(vertices, offset, count)
        floats.flip()
        dirty = true
    }

    /** Writes count floats from source[sourceOffset] at float targetOffset, keeping the rest. */
    fun setVertices(targetOffset: Int, source: FloatArray, sourceOffset: Int, count: Int) {
        // Raises the limit only when the write ends past it, so data already beyond the written
        // range is kept. For example, with limit 12, writing 6 floats at 10 sets the limit to 16.
        // An end past the capacity throws.
        val end = maxOf(floats.limit(), targetOffset + count)
        floats.limit(end)
        floats.position(targetOffset)
        floats.put(source, sourceOffset, count)
        floats.position(0)
        dirty = true
    }

    fun upload(targetOffset: Int, source: FloatArray, sourceOffset: Int, count: Int) =
        setVertices(targetOffset, source, sourceOffset, count)

    fun update(targetOffset: Int, source: FloatArray, sourceOffset: Int, count: Int) =
        setVertices(targetOffset, source, sourceOffset, count)

    fun updateVertices(targetOffset: Int, source: FloatArray, sourceOffset: Int, count: Int) =
        setVertices(targetOffset, source, sourceOffset, count)

    fun fill(vertices: FloatArray, offset: Int, count: Int) = setVertices(vertices, offset, count)

    fun setData(vertices: FloatArray, offset: Int, count: Int) = setVertices(vertices, offset, count)

    /** Vertices currently held. */
    val vertexCount: Int get() = floats.limit() * 4 / attributes.vertexSize

    fun bind(shader: ShaderProgram) = bind(shader, null)

    fun bind(shader: ShaderProgram, locations: IntArray?) {
        if (useBufferObject) {
            if (handle == 0) handle = GlObjects.genBuffer()
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, handle)
            if (dirty) {
                // Sends limit × 4 bytes, which is only the filled part, and only when dirty, so
                // repeated binds without writes do not upload again.
                GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, floats.limit() * 4, floats,
                    if (isStatic) GLES20.GL_STATIC_DRAW else GLES20.GL_DYNAMIC_DRAW)
                dirty = false
            }
        }
        attributes.attributes.forEachIndexed { i, attribute ->
            val location = locations?.getOrNull(i) ?: shader.getAttribLocation(attribute.alias)
            // Negative locations, meaning the shader lacks the attribute, are skipped without
            // enabling anything.
            if (location < 0) return@forEachIndexed
            shader.enableVertexAttrib(location)
            if (useBufferObject) {
                shader.setVertexAttribPointer(location, attribute.numComponents, GLES20.GL_FLOAT, false,
                    attributes.vertexSize, attribute.offset)
            } else {
                // Moves the buffer to this attribute's first float so the pointer starts there;
                // the stride is still one whole vertex.
                floats.position(attribute.offset / 4)
                shader.setVertexAttribPointer(location, attribute.numComponents, GLES20.GL_FLOAT, false,
                    attributes.vertexSize, floats)
            }
        }
        // Resets the position so later writes and binds start at 0.
        floats.position(0)
    }

    fun unbind(shader: ShaderProgram) = unbind(shader, null)

    fun unbind(shader: ShaderProgram, locations: IntArray?) {
        attributes.attributes.forEachIndexed { i, attribute ->
            val location = locations?.getOrNull(i) ?: shader.getAttribLocation(attribute.alias)
            if (location >= 0) shader.disableVertexAttrib(location)
        }
        if (useBufferObject) GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
    }

    /** Draws the held vertices as points. */
    fun bindAndRender(shader: ShaderProgram) {
        bind(shader)
        // Draws vertexCount points, counted from the current limit rather than from numVertices.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, vertexCount)
        unbind(shader)
    }

    override fun dispose() {
        if (handle != 0) {
            // Only the GL buffer is released; the direct FloatBuffer is left to garbage
            // collection.
            GlObjects.deleteBuffer(handle)
            handle = 0
        }
    }
}

/** Vertices read straight from client memory, without a GL buffer object. */
class VertexArray(numVertices: Int, attributes: VertexAttributes) : VertexBuffer(false, numVertices, attributes) {
    override val useBufferObject = false
}
