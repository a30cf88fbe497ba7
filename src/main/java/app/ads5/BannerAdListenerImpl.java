package app.ads5;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

import kotlin.Unit;
import wrapper.AdapterSafeWrapper;

/**
 * Relays TradPlus banner events to a TradPlusBannerAdapter. On load, it rejects a placement
 * already pending in the network-22 initializer and registers the owner's placement as pending. It
 * then resolves the eCPM into the owner's bid price, reports the load, and asks the owner's loader
 * to request the banner. On impression, it drops the cached banner, releases views, normalizes the
 * price, and records the impression and loss. Load and show failures forward the error code and
 * message.
 */
public final class BannerAdListenerImpl extends BannerAdListener {
   public final TradPlusBannerAdapter owner;
   public final String placementId;

   public BannerAdListenerImpl(TradPlusBannerAdapter owner, String placementId) {
      this.owner = owner;
      this.placementId = placementId;
   }

   @Override
   public final void onAdClicked(TPAdInfo adInfo) {
      this.owner.onClick();
   }

   @Override
   public final void onAdClosed(TPAdInfo adInfo) {
      this.owner.onClose(0);
   }

   @Override
   public final void onAdImpression(TPAdInfo adInfo) {
      TradPlusBannerAdapter owner = this.owner;
      owner.removeCachedBanner();
      owner.loader.releaseAdViews();
      owner.updateState();
      // Combines the bid price resolved at load time with the impression info.
      PricePoint pointOk = EcpmResolver.normalizePricePoint(owner.bidPrice, adInfo);
      owner.loadState.recordImpression(pointOk.price, adInfo);
      owner.handleLossAndImpression(pointOk);
   }

   @Override
   public final void onAdLoadFailed(TPAdError adError) {
      // A null error maps to code 0 and a null message.
      int errorCode = (adError != null) ? adError.getErrorCode() : 0;
      String errorMsg = (adError != null) ? adError.getErrorMsg() : null;
      this.owner.onError(errorCode, errorMsg);
   }

   @Override
   public final void onAdLoaded(TPAdInfo adInfo) {
      AdService service = AdService.INSTANCE;
      SdkInitializer4 handler = service.getHandler(22);
      TradPlusBannerAdapter owner = this.owner;
      if (handler instanceof SdkInitializer3) {
         SdkInitializer3 initializer = (SdkInitializer3) handler;
         // If the placement is already pending, error -10009 is reported and nothing else runs.
         // The check is skipped when handler 22 is not an SdkInitializer3.
         if (initializer.pendingLoads.contains(this.placementId)) {
            owner.onError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
         }
      }

      SdkInitializer4 handler1 = service.getHandler(22);
      if (handler1 instanceof SdkInitializer3) {
         SdkInitializer3 initializer = (SdkInitializer3)handler1;
         String ownerPlacementId = owner.placementId;
         initializer.pendingLoads.add(ownerPlacementId);
      }

      // Stays 0.0 when adInfo is null or eCPM resolution throws. A thrown error is printed, and
      // loading continues with price 0.
      double realPrice = 0.0;
      if (adInfo != null) {
         Object result;
         try {
            double ecpm = EcpmResolver.INSTANCE.resolveEcpm(adInfo);
            owner.bidPrice = ecpm;
            owner.onPriceResolved(ecpm);
            realPrice = ecpm;
            result = Unit.INSTANCE;
         } catch (Throwable error) {
            result = kotlin.ResultKt.createFailure(error);
         }

         Throwable exception = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
         if(exception != null) {
            exception.printStackTrace();
         }
      }

      owner.loadState.reportLoad(owner.format, adInfo, realPrice);
      String bidId = owner.bidId;
      String unitName = owner.extraParam;
      AdapterSafeWrapper factory = new AdapterSafeWrapper(owner, 18);
      String placementId = this.placementId;
      // The resolved price, or 0.0, travels with the banner request along with the owner and its
      // wrapper.
      owner.loader.requestBanner(placementId, bidId, adInfo, unitName, realPrice, owner, factory);
   }

   @Override
   public final void onAdShowFailed(TPAdError adError, TPAdInfo adInfo) {
      TradPlusBannerAdapter owner = this.owner;
      owner.removeCachedBanner();
      int errorCode = (adError != null) ? adError.getErrorCode() : 0;
      String errorMsg = (adError != null) ? adError.getErrorMsg() : null;
      owner.onShowError(errorCode, errorMsg);
   }
}
