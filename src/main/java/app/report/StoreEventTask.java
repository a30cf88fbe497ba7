/*
 * Hands one payload and its event to ReportDispatcher.onResult, so storing happens on whatever
 * executor runs this task.
 */
package app.report;

import app.analytics.AnalyticsEvent;
import com.google.gson.JsonElement;

/** Stores one payload through the dispatcher's executor (see ReportDispatcher.onResult). */
public final class StoreEventTask implements Runnable {
    public final ReportDispatcher dispatcher;
    public final JsonElement payload;
    public final AnalyticsEvent wrapper;

    public StoreEventTask(ReportDispatcher dispatcher, JsonElement payload, AnalyticsEvent wrapper) {
        this.dispatcher = dispatcher;
        this.payload = payload;
        this.wrapper = wrapper;
    }

    /**
     * It only delegates, so ordering and failure handling belong to onResult.
     */
    @Override
    public final void run() {
        dispatcher.onResult(payload, wrapper);
    }
}
