package app.ads5;

import android.content.Context;

/**
 * Obtained through AdConfigValidator.lazyInstance; LoadAdCoroutine uses it to turn platform ad
 * objects into AdInfo.
 */
public interface AdFactory2 {

    void setDeviceId(String deviceId);

    /**
     * Builds the ad info for the given ad object.
     *
     * @param ad       the platform's ad object
     * @param platform the ad platform
     * @param request  the ad request
     * @return the ad info, or {@code null} if none can be built
     */
    AdInfo loadAd(Object ad, AdPlatform platform, AdRequest2 request);

    void setDebugMode(boolean enabled);

    void initialize(Context context);
}
