package app.settings2

/**
 * Equality and hash rest only on hourMinute, so intents carrying the same pair are equal.
 */
class TomorrowFixedTimeIntent(val hourMinute: Pair<Int, Int>) : SettingsIntent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TomorrowFixedTimeIntent) return false
        if (hourMinute != other.hourMinute) return false
        return true
    }

    override fun hashCode(): Int = hourMinute.hashCode()

    override fun toString(): String = "TomorrowFixedTime(hourMinute=$hourMinute)"
}
