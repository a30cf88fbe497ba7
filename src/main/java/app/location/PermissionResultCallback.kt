package app.location

import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Receives the answer of a request [owner] registered: kind 0 a permission request
 * (Map<String, Boolean>), kind 1 an activity result (ActivityResult). Each answer is published on
 * [results] as (owner, kind, result) for whoever waits on it.
 */
class PermissionResultCallback<O>(private val owner: Any, private val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        resultFlow.tryEmit(Triple(owner, kind, result))
    }

    companion object {
        private val resultFlow = MutableSharedFlow<Triple<Any, Int, Any?>>(
            extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

        val results: SharedFlow<Triple<Any, Int, Any?>> get() = resultFlow
    }
}
