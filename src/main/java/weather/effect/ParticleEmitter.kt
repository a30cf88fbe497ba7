/*
 * Spawns count particles into a ParticleBatch at random points in a box around minBound, each with
 * a random color.
 */
package weather.effect

import java.util.Random

class ParticleEmitter(val minBound: Vector3, val maxBound: Vector3) {

    val rng = Random()
    var colorRng = Random()

    /**
     * Each axis is minBound plus or minus maxBound, e.g. minBound.x 1 and maxBound.x 0.5 put x
     * between 0.5 and 1.5.
     */
    fun emit(batch: ParticleBatch, maxSize: Float, count: Int) {
        for (i in 0 until count) {
            batch.addParticle(
                Vector3(
                    minBound.x + (rng.nextFloat() * 2 - 1) * maxBound.x,
                    minBound.y - (rng.nextFloat() * 2 - 1) * maxBound.y,
                    minBound.z + (rng.nextFloat() * 2 - 1) * maxBound.z
                ),
                maxSize, colorRng.nextFloat(), colorRng.nextFloat(), colorRng.nextFloat()
            )
        }
    }
}
