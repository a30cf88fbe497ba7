/*
 * Starts tracking of work constraints on a chosen dispatcher by launching a ConstraintsTrackingJob
 * and returning its Job.
 */
package app.tracking

import androidx.work.Logger
import app.work.constraints.ConstraintControllers
import ads.mediator.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ConstraintsTrackers {

    private val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")

    /**
     * Each call builds a new scope with no parent, so the returned Job is the only handle for
     * cancelling the tracking.
     */
    fun trackConstraints(
        tracker: ConstraintControllers,
        spec: WorkSpec,
        dispatcher: CoroutineDispatcher,
        listener: LocationRequest
    ): Job = CoroutineScope(dispatcher).launch(
            start = CoroutineStart.DEFAULT,
            block = ConstraintsTrackingJob(tracker, spec, listener)
        )

}
