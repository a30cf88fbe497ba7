/*
 * Singleton AdFactory2 that starts the ad SDK and turns platform-specific ad objects into AdInfo
 * records. initialize must run before loadAd. It stores the application context, installs the
 * config store, starts MMKV at most once and launches a config-sync coroutine unless one is
 * already running. loadAd returns null until both appContext and ConfigSync.cachedConfig are set.
 */
package app.ads5;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

import coroutines.AppScope;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Job;
import app.runtime.Result;
import kotlin.ResultKt;

public final class AdsInitializer implements AdFactory2 {
    public static final AdsInitializer INSTANCE = new AdsInitializer();
    /**
     * Set by initialize and read by loadAd; while it is null, every loadAd call returns null.
     */
    public static Context appContext;

    @Override // app.ads5.AdFactory2
    public final void setDebugMode(boolean bool) {
    }

    @Override // app.ads5.AdFactory2
    public final void initialize(Context context) {
        appContext = context.getApplicationContext();
        // The SDK's own start: the app, and the config store with its bundled fallback strategy.
        if (appContext instanceof android.app.Application) SdkGlobals.application = (android.app.Application) appContext;
        if (SdkGlobals.adCacheStore == null) {
            AdConfigManager store = new AdConfigManager();
            store.setConfigPath("ad_strategy.json");
            SdkGlobals.adCacheStore = store;
        }
        MMKV mmkv = KvStore.instance;
        if (appContext != null) {
            AtomicBoolean atomicBoolean = KvStore.initFlag;
            // compareAndSet lets only one caller run MMKV.initialize. If that call throws, the
            // flag is reset to false so a later initialize can try again.
            if (atomicBoolean.compareAndSet(false, true)) {
                try {
                    MMKV.initialize(appContext);
                } catch (Throwable unused) {
                    atomicBoolean.set(false);
                }
            }
        }
        ConfigSync configSync = ConfigSync.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        // The lock on the ConfigSync singleton keeps concurrent initialize calls from interleaving
        // the cancel-and-launch steps. When no sync is running, any earlier refreshJob is
        // cancelled before a new OmSessionCoroutine is launched on AppScope.
        synchronized (configSync) {
            if (!ConfigSync.running.get()) {
                Job lifecycleJob = ConfigSync.refreshJob;
                if (lifecycleJob != null) {
                    lifecycleJob.cancel(null);
                }
                CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new OmSessionCoroutine(applicationContext, null), 3);
            }
        }
    }

    @Override // app.ads5.AdFactory2
    public final void setDeviceId(String str) {
        ConfigSync configSync = ConfigSync.INSTANCE;
    }

    @Override // app.ads5.AdFactory2
    public final AdInfo loadAd(Object obj, AdPlatform adPlatform, AdRequest2 adType) {
        Context context = appContext;
        if (context == null) {
            return null;
        }
        if (ConfigSync.cachedConfig == null) {
            return null;
        }
        try {
            Result.Companion companion = Result.Companion;
            // The platform ordinal is mapped through PlatformSwitchMap. Cases 1 to 3 pass obj
            // straight to their factory, case 4 also requires obj to be a String, and every other
            // case yields null.
            switch (PlatformSwitchMap.$SwitchMap$app$ads5$AdPlatform[adPlatform.ordinal()]) {
                case 1:
                    return PrimaryAdFactory.create(obj, adType);
                case 2:
                    return CreativeReader.fromTopOn(obj, adType);
                case 3:
                    return CreativeReader.fromPangle(obj, adType);
                case 4:
                    if (obj instanceof String) {
                        return CreativeReader.fromTradPlus((String) obj, adType);
                    }
                    return null;
                default:
                    return null;
            }
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Result.of(ResultKt.createFailure(th));
            return null;
        }
    }
}
