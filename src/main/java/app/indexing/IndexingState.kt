package app.indexing

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the server switched app indexing on ("is_app_indexing_enabled"); UI trees are captured only then. */
object IndexingState {
    @JvmField
    val enabled = AtomicBoolean(false)
}
