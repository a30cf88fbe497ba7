package app.random

import kotlin.random.Random

/** The random source of the ad timing and C2S price jitter (Kotlin's default generator). */
object RandomHelper {
    @JvmField val shared: Random = Random.Default
    @JvmField val generator: Random = Random.Default
    @JvmField val platformRandom: Random = Random.Default
}
