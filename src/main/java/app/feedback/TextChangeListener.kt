package app.feedback

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

/** Sends each changed text of the field into [collector] ([kind] 2: TextChangeFlow; ActionRunner kind 4 removes it). */
class TextChangeListener(private val collector: ProducerScope<Any?>, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        collector.trySend(s)
    }

    override fun afterTextChanged(s: Editable?) {}
}
