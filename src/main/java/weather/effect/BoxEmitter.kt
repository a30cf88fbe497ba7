/*
 * Adds count particles to a MistParticles set, each placed at a uniform random point in a box
 * centred on origin that reaches extent along each axis, with the given lifetime and size plus two
 * independent random values in [0, 1).
 */
package weather.effect

import java.util.Random

class BoxEmitter(val origin: Vector3, val extent: Vector3) {

    private val random: Random = Random()

    fun emit(particles: MistParticles, lifeTime: Float, size: Float, count: Int) {
        for (i in 0 until count) {
            particles.addParticle(
                    Vector3(origin.x + (random.nextFloat() * 2f - 1f) * extent.x,
                            origin.y - (random.nextFloat() * 2f - 1f) * extent.y,
                            origin.z + (random.nextFloat() * 2f - 1f) * extent.z),
                    lifeTime,
                    size,
                    random.nextFloat(),
                    random.nextFloat()
            )
        }
    }
}
