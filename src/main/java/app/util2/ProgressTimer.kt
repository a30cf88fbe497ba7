/*
 * State shared with ProgressTimerJob: the step range from start to total, the progress and finish
 * callbacks, and job, the coroutine handle.
 */
package app.util2

import androidx.lifecycle.LifecycleCoroutineScope
import app.radar.ActionRunner
import app.radar.RadarPlaybackListener
import kotlinx.coroutines.Job

class ProgressTimer(
    val total: Int,
    val start: Int,
    scope: LifecycleCoroutineScope,
    val onProgress: RadarPlaybackListener,
    val onFinish: ActionRunner,
) {
    var job: Job? = null

    /** Cleared by [ProgressTimerJob] once it stops ticking. */
    @Volatile var running: Boolean = false
}
