/*
 * Closes tracked ad activities when a timeout or close request fires, and clears that state
 * between sessions. Both methods do nothing unless a timeout is configured. TimeoutLambda installs
 * the listener and schedules the timers that lead here, and reset must run before a new session so
 * stale flags and pending timers are cleared.
 */
package app.ads5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.adcore.AdCallback;

import com.applovin.adview.AppLovinFullscreenActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Stack;

public abstract class FullscreenCloser {
    public static boolean backgroundOnly;
    public static boolean closeRequested;
    public static AdCallback listener;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean forceClose;

    /** Same as closeActivities (the close button's name). */
    public static void dismiss(int reason) {
        closeActivities(reason);
    }

    public static void closeActivities(int reason) {
        if (!SdkGlobals.hasTimeout()) {
            return;
        }
        // Nothing is closed unless at least one of the three flags is set. backgroundOnly limits
        // closing to activities marked TRUE in the tracker's cache.
        if (closeRequested || backgroundOnly || forceClose) {
            boolean onlyFlagged = backgroundOnly;
            ActivityTracker2 tracker = AdManagerHolder.activityManager;
            Stack activities = tracker.pendingStack;
            Collection candidates = null;
            try {
                if (!activities.empty()) {
                    HashMap flags = tracker.cache;
                    // When only flagged activities qualify and no flags exist, nothing can match,
                    // so the scan is skipped.
                    if (!flags.isEmpty() || !onlyFlagged) {
                        Stack found = new Stack();
                        for (int i = 0; i < activities.size(); i++) {
                            Activity activity = (Activity) activities.get(i);
                            // Activities already finished are skipped so they are not finished
                            // twice or reported to the listener.
                            if (!ActivityTracker.isFinished(activity)) {
                                if (onlyFlagged) {
                                    if (flags.containsKey(activity) && Boolean.TRUE.equals(flags.get(activity))) {
                                        found.add(activity);
                                    }
                                } else {
                                    found.add(activity);
                                }
                            }
                        }
                        candidates = found;
                    }
                }
            } catch (Throwable ignored) {
                // a failed scan closes nothing
            }
            // A null result covers an empty stack, a skipped scan and an exception during the
            // scan; in each case nothing is closed.
            if (candidates == null || candidates.isEmpty()) {
                return;
            }
            Stack stack = new Stack();
            stack.addAll(candidates);
            // Activities are closed from the top of the stack down, so the most recently pushed
            // one is closed first. The listener gets onClose once per activity, before that
            // activity closes.
            for (int size = stack.size() - 1; -1 < size; size--) {
                Activity activity = (Activity) stack.get(size);
                AdCallback adCallback = listener;
                if (adCallback != null) {
                    adCallback.onClose(reason);
                }
                // AppLovin full-screen activities are closed through their own dismiss; all other
                // activities use finish.
                if (activity instanceof AppLovinFullscreenActivity) {
                    ((AppLovinFullscreenActivity) activity).dismiss();
                } else {
                    activity.finish();
                }
            }
            stack.clear();
        }
    }

    public static void reset() {
        if (!SdkGlobals.hasTimeout()) {
            return;
        }
        listener = null;
        // Pending timer jobs posted by TimeoutLambda are dropped so they cannot fire into the next
        // session.
        mainHandler.removeCallbacksAndMessages(null);
        closeRequested = false;
        backgroundOnly = false;
        forceClose = false;
    }
}
