package app.ads5;

import com.tradplus.ads.open.TradPlusSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import load.AdLoadCallback;

/**
 * Callback run with a loaded ad's details for a TradPlus splash slot, network id 22. It logs
 * identifier, call-to-action and image-url events. When keyword checking is on and a valid ad's
 * call-to-action matches the policy, it clears the TradPlus cache for the placement and flags the
 * slot. It then reports error -10011 and runs onGoogleAdBlocked. Otherwise it clears the flag,
 * logs an unblock if the slot was flagged before, and reports success.
 */
public final class BlockedAdLoadHandler implements Function1 {
   public final AdLoadCallback $callback;
   public final boolean $checkKeywordBlacklist;
   public final SplashLoadTask $loaderAd;
   public final Function0 $onGoogleAdBlocked;
   public final int $placement;
   public final String $placementValue;

   /**
    * The fifth argument is not stored.
    */
   public BlockedAdLoadHandler(SplashLoadTask loaderAd, int placement, boolean checkKeywordBlacklist, String placementValue, String unused, AdLoadCallback callback, Function0 onGoogleAdBlocked) {
      this.$loaderAd = loaderAd;
      this.$placement = placement;
      this.$checkKeywordBlacklist = checkKeywordBlacklist;
      this.$placementValue = placementValue;
      this.$callback = callback;
      this.$onGoogleAdBlocked = onGoogleAdBlocked;
   }

   @Override
   public final Object invoke(Object o) {
      AdInfo adInfo = (AdInfo) o;
      SplashLoadTask loaderAd = this.$loaderAd;
      int placement = this.$placement;
      Unit result;
      if(adInfo != null && adInfo.hasIdentifiers()) {
         EventLogger.trackIdentifiers(loaderAd.slotId, 22, placement);
      }

      // With checking off, only the identifier logging runs, and no load result is reported.
      if(!this.$checkKeywordBlacklist) {
         result = Unit.INSTANCE;
      } else {
         boolean valid;
         if(adInfo != null) {
            valid = AdConfigValidator.isValid(adInfo);
         } else {
            valid = false;
         }

         String imageUrl = null;
         String callToAction;
         if(adInfo != null) {
            callToAction = adInfo.callToAction;
         } else {
            callToAction = null;
         }

         if(callToAction != null && !kotlin.text.StringsKt.isBlank(callToAction)) {
            EventLogger.trackCallToAction(loaderAd.slotId, 22, placement);
            if(valid) {
               EventLogger.trackValidCallToAction(loaderAd.slotId, 22, placement);
            }
         } else {
            if(adInfo != null) {
               imageUrl = adInfo.imageUrl;
            }

            if(imageUrl != null && imageUrl.length() != 0) {
               EventLogger.trackImageUrl(loaderAd.slotId, 22, placement);
            }
         }

         AdLoadCallback callback = this.$callback;
         String placementValue = this.$placementValue;
         Function0 onGoogleAdBlocked = this.$onGoogleAdBlocked;
         // Only valid ads reach matchesAndCount, so invalid ads neither block nor add to the match
         // count.
         if(valid && AdLoadTracker.matchesAndCount(callToAction, placementValue)) {
            // Clears the whole placement's cache, not only this ad.
            TradPlusSdk.clearCache(placementValue);
            EventLogger.trackBlocked(loaderAd.slotId, 22, placement);
            AdLoadTracker.recordFlag(loaderAd.slotId, 22, true);
            callback.onError(-10011, "ERROR_LOAD_AD_BLOCKED");
            onGoogleAdBlocked.invoke();
         } else {
            boolean wasBlocked = AdLoadTracker.getFlag(loaderAd.slotId, 22);
            int slotId = loaderAd.slotId;
            if(wasBlocked) {
               EventLogger.trackUnblocked(slotId, 22);
               // A slot that was blocked before and now passes is marked for caching again.
               loaderAd.shouldCache = true;
            }

            AdLoadTracker.recordFlag(slotId, 22, false);
            callback.onLoaded(placement);
            callback.onComplete();
         }

         result = Unit.INSTANCE;
      }

      return result;
   }
}
