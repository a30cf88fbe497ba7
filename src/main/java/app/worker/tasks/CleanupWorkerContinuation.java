package app.worker.tasks;

import com.lorlerio.dailyalert.event.worker.DbCleanupWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The continuation used by {@code DbCleanupWorker.doWork}: it stores the
 *  returned value and re-enters {@code doWork} with it. */
public final class CleanupWorkerContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;

    public final DbCleanupWorker worker;

    public CleanupWorkerContinuation(DbCleanupWorker worker, ContinuationImpl cont) {
        super(cont);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE is the sign bit; it marks this doWork call as a resumption with its
        // result already stored.
        this.stateFlags |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
