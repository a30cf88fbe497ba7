package app.report;

/** The deferred run that schedule() posts: one upload attempt with the scheduling code as the batch-size limit. */
public final class ScheduledFlushTask implements Runnable {
    public final int code;
    public final ReportDispatcher dispatcher;

    public ScheduledFlushTask(int code, ReportDispatcher dispatcher) {
        this.code = code;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        dispatcher.tryFlush(code, false);
    }
}
