/*
 * Resets the dispatcher's error count. Unless the dispatcher is busy, it then calls schedule with
 * the stored delay and code and -1 as the third argument.
 */
package app.report;

public final class FlushTask implements Runnable {
    public final ReportDispatcher service;
    public final int delayMs;
    public final int resultCode;

    public FlushTask(ReportDispatcher service, int delayMs, int resultCode) {
        this.service = service;
        this.delayMs = delayMs;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        ReportDispatcher service = this.service;
        service.errorCount = 0;
        if (!service.busy.get()) {
            service.schedule(this.delayMs, this.resultCode, -1);
        }
    }
}
