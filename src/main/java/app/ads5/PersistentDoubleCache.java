package app.ads5;

import java.util.HashMap;

import app.di.ExprUtils;

/**
 * Stores PriceAverager objects by key in two levels: an in-memory HashMap in front of MMKV strings
 * that hold Gson JSON under a fixed prefix plus the key. loadValue returns the average. On first
 * use of a key, it reads storage, and if nothing is stored it creates and saves a fresh averager.
 */
public abstract class PersistentDoubleCache {
   public static final HashMap<String, PriceAverager> cache = new HashMap<>();

   public static double loadValue(String key) {
      HashMap cache = PersistentDoubleCache.cache;
      PriceAverager averager = (PriceAverager)cache.get(key);
      if(averager == null) {
         if(SdkGlobals.getAppContext() != null) {
            String stored = MmkvStore.getString("B6AfckPgK" + key);
            // A missing entry becomes an empty string, which Gson parses to null, so the
            // new-averager branch below runs.
            String json = stored == null ? "" : stored;
            averager = GsonHolder.GSON.fromJson(json, PriceAverager.class);
         } else {
            averager = null;
         }

         if(averager == null) {
            averager = new PriceAverager(key);
            saveValue(key, averager);
         }

         // Without an app context nothing is read or written, yet the new averager is still cached
         // in memory, so later calls skip storage for that key.
         cache.put(key, averager);
      }

      return averager.getAverage();
   }

   /** Same as saveValue (PriceAverager's name). */
   public static void save(String key, PriceAverager averager) {
      saveValue(key, averager);
   }

   public static void saveValue(String key, PriceAverager averager) {
      if(SdkGlobals.getAppContext() != null) {
         MmkvStore.putString(ExprUtils.INSTANCE.newBuilderConcat("B6AfckPgK", key), GsonHolder.GSON.toJson(averager));
      }

   }
}
