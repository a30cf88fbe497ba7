/*
 * Keeps one PriceInfo per key in a process-wide in-memory map and mirrors updates to MMKV as Gson
 * JSON under a prefixed key. get creates and caches an empty PriceInfo for an unknown key, so the
 * record methods always find an entry; each record method updates that entry, persists it, and
 * prints and swallows any error. load reads a stored entry back into the map; get never reads
 * storage, so load has to run first for a key if persisted values should be used.
 */
package app.ads5;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import app.di.ExprUtils;

public abstract class BidPriceCache {
    public static final HashMap<String, PriceInfo> cache = new HashMap<>();

    /**
     * Skipped when there is no app context, so such updates live only in memory until a later
     * save.
     */
    public static void save(String key, PriceInfo priceInfo) {
        if (SdkGlobals.getAppContext() != null) {
            MMKV storage = MmkvStore.INSTANCE.getStorage();
            String storageKey = ExprUtils.INSTANCE.newBuilderConcat("shaq8_Ag", key);
            String json = GsonHolder.GSON.toJson(priceInfo);
            MmkvStore.INSTANCE.putString(storageKey, json);
        }
    }
    public static PriceInfo get(String key) {
        HashMap<String, PriceInfo> hashMap = cache;
        // An unknown key gets a fresh PriceInfo built from the key, which is cached at once so
        // later calls mutate the same object.
        if (hashMap.containsKey(key)) {
            return (PriceInfo) hashMap.get(key);
        }
        PriceInfo priceInfo = new PriceInfo(key);
        hashMap.put(key, priceInfo);
        return priceInfo;
    }

    public static void recordBid(double price, String key) {
        try {
            PriceInfo priceInfo = get(key);
            if (priceInfo != null) {
                priceInfo.recordBid(price);
                save(key, priceInfo);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** The unit filled at price: the names the rewarded and native load listeners use for recordWin. */
    public static void recordSuccess(double price, String key) {
        recordWin(price, key);
    }

    /** A paid price in another ladder step than the floor (the interstitial / app-open paid events, as NativeAdLoadListener): = recordBid. */
    public static void update(double price, String key) {
        recordBid(price, key);
    }

    /**
     * Another name for recordWin.
     */
    public static void saveBid(double price, String key) {
        recordWin(price, key);
    }

    public static void recordWin(double price, String key) {
        try {
            PriceInfo priceInfo = get(key);
            if (priceInfo != null) {
                priceInfo.recordWin(price);
                save(key, priceInfo);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void recordFailure(double price, String key) {
        try {
            PriceInfo priceInfo = get(key);
            if (priceInfo != null) {
                priceInfo.recordFailure(price);
                save(key, priceInfo);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void load(String key) {
        PriceInfo priceInfo;
        if (SdkGlobals.getAppContext() != null) {
            MMKV storage = MmkvStore.INSTANCE.getStorage();
            String storageKey = "shaq8_Ag" + key;
            String value = MmkvStore.INSTANCE.getString(storageKey);
            // A missing value becomes the empty string; Gson parses empty input to null, so
            // nothing is cached for it.
            if (value == null) {
                value = "";
            }
            priceInfo = (PriceInfo) GsonHolder.GSON.fromJson(value, PriceInfo.class);
        } else {
            priceInfo = null;
        }
        // Only a parsed entry replaces the in-memory one; with nothing stored an existing cached
        // entry is kept.
        if (priceInfo != null) {
            cache.put(key, priceInfo);
        }
    }
}
