/*
 * Sends one AnalyticsEvent's payload through PermissionUtils.send and can be run more than once.
 * Each run first checks permission and that IdProvider has an id, recording a missing id on the
 * dispatcher. It then builds and caches the request on the first run and stops if the pending
 * future was cancelled. Finally it sends with a ProxyCallback that refers back to this task.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import app.alert.DataHolder;
import app.analytics.AnalyticsEvent;
import app.analytics.SdkSettings;
import ads.mediator.ProxyCallback;
import app.ids.IdProvider;
import app.network.PermissionUtils;

import java.util.Random;
import java.util.concurrent.Future;

public final class PayloadTask implements Runnable {
    public final ReportDispatcher owner;
    public final AnalyticsEvent source;
    public final String identifier;
    /**
     * Built on the first run that passes the checks and reused by later runs.
     */
    public DataHolder request;
    public Future pending;
    public int attempts;

    public PayloadTask(ReportDispatcher owner, AnalyticsEvent source) {
        this.owner = owner;
        this.source = source;
        this.identifier = source.getEventName();
        this.attempts = 0;
    }

    @Override
    public final void run() {
        boolean hasPermission = PermissionUtils.hasPermission(this.owner.context);
        if (hasPermission) {
            ReportDispatcher dispatcher = this.owner;
            Random random = SdkSettings.RANDOM;
            boolean isEmpty = TextUtils.isEmpty(IdProvider.instance.getId());
            boolean isNotCached = isEmpty;
            // Set on every permitted run, so the flag is cleared again once an id appears.
            dispatcher.missingToken = isNotCached;
            if (isNotCached) return;

            // Build the request once; the payload is wrapped in an array if needed
            if (this.request == null) {
                Context context = this.owner.context;
                AnalyticsEvent event = this.source;
                JsonElement payload = event.payload;
                // The payload is built only when the event has none cached, and it is stored back
                // on the event. A payload that is not an array is wrapped in a one-element array.
                JsonArray jsonArray = (payload == null)
                        ? (event.payload = event.buildPayload(context)) instanceof JsonArray ? (JsonArray) event.payload : arrayify(event.payload)
                        : payload instanceof JsonArray ? (JsonArray) payload : arrayify(payload);
                int appId = AppVersion.code(this.owner.context);
                DataHolder request = new DataHolder(jsonArray, appId);
                this.request = request;
            }

            Future future = this.pending;
            // A future that is already cancelled stops the send, and the cached request stays in
            // place.
            if (future != null && future.isCancelled()) {
                return;
            }

            Context context = this.owner.context;
            DataHolder request = this.request;
            PayloadTask task = this;
            PermissionUtils.send(context, request, new ProxyCallback(task, 15, task, false));
        }
    }

    private JsonArray arrayify(JsonElement element) {
        JsonArray array = new JsonArray(1);
        try {
            // If add fails, the error is printed and an empty array is returned.
            array.add(element);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return array;
    }
}
