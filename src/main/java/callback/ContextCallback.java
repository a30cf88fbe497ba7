/*
 * Reports the request result as a start diagnostic only while Analytics.debugEnabled is set.
 * Success sends no detail, and failure sends the code and description joined by a colon.
 */
package callback;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import app.analytics.Analytics;

/** Result listener of AppsFlyer's start (kind 4, Analytics.init): reports the outcome as a start diagnostic. */
public final class ContextCallback implements AppsFlyerRequestListener {
    public final Object context;
    public final int kind;

    public ContextCallback(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        if (Analytics.debugEnabled) {
            Analytics.trackStart("start-success", null);
        }
    }

    @Override
    public void onError(int code, String description) {
        if (Analytics.debugEnabled) {
            // Example: code 40 with description "timeout" is tracked as "40: timeout".
            Analytics.trackStart("start-error", code + ": " + description);
        }
    }
}
