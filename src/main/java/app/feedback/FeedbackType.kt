package app.feedback

import androidx.annotation.StringRes
import com.weather.forecast.dailyalert.R
import feedback.FeedbackEvent

/** Intents of the feedback view model. */
typealias Strategy = FeedbackEvent

/** Submit the feedback (the location and device country are attached). */
object CityPage : FeedbackEvent

/**
 * The feedback tags, in the order the help popup relies on (ordinal 0 adjusts the position,
 * ordinal 3 opens feedback with that tag); [id] is what the server receives.
 */
enum class FeedbackType(val id: Int, @StringRes val titleRes: Int) {
    LOCATION(1, R.string.wetter_feedback_type_location),
    CRASH(2, R.string.wetter_feedback_type_crash),
    ADS(3, R.string.wetter_feedback_type_ads),
    WEATHER(4, R.string.wetter_feedback_type_weather),
    SUGGESTION(5, R.string.wetter_feedback_type_suggestion),
    OTHER(6, R.string.wetter_feedback_type_other);

    val code: Int get() = id

    companion object {
        @JvmField
        val ALL = entries
    }
}
