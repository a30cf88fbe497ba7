/*
 * Exposes one ActivityTracker2 for the whole process, created when this class first loads.
 */
package app.ads5;

public abstract class AdManagerHolder {
    public static final ActivityTracker2 activityManager = new ActivityTracker2();
}
