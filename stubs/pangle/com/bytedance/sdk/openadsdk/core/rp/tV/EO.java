// Stand-in for an obfuscated class inside the Pangle SDK (not served), under the name the app calls: a video player's state (position, playing, duration).
package com.bytedance.sdk.openadsdk.core.rp.tV;

public class EO {
    private long position, duration;
    private boolean playing;

    /** Current position in ms. */
    public long cl() { return position; }

    public boolean vCE() { return playing; }

    /** Duration in ms. */
    public long zPa() { return duration; }
}
