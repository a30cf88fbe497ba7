/*
 * Draws a brief shooting-star streak using one shader and up to three StreakRenderer trails.
 * activate() sets a restart flag, and the next draw() records that frame's time as the start and
 * flips trailIndex between 0 and 1. draw() keeps rendering until more than 1.5 time units have
 * passed since that start, then stays idle until activate() is called again. initShader() must run
 * before the first active draw(), because draw() dereferences shader with !!.
 */
package weather.effect

import android.opengl.GLES20

class ShootingStarEffect : Dimensions() {
    var shader: ShaderProgram? = null
    var trailA: StreakRenderer? = null
    var trailB: StreakRenderer? = null
    var trailC: StreakRenderer? = null
    var finalAlpha = 1f
    var startTime = -10f
    var active = false
    var restart = false
    var trailIndex = 0

    fun initShader() {
        shader =
            ShaderProgram(
                // 35980 is GL_INTERLEAVED_ATTRIBS
                "sunny/shootingstar.vert", "sunny/shootingstar.frag", null, 35980
            )
        GLES20.glLineWidth(4.0f)
    }

    fun activate() {
        restart = true
        active = true
    }

    override fun dispose() {
        dispose(shader)
        trailA?.dispose()
        trailB?.dispose()
        trailC?.dispose()
        trailA = null
        trailB = null
        trailC = null
    }

    override fun setSize(width: Int, height: Int) {
        super.setSize(width, height)
    }

    fun draw(time: Float, textureHandler: Mesh) {
        if (!active) return
        // The trails are built lazily on the first active frame, and rebuilt after dispose() has
        // nulled them.
        if (trailA == null) trailA = StreakRenderer(ShootingStarEffect.Companion.ORANGE, .6f)
        if (trailB == null) trailB = StreakRenderer(ShootingStarEffect.Companion.AMBER, .6f)
        if (trailC == null) trailC = StreakRenderer(ShootingStarEffect.Companion.GOLD, .6f)
        if (restart) {
            restart = false
            startTime = time
            // The pre-increment result is taken mod 2, so the index toggles on each restart: 0
            // becomes 1, and 1 becomes 2 % 2 = 0.
            trailIndex = ++trailIndex % 2
        }
        // The frame that crosses the limit is still drawn, and only later calls return early. With
        // a start of 10 and a time of 11.6, active goes false but this frame renders.
        if (active && time - startTime > 1.5f) active = false
        shader!!.bind()
        shader!!.setUniform1f("u_start", startTime)
        shader!!.setUniform1f("u_time", time)
        shader!!.setUniformVector3("u_dir", StreakRenderer.defaultColor)
        shader!!.setUniform1f("u_speed", 3f)
        shader!!.setUniform1f("u_finalAlpha", finalAlpha)
        // Index 0 draws the orange trail alone, while index 1 draws the amber and gold trails
        // together.
        if (trailIndex == 0) {
            trailA!!.draw(shader!!)
        } else {
            trailB!!.draw(shader!!)
            trailC!!.draw(shader!!)
        }
        shader!!.unbind()
    }

    companion object {
        val ORANGE = Vector3(1f, 0.7f, 0f)
        val AMBER = Vector3(1f, 0.73f, 0f)
        val GOLD = Vector3(1.5f, 0.8f, 0f)
    }
}
