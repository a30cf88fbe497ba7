/*
 * Collects the context, the activity manager and a display-metrics helper at construction, and
 * derives a memory cache scale from the API level and the device's low-RAM status.
 */
package image.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.net.tls.TaggedCallback;

public final class MemorySizeCalculator {
    /**
     * Below API 26 this is 4, and from API 26 on it is 1. For example, a device on API 24 keeps
     * 4.0 because the low-RAM check is skipped, while a non-low-RAM device on API 30 keeps 1.0.
     */
    public static final int bytesPerPixel = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final Context context;
    public final ActivityManager activityManager;
    public final TaggedCallback sizeHelper;
    public float memoryCacheScale;

    public MemorySizeCalculator(Context context) {
        this.memoryCacheScale = bytesPerPixel;
        this.context = context;
        this.activityManager = (ActivityManager)context.getSystemService("activity");
        this.sizeHelper = new TaggedCallback(context.getResources().getDisplayMetrics(), 20);
        // low-RAM devices on API 26+ get no scale at all
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.memoryCacheScale = 0.0F;
        }

    }
}
