/*
 * Builds the "install" payload from the package manager's first-install time and installer package
 * name, plus the common token and timestamp.
 */
package app.analytics;

import android.content.Context;

import com.google.gson.JsonObject;

import data.Clock;

public abstract class InstallEvent extends AnalyticsEvent {
    public static JsonObject buildInstallPayload(final Context context) {
        JsonObject object = new JsonObject();
        object.addProperty("iq2p", "install");
        String packageName = context.getPackageName();
        long installTime = 0L;
        try {
            // If the lookup fails, the install time stays 0 instead of aborting the payload.
            installTime = context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (Throwable ignored) {
        }
        object.addProperty("cgu5", installTime);
        String installer = null;
        try {
            installer = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Throwable ignored) {
        }
        // The installer name is null when the platform does not know it; it is then sent as an
        // empty string.
        object.addProperty("wwf3", installer == null ? "" : installer);
        AnalyticsEvent.addTimestamp(object, Clock.now());
        return object;
    }
}
