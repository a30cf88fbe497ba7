package app.logging;

import android.util.Log;

/** Error log of the app's HTTP helpers (app.ads.listener.HttpResponseReader). */
public final class Logger2 {
    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
