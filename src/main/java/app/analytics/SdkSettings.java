/*
 * Process-wide singleton with the AppsFlyer key, which Analytics.init fills lazily, plus campaign,
 * channel and user fields. It also holds the time zone used for the daily event names.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import ads.mediator.InterstitialAdHandler;
import app.city.ui.ImageCacheAdapter;
import androidx.collection.ArraySet;

import java.util.TimeZone;

public final class SdkSettings {
    public static final SdkSettings instance = new SdkSettings();
    public static final java.util.Random RANDOM = TrackingUtils.RANDOM;
    public String appKey;
    public String campaign;
    public String channel;
    public String deviceIdOverride;
    public boolean enabled = true;
    public String lastUserId;
    public final ArraySet<String> requestQueue = new ArraySet<>(0);
    public ImageCacheAdapter listener;
    public String sourceLabel;
    /**
     * A fixed GMT-5 offset with no daylight saving, so day keys change at the same UTC instant all
     * year.
     */
    public TimeZone timeZone = TimeZone.getTimeZone("GMT-5");

    public int stateCode;

    /**
     * Uses the ad handler's primary object as the Context and logs a stack trace with the message;
     * any failure, including a cast or threading error, is swallowed.
     */
    public static void showToast(String message) {
        try {
            Toast.makeText((Context) InterstitialAdHandler.INSTANCE.primary, message, 1).show();
            new IllegalArgumentException(message).printStackTrace();
        } catch (Throwable ignored) {
        }
    }

    public final TimeZone getTimeZone() {
        if (timeZone == null) {
            TimeZone zone = null;
            // The literal is not empty, so this branch always runs when the field has been
            // cleared.
            if (!TextUtils.isEmpty("GMT-5")) {
                try {
                    zone = TimeZone.getTimeZone("GMT-5");
                } catch (Throwable ignored) {
                }
            }
            timeZone = zone;
        }
        return timeZone;
    }
}
