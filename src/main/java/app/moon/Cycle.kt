package app.moon

import app.util.CompatHelper

/** The moon phases in the order of one lunar cycle. */
enum class Cycle {
    NEW_MOON, WAXING_CRESCENT, FIRST_QUARTER, WAXING_GIBBOUS, FULL_MOON, WANING_GIBBOUS, LAST_QUARTER, WANING_CRESCENT;

    companion object {
        /** The phase of a moon-phase value in [0, 1) (0 = new, 0.5 = full). */
        fun getMoonPhase(d: Double): Cycle = CompatHelper.getMoonPhase(d)
    }
}
