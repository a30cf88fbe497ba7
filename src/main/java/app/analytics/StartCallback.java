/*
 * IdCallback whose behavior depends on kind. Kind 0 treats the target as InterstitialAdHandler: it
 * clears ReportDispatcher's missingToken flag once, queues a flush if permission is granted, and
 * runs the retention check. Any other kind treats the target as a Context: it completes the
 * deferred start from Analytics.init by setting the customer id, marks sdkStarted, runs the
 * retention check and sends the "start-wait-set" diagnostic.
 */
package app.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import ads.mediator.InterstitialAdHandler;
import app.report.FlushTask;
import app.report.ReportDispatcher;
import identity.IdCallback;
import app.network.PermissionUtils;

public final class StartCallback implements IdCallback {
    public final int kind;
    public final Object target;

    public StartCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onResult(String id) {
        switch (this.kind) {
            case 0:
                InterstitialAdHandler interstitialAdHandler = (InterstitialAdHandler) this.target;
                interstitialAdHandler.getClass();
                ReportDispatcher reportDispatcher = ReportDispatcher.instance;
                Context context = (Context) interstitialAdHandler.primary;
                if (reportDispatcher.missingToken) {
                    // Cleared before the permission check, so a missing permission is not retried
                    // on later callbacks.
                    reportDispatcher.missingToken = false;
                    if (PermissionUtils.isGranted(context)) {
                        FlushTask flushTask = new FlushTask(reportDispatcher, 0, -109);
                        reportDispatcher.executor.execute(flushTask);
                    }
                }
                // Returns early inside sendDayTwoRetention unless sdkStarted has already been set.
                Analytics.sendDayTwoRetention((Context) interstitialAdHandler.primary);
                return;
            default:
                AppsFlyerLib.getInstance().setCustomerIdAndLogSession(id, (Context) this.target);
                // Must be set before the retention check below, which returns early otherwise.
                if (!Analytics.sdkStarted) {
                    Analytics.sdkStarted = true;
                }
                Analytics.sendDayTwoRetention((Context) this.target);
                if (Analytics.debugEnabled) {
                    Analytics.trackStart("start-wait-set", null);
                    return;
                }
                return;
        }
    }
}
