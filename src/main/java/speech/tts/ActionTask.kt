package speech.tts

import app.citysearch.CitySearchViewState
import app.di.ExprUtils
import com.bumptech.glide.e_2
import converters.ListConverter
import hurricane.AirQualityResponse
import kotlin.text.x_2
import app.util.collect.A_2

/**
 * The kind picks the branch, and each branch casts state to a different type, so a mismatched kind
 * throws ClassCastException.
 */
internal class ActionTask(
    private val text: String,
    private val kind: Int
) : (Any) -> Any? {
    override fun invoke(state: Any): Any? = when (kind) {
        // Kind 0 only checks the type and returns Unit.
        0 -> {
            state as SpeechCallback
            Unit
        }
        1 -> {
            val callback = state as SpeechCallback
            callback.onError()
            Unit
        }
        2 -> {
            val s = state as CitySearchViewState
            s.copy(error = text, results = A_2.n)
        }
        3 -> {
            val s = state as CitySearchViewState
            s.copy(error = text, suggestions = A_2.n)
        }
        // Kind 4: when x_2.z holds, text replaces state only if it is longer; otherwise the two
        // are joined.
        4 -> {
            var s = state as String
            val condition = x_2.z(s)
            if (condition) {
                if (s.length < text.length) {
                    s = text
                }
            } else {
                s = ExprUtils.joinText(text, s)
            }
            s
        }
        else -> {
            // Any other kind reads a hurricane_info row by id, returning null when no row matches.
            val connection = state as z0.a_2
            val statement: z0.c_2 = connection.X("SELECT * FROM hurricane_info WHERE id = ?")
            try {
                statement.f(1, text)
                val idNum = e_2.O(statement, "id")
                val ts = e_2.O(statement, "timestamp")
                val history = e_2.O(statement, "histories")
                val forecast = e_2.O(statement, "forecasts")
                // Column indexes are resolved first, then only the first matching row is read.
                if (statement.V()) {
                    val id = statement.v(idNum)
                    val timestamp = statement.getLong(ts)
                    val historyList = ListConverter.toList(statement.v(history))
                    val forecastList = ListConverter.toList(statement.v(forecast))
                    AirQualityResponse(id, timestamp, historyList, forecastList)
                } else null
            } finally {
                statement.close()
            }
        }
    }
}
