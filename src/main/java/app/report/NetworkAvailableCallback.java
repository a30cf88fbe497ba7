/*
 * When a network becomes available at least two seconds after the stored timestamp, queues a
 * FlushTask with a 2000 ms delay and code -103 on the shared ReportDispatcher's executor. This
 * happens only if PermissionUtils.hasPermission allows it for the context.
 */
package app.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import app.network.PermissionUtils;

public final class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
    public final long timestamp;
    public final Context context;

    public NetworkAvailableCallback(long timestamp, Context context) {
        this.timestamp = timestamp;
        this.context = context;
    }

    @Override
    public final void onAvailable(final Network network) {
        // Ignore callbacks arriving within 2 seconds of registration
        if (System.currentTimeMillis() - this.timestamp >= 2000) {
            ReportDispatcher dispatcher = ReportDispatcher.instance;
            Context context = this.context;
            dispatcher.getClass();
            if (PermissionUtils.hasPermission(context)) {
                dispatcher.executor.execute(new FlushTask(dispatcher, 2000, -103));
            }
        }
    }
}
