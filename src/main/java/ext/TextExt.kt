package ext

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The field's text now and after every change; the watcher is removed when collection stops. */
fun TextView.textChanges(): Flow<CharSequence?> = callbackFlow {
    trySend(text)
    val watcher = doAfterTextChanged { trySend(it) }
    awaitClose { removeTextChangedListener(watcher) }
}
