package tracking

import java.util.Random

/** Source of the random retry delays of the event sender. */
object TrackingRandom {
    @JvmField
    val random = Random()
}
