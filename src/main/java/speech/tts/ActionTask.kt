/*
 * Wraps a text and an integer kind as a one-argument function whose invoke casts its argument to
 * the type the kind expects and returns a result. Kinds 0 and 1 take a SpeechCallback (only 1
 * calls onError) and return Unit. Kinds 2 and 3 copy a CitySearchViewState with the text as error.
 * Kind 4 merges the text into a String, and any other kind reads one hurricane_info row whose id
 * equals the text. An argument of the wrong type fails with ClassCastException.
 */
package speech.tts

import app.citysearch.CitySearchViewState
import app.di.ExprUtils
import androidx.room.util.getColumnIndexOrThrow
import converters.ListConverter
import hurricane.AirQualityResponse

internal class ActionTask(
    private val text: String,
    private val kind: Int
) : (Any) -> Any? {
    override fun invoke(state: Any): Any? = when (kind) {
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
            s.copy(error = text, results = emptyList())
        }
        3 -> {
            val s = state as CitySearchViewState
            s.copy(error = text, suggestions = emptyList())
        }
        4 -> {
            var s = state as String
            val condition = s.isBlank()
            // A blank string is replaced only by a longer text, e.g. "  " with text "Hi" becomes
            // "Hi"; a non-blank string goes to ExprUtils.joinText with the text first.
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
            val connection = state as androidx.sqlite.SQLiteConnection
            val statement: androidx.sqlite.SQLiteStatement = connection.prepare("SELECT * FROM hurricane_info WHERE id = ?")
            // The finally block closes the statement even when binding, a column lookup or a
            // converter throws.
            try {
                statement.bindText(1, text)
                val idNum = getColumnIndexOrThrow(statement, "id")
                val ts = getColumnIndexOrThrow(statement, "timestamp")
                val history = getColumnIndexOrThrow(statement, "histories")
                val forecast = getColumnIndexOrThrow(statement, "forecasts")
                // When no row matches, the result is null rather than an exception.
                if (statement.step()) {
                    val id = statement.getText(idNum)
                    val timestamp = statement.getLong(ts)
                    val historyList = ListConverter.toList(statement.getText(history))
                    val forecastList = ListConverter.toList(statement.getText(forecast))
                    AirQualityResponse(id, timestamp, historyList, forecastList)
                } else null
            } finally {
                statement.close()
            }
        }
    }
}
