// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the SDK's threads: a load thread and the main thread.
package com.tradplus.ads.base.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class TPTaskManager {
    private static TPTaskManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Handler load;

    public static synchronized TPTaskManager getInstance() {
        if (instance == null) instance = new TPTaskManager();
        return instance;
    }

    public synchronized Handler getLoadThreadHandler() {
        if (load == null) {
            HandlerThread t = new HandlerThread("tp-load");
            t.start();
            load = new Handler(t.getLooper());
        }
        return load;
    }

    public void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }
}
