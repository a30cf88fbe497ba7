package app.sorting

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** One pass of [scheduler] with the source mark "scheduler" (started by SwitchRunnable kind 1). */
class SchedulerStartContinuation(private val scheduler: TaskScheduler, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scheduler.startScheduler("scheduler")
}
