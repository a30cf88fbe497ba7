/*
 * Holds one streak as two vertices, each a position and an alpha, and draws it as a single GL
 * line.
 */
package weather.effect

import android.opengl.GLES20

class StreakRenderer(start: Vector3, length: Float):
    VertexBuffer(true, 8,
        VertexAttributes(VertexAttribute(3, "a_position"),
            VertexAttribute(1, "a_alpha"))) {

    init {
        // The end lies length units from start against the normalized direction, e.g. length 2
        // adds about (1.89, 0.66, 0); alpha fades from 0.4 at the start to 0 at the end.
        val end = start.copy().add(-defaultColor.x * length, -defaultColor.y * length, -defaultColor.z * length)
        setVertices(floatArrayOf(start.x, start.y, start.z, 0.4f, end.x, end.y, end.z, 0.0f), 0, 8)
    }

    fun draw(shader: ShaderProgram) {
        bind(shader, null)
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, 2)
        unbind(shader, null)
    }

    companion object {
        /*
         * A normalized vector representing the direction of the streaks.
         */
        val defaultColor = Vector3(-1.0f, -0.35f, 0.0f).nor()
    }
}
