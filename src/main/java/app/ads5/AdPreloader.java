/*
 * Starts a Google Mobile Ads preload for a given puId at most once per preloader. On every call it
 * also launches a PreloadTimeoutCoroutine in GlobalScope carrying the preloader, puId, productId
 * and the caller's callback. Subclasses supply the actual start through startPreload and the
 * readiness check through isPreloaded. loadedIds is the shared record of started ids, and preload
 * guards it by synchronizing on this.
 */
package app.ads5;

import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

import java.util.ArrayList;

public abstract class AdPreloader {
    public final ArrayList<String> loadedIds = new ArrayList<>();
    public final long timeoutMs;

    public AdPreloader() {
        timeoutMs = 15000L;
    }

    public abstract boolean isPreloaded(String adId);

    public final void preload(String productId, String puId, PreloadCallbackV2 cb) {
        synchronized (this) {
            if (!loadedIds.contains(puId)) {
                try {
                    startPreload(puId, new PreloadConfiguration.Builder(puId).setBufferSize(3).build(), new EmptyPreloadCallback());
                    // The id is added only after startPreload returns without throwing. A start
                    // that throws is swallowed and is tried again on the next preload call for the
                    // same puId.
                    loadedIds.add(puId);
                } catch (Exception ignored) {}
            }
        }
        // This runs outside the lock and whether or not a preload was started, so each call
        // launches its own coroutine.
        coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new PreloadTimeoutCoroutine(this, puId, productId, cb, null), 3);
    }

    public abstract boolean startPreload(String adId, PreloadConfiguration config, EmptyPreloadCallback cb);
}
