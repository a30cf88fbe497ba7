package app.report;

import android.content.Context;

import androidx.core.content.pm.PackageInfoCompat;

/** The app's version code, which every stored event and upload carries; 0 when it can't be read. */
public final class AppVersion {
    private static volatile int cached = 0;

    private AppVersion() {
    }

    public static int code(Context context) {
        int code = cached;
        if (code == 0 && context != null) {
            try {
                code = (int) PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
                cached = code;
            } catch (Exception ignored) {
            }
        }
        return code;
    }
}
