/*
 * Opens one shared MMKV store under a fixed ID on first use. It uses double-checked locking on the
 * volatile instance, so concurrent first calls create the store only once. Before the store is
 * opened, MMKV.initialize runs with the context held by AdsInitializer, guarded by initFlag.
 */
package app.ads5;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class KvStore {
    public static volatile MMKV instance;
    public static final AtomicBoolean initFlag = new AtomicBoolean(false);

    public static MMKV getInstance() {
        if (KvStore.instance == null) {
            synchronized (KvStore.class) {
                if (KvStore.instance == null) {
                    AtomicBoolean flag = KvStore.initFlag;
                    if (!flag.get()) {
                        Context appContext = AdsInitializer.appContext;
                        // compareAndSet lets only one thread run MMKV.initialize. When the context
                        // is still null, initialization is skipped and the flag stays false.
                        if (appContext != null && flag.compareAndSet(false, true)) {
                            try {
                                MMKV.initialize(appContext);
                            } catch (Throwable th) {
                                flag.set(false);
                            }
                        }
                    }
                    KvStore.instance = MMKV.mmkvWithID("9CnHI9oXPB2TI5LpnRnq");
                }
            }
        }
        return KvStore.instance;
    }
}
