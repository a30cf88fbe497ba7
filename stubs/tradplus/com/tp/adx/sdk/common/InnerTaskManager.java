// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): AdX threads: a worker thread and the main thread.
package com.tp.adx.sdk.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class InnerTaskManager {
    private static InnerTaskManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Handler thread;

    public static synchronized InnerTaskManager getInstance() {
        if (instance == null) instance = new InnerTaskManager();
        return instance;
    }

    public synchronized Handler getThreadHandler() {
        if (thread == null) {
            HandlerThread t = new HandlerThread("tp-adx");
            t.start();
            thread = new Handler(t.getLooper());
        }
        return thread;
    }

    public void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }
}
