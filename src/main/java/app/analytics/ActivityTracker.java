/*
 * Turns activity lifecycle callbacks into app-wide foreground sessions, with the shared INSTANCE
 * holding every counter. Create, start, stop and destroy are each forwarded to
 * InterstitialAdHandler with codes 1, 2, 3 and 4. A start whose activity class is not listed in
 * SdkSettings.requestQueue opens a session if none is open: it queues a SessionTask of type 0 and
 * notifies listeners with true. The stop that brings the started count to zero, while the latest
 * pause or resume was a pause, closes the session. Closing queues a type 1 SessionTask, notifies
 * listeners with false and queues ScheduledJob(12).
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;

import ads.mediator.InterstitialAdHandler;
import app.anr.ScheduledJob;
import data.Clock;
import app.util.EventQueue;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    public final ArrayList pendingListeners = new ArrayList(1);
    /**
     * Counts activities that are started and not yet stopped, excluded ones included; a stop with
     * no counted start is clamped so the value never drops below zero.
     */
    public int activityCount = 0;
    public boolean sessionActive = false;
    /**
     * Begins true and follows the latest pause or resume; a session can close only while it is
     * true.
     */
    public boolean paused = true;

    /**
     * Called with true when a session opens and false when it closes; it reads pendingListeners
     * afresh on each pass, and an empty list returns at once.
     */
    public final void notifyListeners(boolean foregrounded) {
        int i = 0;
        while (true) {
            ArrayList listeners = this.pendingListeners;
            try {
                if (i >= listeners.size()) {
                    return;
                }
                // No listener type is available: any non-null entry fails the cast and stops the loop
                if (listeners.get(i) != null) {
                    throw new ClassCastException();
                }
            } catch (Throwable t) {
                t.printStackTrace();
                return;
            }
            // A null entry fails on dispatch and is skipped
            try {
                if (foregrounded) {
                    throw null;
                }
                throw null;
            } catch (Throwable t) {
                i++;
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        InterstitialAdHandler.INSTANCE.trackActivity(activity, 1);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        InterstitialAdHandler.INSTANCE.trackActivity(activity, 4);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        paused = true;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        paused = false;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activityCount++;
        InterstitialAdHandler.INSTANCE.trackActivity(activity, 2);

        // If the class name cannot be read, className stays null and is still looked up in the
        // exclusion list.
        boolean excluded = false;
        String className = null;
        try {
            className = activity.getClass().getName();
        } catch (Throwable t) {
        }
        SdkSettings settings = SdkSettings.instance;
        try {
            // Excluded activities still raise activityCount and still reach the ad handler, but
            // they never open a session.
            if (settings.requestQueue.contains(className)) {
                excluded = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (!excluded) {
            // Only the switch from inactive to active records a start, so a second activity
            // started in the same session adds no event.
            boolean wasActive = sessionActive;
            sessionActive = true;
            if (!wasActive) {
                // The three readings are taken together so that the task carries the monotonic,
                // device wall-clock and Clock.now() times of one moment.
                long elapsed = SystemClock.elapsedRealtime();
                long wallClock = System.currentTimeMillis();
                long now = Clock.now();
                // 0 = session start
                EventQueue.enqueue(new SessionTask(wallClock, elapsed, now, 0));
                notifyListeners(true);
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activityCount--;
        // A stop without a matching counted start would otherwise push the count below zero and
        // block later sessions from closing.
        if (activityCount < 0) {
            activityCount = 0;
        }
        InterstitialAdHandler.INSTANCE.trackActivity(activity, 3);

        // For example, with two activities started, the first stop leaves the count at 1 and
        // nothing ends; the second stop brings it to 0 and ends the session only if paused is
        // true.
        if (activityCount == 0 && sessionActive && paused) {
            sessionActive = false;
            long elapsed = SystemClock.elapsedRealtime();
            long wallClock = System.currentTimeMillis();
            long now = Clock.now();
            // 1 = session end
            EventQueue.enqueue(new SessionTask(wallClock, elapsed, now, 1));
            notifyListeners(false);
            EventQueue.enqueue(new ScheduledJob(12));
        }
    }
}
