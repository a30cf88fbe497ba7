package app.report;

import app.net.SdkInitCallback;

/**
 * The outcome of one batch upload, handled on the dispatcher's executor: a sent batch is deleted
 * and the next one goes out at once; a failed one stays stored and is tried again later, later
 * the more uploads have failed in a row.
 */
public final class UploadResultTask implements Runnable {
    public final ReportDispatcher dispatcher;
    public final boolean success;
    public final SdkInitCallback batch;
    public final Throwable error;

    public UploadResultTask(ReportDispatcher dispatcher, boolean success, SdkInitCallback batch, Throwable error) {
        this.dispatcher = dispatcher;
        this.success = success;
        this.batch = batch;
        this.error = error;
    }

    @Override
    public final void run() {
        ReportDispatcher d = this.dispatcher;
        d.cachedBatch = null;
        if (success) {
            ((EventRepository) d.store.u).deleteEvents(batch.entries);
            d.errorCount = 0;
            d.busy.set(false);
            if (((EventRepository) d.store.u).hasEvents()) {
                d.tryFlush(-1, false);
            }
        } else {
            d.errorCount++;
            d.busy.set(false);
            // 30 s after the first failure, up to 5 min.
            d.schedule(Math.min(d.errorCount, 10) * 30_000, -1, -1);
        }
    }
}
