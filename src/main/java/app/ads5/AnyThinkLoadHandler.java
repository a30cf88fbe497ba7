package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDKGlobalSetting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import load.AdLoadCallback;

/**
 * Callback run with a loaded ad's details for an AnyThink splash slot, network id 26. It logs
 * identifier, call-to-action and image-url events. When keyword checking is on and a valid ad's
 * call-to-action matches the policy, it removes that ad from the AnyThink cache and flags the
 * slot. It then reports error -10011 and runs onGoogleAdBlocked. Otherwise it clears the flag,
 * logs an unblock if the slot was flagged before, and reports success.
 */
public final class AnyThinkLoadHandler implements Function1 {
   public final AdLoadCallback $callback;
   public final boolean $checkKeywordBlacklist;
   public final SplashLoadTask $loaderAd;
   public final Function0 $onGoogleAdBlocked;
   public final int $placement;
   public final String $placementValue;
   public final ATAdInfo $tpAdInfo;

   /**
    * The fifth argument is not stored.
    */
   public AnyThinkLoadHandler(SplashLoadTask loaderAd, int placement, boolean checkKeywordBlacklist, String placementValue, String unused, ATAdInfo tpAdInfo, AdLoadCallback callback, Function0 onGoogleAdBlocked) {
      this.$loaderAd = loaderAd;
      this.$placement = placement;
      this.$checkKeywordBlacklist = checkKeywordBlacklist;
      this.$placementValue = placementValue;
      this.$tpAdInfo = tpAdInfo;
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
         EventLogger.trackIdentifiers(loaderAd.slotId, 26, placement);
      }

      // With checking off, only the identifier logging runs, and neither onLoaded nor onError is
      // called.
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

         // The image url is logged only when the call-to-action is missing or blank.
         if(callToAction != null && !kotlin.text.StringsKt.isBlank(callToAction)) {
            EventLogger.trackCallToAction(loaderAd.slotId, 26, placement);
            if(valid) {
               EventLogger.trackValidCallToAction(loaderAd.slotId, 26, placement);
            }
         } else {
            if(adInfo != null) {
               imageUrl = adInfo.imageUrl;
            }

            if(imageUrl != null && imageUrl.length() != 0) {
               EventLogger.trackImageUrl(loaderAd.slotId, 26, placement);
            }
         }

         AdLoadCallback callback = this.$callback;
         String placementValue = this.$placementValue;
         Function0 onGoogleAdBlocked = this.$onGoogleAdBlocked;
         // matchesAndCount runs only for valid ads, so an invalid ad neither blocks nor raises the
         // placement's match count. A null or blank call-to-action never matches.
         if(valid && AdLoadTracker.matchesAndCount(callToAction, placementValue)) {
            ATAdInfo tpAdInfo = this.$tpAdInfo;
            // Clears only this ad's info from the placement's cache, wrapped in a single-item
            // list.
            ATSDKGlobalSetting.clearCache(placementValue, kotlin.collections.CollectionsKt.listOf(tpAdInfo));
            EventLogger.trackBlocked(loaderAd.slotId, 26, placement);
            AdLoadTracker.recordFlag(loaderAd.slotId, 26, true);
            callback.onError(-10011, "ERROR_LOAD_AD_BLOCKED");
            onGoogleAdBlocked.invoke();
         } else {
            // 检查是否已记录广告加载数据
            boolean wasBlocked = AdLoadTracker.getFlag(loaderAd.slotId, 26);
            int slotId = loaderAd.slotId;
            if(wasBlocked) {
               EventLogger.trackUnblocked(slotId, 26);
               // A slot that was blocked before and now passes is marked for caching again.
               loaderAd.shouldCache = true;
            }

            // 标记重置
            AdLoadTracker.recordFlag(slotId, 26, false);
            // onLoaded is called before onComplete.
            callback.onLoaded(placement);
            callback.onComplete();
         }

         result = Unit.INSTANCE;
      }

      return result;
   }
}
