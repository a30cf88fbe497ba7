/*
 * Converts durations between TimeUnit2 values through the convert call on their unit field.
 */
package app.time

internal fun convertDouble(
    duration: Double, source: TimeUnit2, target: TimeUnit2
): Double {
    // A zero one-unit factor sends the case to division by the reverse factor; for example, with a
    // reverse factor of 60, a duration of 90 gives 1.5.
    return when (target.unit.convert(1, source.unit)) {
        0L -> duration / source.unit.convert(1, target.unit)
        else -> duration * target.unit.convert(1, source.unit)
    }
}

internal fun convertLong(
    duration: Long, source: TimeUnit2, target: TimeUnit2
) = target.unit.convert(duration, source.unit)
