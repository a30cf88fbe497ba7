/*
 * Spawns rain particles across a rectangle around position and sends each one falling in a
 * downward direction tilted by a base angle with random spread. Particles that land in a thin band
 * at the far depth edge become type 0, which makes them larger and changes their speed by the wind
 * factor. All other particles get a random type from 0 to 2.
 */
package weather.effect

import java.util.Random
import kotlin.math.floor

class ConeEmitter(var position: Vector3, var spreadX: Float, var spreadY: Float, var baseAngle: Float, var gravity: Float, var speed: Float, var size: Float, var speedVariance: Float, var angleVariance: Float, var sizeBoost: Float, var windStrength: Float) {

    private val random: Random = Random()
    private var typeRandom: Random = Random()

    fun emit(rainParticles: RainParticles, lifeTime: Float, count: Int) {
        for (i in 0 until count) {
            val x = position.x + (random.nextFloat() * 2.0f - 1.0f) * spreadX
            // The depth offset comes from position.z and spreadY. Each particle is placed at (x,
            // position.y, y), so this y value ends up as the z coordinate.
            val y = position.z + (random.nextFloat() * 2.0f - 1.0f) * spreadY
            // Starts from a unit vector pointing down and rotates it by -baseAngle plus up to
            // ±angleVariance. The result is then scaled by speed times a factor from 1 to 1 +
            // speedVariance.
            val velocity = Vector2(0.0f, -1.0f).rotateDegrees(-baseAngle + (random.nextFloat() * 2.0f - 1.0f) * angleVariance).normalize()
            velocity.scale((1.0f + random.nextFloat() * speedVariance) * speed)
            val force = Vector2(0.0f, gravity)
            var size = size
            val type: Int
            // Selects only offsets within 0.02 of +spreadY. With spreadY = 1, the offset is
            // uniform over a width of 2, so about 1% of particles fall in this band.
            if (y - position.z > spreadY - 0.02f) {
                type = 0
                size *= sizeBoost
                velocity.scale(windStrength)
            } else {
                // floor(r * 2.5) yields 0 for r < 0.4, 1 for r < 0.8 and 2 otherwise, so the
                // shares are 40%, 40% and 20%.
                type = floor(typeRandom.nextFloat() * 2.5).toInt()
                if (type == 6) size *= 2.0f
            }
            rainParticles.addParticle(
                    Vector3(x, position.y, y),
                    velocity,
                    force,
                    lifeTime,
                    (size * (0.6f + random.nextFloat() * 0.8)).toFloat(),
                    type
            )
        }
    }
}
