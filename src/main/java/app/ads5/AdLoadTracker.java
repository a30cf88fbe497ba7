package app.ads5;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.Regex;

/**
 * Keeps two static in-memory tallies for ad filtering: match counts per key from a keyword policy,
 * and boolean flags per network and slot. matchesAndCount tests a creative's text against
 * SdkGlobals.policyConfig. The policy's priority selects a regex, an exact tag list, or either
 * one. Each match under a non-blank key raises countByKey, and isBlocked compares that count with
 * a threshold. recordFlag and getFlag store and read flags keyed first by network, then by slot.
 * Both maps are plain LinkedHashMaps with no synchronization.
 */
public abstract class AdLoadTracker {
   /**
    * Maps a key string to how many texts matched the policy under it. The code here only
    * increments these counts.
    */
   public static final LinkedHashMap countByKey = new LinkedHashMap<>();
   public static final LinkedHashMap flagsByKey = new LinkedHashMap<>();

   /**
    * Creates the inner slot map for a network on first use, then overwrites any earlier flag for
    * the slot. For example, recordFlag(7, 22, true) stores flagsByKey[22][7] = true.
    */
   public static void recordFlag(int slotId, int network, boolean flag) {
      LinkedHashMap flags = flagsByKey;
      Integer networkKey = network;
      Object slotFlags = flags.get(networkKey);
      if(slotFlags == null) {
         slotFlags = new LinkedHashMap<>();
         flags.put(networkKey, slotFlags);
      }

      ((Map)slotFlags).put(slotId, flag);
   }

   /**
    * Returns false when nothing was recorded for the network or the slot, so an unknown pair reads
    * as unflagged.
    */
   public static boolean getFlag(int slotId, int network) {
      Map slotFlags = (Map)flagsByKey.get(network);
      boolean flag = false;
      if(slotFlags == null) {
         return false;
      } else {
         Boolean stored = (Boolean)slotFlags.get(slotId);
         if(stored != null) {
            flag = stored.booleanValue();
         }

         return flag;
      }
   }

   /** Counts a loaded creative's text against the keyword policy under key (no blocking here). */
   public static void record(String text, String key) {
      matchesAndCount(text, key);
   }

   /**
    * Never blocks while the policy is disabled or the key is blank.
    */
   public static boolean isBlocked(String key) {
      if(!isEnabled()) {
         return false;
      }
      if(kotlin.text.StringsKt.isBlank(key)) {
         return false;
      }
      // blocked once the key matched at least 10 times
      return ((Number)countByKey.getOrDefault(key, Integer.valueOf(0))).intValue() >= 10;
   }

   /**
    * Returns false for null or blank text, or when no policy config is set. A pattern that fails
    * to compile is caught and counts as no match.
    */
   public static boolean matchesAndCount(String text, String key) {
      if(text != null && !kotlin.text.StringsKt.isBlank(text)) {
         AdStrategyConfig.AdUnitInfo config = SdkGlobals.policyConfig;
         if(config == null) {
            return false;
         }

         boolean matched;
         String pattern;
         // Priority 1 uses the name as a regex, 2 uses the tag list, and 3 accepts either. Any
         // other value, including 0, matches nothing.
         switch(config.getPriority()) {
         case 1:
            pattern = config.getName();
            if(pattern != null && !kotlin.text.StringsKt.isBlank(pattern)) {
               try {
                  matched = (new Regex(pattern)).containsMatchIn(text);
               } catch (Exception e) {
                  matched = false;
               }
            } else {
               matched = false;
            }
            break;
         case 2:
            matched = matchesAny(text, config.getTags());
            break;
         case 3:
            pattern = config.getName();
            boolean regexMatched;
            if(pattern != null && !kotlin.text.StringsKt.isBlank(pattern)) {
               try {
                  regexMatched = (new Regex(pattern)).containsMatchIn(text);
               } catch (Exception e) {
                  regexMatched = false;
               }
            } else {
               regexMatched = false;
            }

            // The regex result is already computed, so tags are checked only when the regex
            // missed.
            matched = regexMatched || matchesAny(text, config.getTags());
            break;
         default:
            matched = false;
         }

         // Blank keys are not counted. For example, two matching texts under key "k" leave
         // countByKey["k"] at 2.
         if(matched && !kotlin.text.StringsKt.isBlank(key)) {
            LinkedHashMap counts = countByKey;
            counts.put(key, ((Number)counts.getOrDefault(key, 0)).intValue() + 1);
         }

         return matched;
      } else {
         return false;
      }
   }

   /**
    * Compares the whole string ignoring case, not as a substring search: "Buy now" matches the tag
    * "buy now" but not "buy". A null tag matches only null text.
    */
   public static boolean matchesAny(String text, List tags) {
      if(tags != null && !tags.isEmpty()) {
         Iterator iterator = tags.iterator();

         while(iterator.hasNext()) {
            String tag = (String)iterator.next();
            boolean equal;
            if(text != null && tag != null) {
               equal = text.equalsIgnoreCase(tag);
            } else {
               equal = text == tag;
            }

            if(equal) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Priority 0 turns the policy off.
    */
   public static boolean isEnabled() {
      AdStrategyConfig.AdUnitInfo config = SdkGlobals.policyConfig;
      return config != null && config.getPriority() != 0;
   }
}
