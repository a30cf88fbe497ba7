// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): holds the current activity.
package com.tp.adx.sdk.common;

import android.app.Activity;
import java.lang.ref.WeakReference;

public final class GlobalInner {
    private static final GlobalInner INSTANCE = new GlobalInner();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static GlobalInner getInstance() { return INSTANCE; }

    public Activity getActivity() { return activity.get(); }
}
