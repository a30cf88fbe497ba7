/*
 * Rates the device LOW, MID or HIGH from screen size, Android version and total RAM, and caches
 * the first answer in cachedTier so later calls skip the checks. isLowTier is a shortcut over the
 * same cached value.
 */
package app.ads5;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public abstract class DeviceTier {
    public static final DeviceLevel defaultTier;
    public static DeviceLevel cachedTier;


    /**
     * Checks run in order, and the first LOW result stops them: shorter screen side under 720
     * pixels, then API level below 26, then memory. No app context, or any exception, yields the
     * MID default. That result is cached too, so it is not re-evaluated later.
     */
    public static DeviceLevel getDeviceTier() {
        DeviceLevel tier = defaultTier;
        if (cachedTier != null) {
            return cachedTier;
        } else {
            try {
                Context context = SdkGlobals.getAppContext();
                if (context == null) {
                    cachedTier = tier;
                    return tier;
                }

                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                double totalMemGb;
                if (Math.min(metrics.widthPixels, metrics.heightPixels) < 720) {
                    return cachedTier = DeviceLevel.LOW;
                }

                if (Build.VERSION.SDK_INT < 26) {
                    return cachedTier = DeviceLevel.LOW;
                }

                Object service = context.getSystemService("activity");
                ActivityManager manager = null;
                if (service instanceof ActivityManager) {
                    manager = (ActivityManager) service;
                }

                totalMemGb = 0.0D;
                if (manager != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    manager.getMemoryInfo(memoryInfo);
                    // Dividing bytes by 2^30 gives GiB, so 4294967296 bytes gives 4.0, which falls
                    // in the MID band from 3 up to but not including 7. If the service is not an
                    // ActivityManager, the value stays 0 and the device rates LOW.
                    totalMemGb = (double) memoryInfo.totalMem / 1073741824L;
                }

                DeviceLevel level;
                if (totalMemGb < 3.0D) {
                    level = DeviceLevel.LOW;
                } else if (totalMemGb < 7.0D) {
                    level = DeviceLevel.MID;
                } else {
                    level = DeviceLevel.HIGH;
                }

                tier = level;
            } catch (Exception e) {
                tier = defaultTier;
            }

            cachedTier = tier;
            return tier;
        }
    }

    public static boolean isLowTier() {
        return getDeviceTier() == DeviceLevel.LOW;
    }

    static {
        defaultTier = DeviceLevel.MID;
    }
}
