/*
 * Builds a vertex buffer of stars and draws them as GL points. The constructor fills it once from
 * generateStars, and draw renders every vertex with the given shader.
 */
package weather.effect

import android.opengl.GLES20.GL_POINTS
import android.opengl.GLES20.glDrawArrays
import weather.effect.MathUtils.lerpFloat

class StarField(starCount: Int) : VertexBuffer(
    true, starCount, VertexAttributes(
        VertexAttribute(3, "a_position"), VertexAttribute(1, "a_size"),
        VertexAttribute(1, "a_alpha"), VertexAttribute(1, "a_start"),
        VertexAttribute(1, "a_interval")
    )
) {

    init {
        generateStars(starCount).let { setVertices(it, 0, it.size) }
    }

    /**
     * Packs seven floats per star in attribute order: x, y, z of 0, size 6 to 16, alpha 0 to 0.7,
     * start, and interval.
     */
    fun generateStars(count: Int): FloatArray {
        var offset = 0
        val data = FloatArray(count * 7)
        for (i in 0 until count) {
            var position: Vector2
            // Redraws the point until it lies within 2.4 of the origin, so stars fill a disc
            // rather than the square.
            do {
                position = Vector2(lerpFloat(-2.4f, 2.4f), lerpFloat(-2.4f, 2.4f))
            } while (position.length() > 2.4f)
            data[offset] = position.x
            data[offset + 1] = position.y
            data[offset + 2] = 0f
            data[offset + 3] = lerpFloat(6f, 16f)
            data[offset + 4] = lerpFloat(0f, .7f)
            // The interval lies in 8 to 12, and the start lies between 0 and that interval, e.g.
            // an interval of 10 gives a start below 10.
            val startTime = lerpFloat(8f, 12f)
            data[offset + 5] = lerpFloat(0f, startTime)
            data[offset + 6] = startTime
            offset += 7
        }
        return data
    }

    fun draw(shader: ShaderProgram) {
        bind(shader, null)
        glDrawArrays(GL_POINTS, 0, numVertices)
        unbind(shader, null)
    }
}
