/*
 * Runs a one-shot SDK initialization and queues callers until it ends. runWhenReady answers at
 * once after success. Otherwise it queues the callback, and the caller that finds the state not
 * INITIALIZING switches it to INITIALIZING and calls startInit with an SdkInitCallback. finishInit
 * records SUCCEED or FAILED and drains the queue, calling each waiting callback once. After a
 * failure, the next runWhenReady starts a new attempt.
 */
package app.ads5;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;

public abstract class SdkInitializer4 {
    public volatile AppGraph initState = AppGraph.NONE;
    public final ConcurrentLinkedQueue pendingCallbacks = new ConcurrentLinkedQueue();

    public abstract void startInit(SdkInitCallback callback);

    public abstract String resolveUnitId(double revenue, String unitId);

    public abstract String formatRevenue(double revenue, String currency);

    public abstract String createAd(String revenue, double currency, LossReason lossReason);

    public abstract String getAdapterName();

    /** The names PangleBidder and SdkInitializer (TopOn) give the same four members (win, loss, billing notice URLs; bidding token). */
    public String buildWinUrl(double price, String url) { return resolveUnitId(price, url); }

    public String buildLossUrl(String url, double losingBidPrice, LossReason lossReason) { return createAd(url, losingBidPrice, lossReason); }

    public String buildBillingUrl(double price, String url) { return formatRevenue(price, url); }

    public String getBiddingToken() { return getAdapterName(); }

    /**
     * The callback is queued before the state check, so it is served by whichever finishInit
     * drains the queue next.
     */
    public final void runWhenReady(InitCallback initCallback) {
        if (isReady()) {
            initCallback.onInitSuccess();
            return;
        }
        this.pendingCallbacks.add(initCallback);
        boolean shouldStart;
        synchronized (this) {
            // The check and the set happen together under the lock, so among concurrent callers
            // only one starts startInit; any state other than INITIALIZING, FAILED included,
            // starts an attempt.
            shouldStart = this.initState != AppGraph.INITIALIZING;
            if (shouldStart) {
                this.initState = AppGraph.INITIALIZING;
            }
        }
        if (shouldStart) {
            try {
                startInit(new SdkInitCallback(this, 0));
            } catch (Throwable e) {
                e.printStackTrace();
                // A synchronous throw from startInit fails every queued callback with the
                // exception's message.
                finishInit(false, e.getMessage());
            }
        }
    }

    public final boolean isReady() {
        return this.initState == AppGraph.SUCCEED;
    }

    public final void finishInit(boolean success, String message) {
        // The state is written before draining, so callbacks that call isReady already see the
        // outcome.
        this.initState = success ? AppGraph.SUCCEED : AppGraph.FAILED;
        Object polled;
        do {
            // Each poll removes one callback, and the loop ends at the first null, when the queue
            // is empty; callbacks queued while draining are served in the same pass.
            polled = this.pendingCallbacks.poll();
            Unit unit = polled != null ? Unit.INSTANCE : null;
            if (unit == null) {
                return;
            }
            InitCallback initCallback = (InitCallback) polled;

            if (success) {
                if (initCallback != null) {
                    initCallback.onInitSuccess();
                    polled = initCallback;
                }
            } else if (initCallback != null) {
                initCallback.onInitFailed(message);
                polled = initCallback;
            }
        } while (polled != null);
    }
}
