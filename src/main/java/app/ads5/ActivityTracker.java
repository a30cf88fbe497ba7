/*
 * Mirrors Android activity lifecycle callbacks into the shared ActivityTracker2 state. Every
 * created activity goes onto activityStack. An activity whose class name contains one of a list of
 * ad SDK package strings also goes onto pendingStack and into cache, keyed by the activity. Resume
 * keeps a weak reference to the current activity and stores false in cache for ad activities;
 * pause clears that reference, sets enabled and stores true. Start and stop keep a count of
 * started activities in loadState: the first start sets paused, and paused is cleared once the
 * count drops back to zero after a pause.
 */
package app.ads5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Lifecycle callbacks are delivered on the main thread, so these unsynchronized updates to the
     * shared tracker happen one after another.
     */
    public final ActivityTracker2 tracker;

    public ActivityTracker(ActivityTracker2 tracker) {
        this.tracker = tracker;
    }

    /** An activity that is finishing or already destroyed. */
    public static boolean isFinished(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Matches on a substring of the fully qualified class name, so any class inside these packages
     * matches, nested classes included; for example "com.facebook.ads.SomeActivity" matches
     * through "com.facebook.ads".
     */
    public static boolean isAdActivity(Activity activity) {
        String name = activity.getClass().getName();
        return name.contains("com.google.android.gms.ads") ||
                name.contains("com.facebook.ads") ||
                name.contains("com.bytedance.sdk.openadsdk.activity") ||
                name.contains("com.anythink.basead.ui") ||
                name.contains("com.anythink.expressad.reward.player") ||
                name.contains("sg.bigo.ads.api") ||
                name.contains("com.mbridge.msdk.activity") ||
                name.contains("com.mbridge.msdk.reward.player") ||
                name.contains("com.tradplus.ads.mgr.interstitial.views") ||
                name.contains("com.tp.adx.sdk.ui") ||
                name.contains("com.vungle.ads.internal.ui") ||
                name.contains("com.applovin.adview") ||
                name.contains("com.unity3d.services.ads.adunit") ||
                name.contains("com.unity3d.ads.adplayer") ||
                name.contains("com.inmobi.ads.rendering") ||
                name.contains("com.yandex.mobile.ads.common") ||
                name.contains("com.chartboost.sdk") ||
                name.contains("com.chartboost_helium.sdk") ||
                name.contains("com.amazon.aps.ads.activity") ||
                name.contains("com.appnext.ads.interstitial") ||
                name.contains("com.appnext.ads.fullscreen") ||
                name.contains("com.ironsource.sdk.controller") ||
                name.contains("com.explorestack.iab") ||
                name.contains("com.my.target.common") ||
                name.contains("com.smaato.sdk") ||
                name.contains("com.startapp.sdk") ||
                name.contains("com.tapjoy.TJAdUnitActivity") ||
                name.contains("com.tapjoy.TJContentActivity") ||
                name.contains("com.fyber.inneractive.sdk.activities");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityTracker2 tracker = this.tracker;
        // Added without a check; onActivityResumed checks with contains first, so an activity is
        // not added a second time when it resumes.
        tracker.activityStack.add(activity);
        if (isAdActivity(activity)) {
            tracker.pendingStack.add(activity);
            // In cache, true means the ad activity is created or paused, and false means it is
            // currently resumed.
            tracker.cache.put(activity, true);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ActivityTracker2 tracker = this.tracker;
        // Removing the activity from all three collections stops the tracker from holding a
        // destroyed activity.
        tracker.activityStack.remove(activity);
        tracker.pendingStack.remove(activity);
        tracker.cache.remove(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityTracker2 tracker = this.tracker;
        // enabled stays true from a pause until the next resume; onActivityStopped reads it to
        // decide whether to reset paused.
        tracker.enabled = true;

        Reference ref = tracker.activityRef;
        if (ref != null) {
            ref.clear();
        }

        if (isAdActivity(activity)) {
            tracker.cache.put(activity, true);
        }

        // Clearing the reference and then nulling the field leaves no current activity until the
        // next resume.
        tracker.activityRef = null;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityTracker2 tracker = this.tracker;
        tracker.enabled = false;
        // An activity created before this callback was registered never passed through
        // onActivityCreated, so it joins the stack when it first resumes.
        if (!tracker.activityStack.contains(activity)) {
            tracker.activityStack.add(activity);
        }
        if (isAdActivity(activity)) {
            tracker.cache.put(activity, false);
        }

        // The previous reference is cleared before it is replaced, so at most one current activity
        // is referenced at a time.
        Reference ref = tracker.activityRef;
        if (ref != null) {
            ref.clear();
            tracker.activityRef = null;
        }

        tracker.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ActivityTracker2 tracker = this.tracker;
        // loadState counts activities that have started but not yet stopped.
        tracker.loadState++;
        boolean wasPaused = tracker.paused;
        tracker.paused = true;
        if (!wasPaused) {
            Application application = SdkGlobals.application;
            boolean closeRequested = FullscreenCloser.closeRequested;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityTracker2 tracker = this.tracker;
        tracker.loadState--;
        // Clamps at zero: a stop for an activity started before registration would otherwise leave
        // the count at -1 when it was 0.
        if (tracker.loadState < 0) {
            tracker.loadState = 0;
        }

        if (tracker.loadState == 0) {
            // paused is reset only when no started activities remain and the last focus event was
            // a pause rather than a resume.
            if (tracker.paused && tracker.enabled) {
                tracker.paused = false;
            }
        }
    }
}
