// Stand-in for an obfuscated class inside the Pangle SDK (not served), under the name the app calls: a video player's state (position, playing, duration)
// and the progress poll state its runnable (merged by R8 into app.dispatch2.TaskRunnable, kind 5) reads through synthetic accessors.
package com.bytedance.sdk.openadsdk.core.rp.tV;

import android.os.Handler;

public class EO {
    private long position, duration;
    private boolean playing, completed;

    /** Receives the player's info codes (701 buffering start, 702 end), progress and buffering end. */
    public interface Listener {
        void onInfo(EO player, int what, int extra);
        void onProgress(EO player, long position, long duration);
        void onBufferingEnded(EO player, long totalBufferingTime);
    }

    public Object player;
    public Listener listener;
    public Handler handler;
    public long lastPosition = Long.MIN_VALUE, stallTime, totalBufferingTime, checkInterval = 200L;
    public boolean buffering;

    /** Current position in ms. */
    public long cl() { return position; }

    public boolean vCE() { return playing; }

    /** Duration in ms. */
    public long zPa() { return duration; }

    /** Whether playback has completed. */
    public boolean MY() { return completed; }

    public void notifyInfo(int what, int extra) { if (listener != null) listener.onInfo(this, what, extra); }

    public void notifyProgress(long current, long total) { if (listener != null) listener.onProgress(this, current, total); }

    public void onBufferingEnded() { if (listener != null) listener.onBufferingEnded(this, totalBufferingTime); }
}
