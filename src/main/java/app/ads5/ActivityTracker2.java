/*
 * Holds activity-tracking state and tests whether an activity belongs to an ad SDK; one shared
 * instance lives in AdManagerHolder. The constructor only sets starting values, and the stacks,
 * weak reference and map start empty.
 */
package app.ads5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Stack;

public final class ActivityTracker2 {

    public final Stack activityStack = new Stack<>();
    public final Stack pendingStack = new Stack<>();

    public WeakReference activityRef;

    public final HashMap cache = new HashMap();
    public boolean enabled;
    public boolean paused;
    public final ActivityTracker handler;

    public int loadState;
    public static boolean initialized;

    public ActivityTracker2() {
        new Handler(Looper.getMainLooper());
        this.loadState = 0;
        this.enabled = true;
        this.paused = false;
        this.handler = new ActivityTracker(this);
    }

    /**
     * Matches on a substring of the runtime class name, so classes in nested packages and inner
     * classes under either ad package also count; a null activity is never an ad activity.
     */
    public static boolean isAdActivity(Activity activity) {
        if (activity == null) return false;

        String className = activity.getClass().getName();
        return className.contains("com.google.android.gms.ads")
                || className.contains("com.facebook.ads");
    }
}
