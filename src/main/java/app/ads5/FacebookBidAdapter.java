/*
 * Adapter for Audience Network bidding whose behaviour is selected by kind. Only kind 0 does SDK
 * work: getAdapterName yields the bidder token, and the three string methods fill a notice
 * template's ${AUCTION_PRICE}, ${MIN_BID_TO_WIN} and ${AUCTION_LOSS} macros. For kind 0, startInit
 * initializes the Audience Network SDK with a listener that reports to the given callback. Every
 * other kind returns null or empty strings and hands initialization to a background job.
 */
package app.ads5;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

import coroutines.AppScope;
import coroutines.CoroutineLauncher;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

public final class FacebookBidAdapter extends SdkInitializer4 {
    public final int kind;

    public FacebookBidAdapter(int i) {
        super();
        this.kind = i;
    }

    @Override // app.ads5.SdkInitializer4
    public final String getAdapterName() {
        switch (this.kind) {
            case 0:
                return BidderTokenProvider.getBidderToken(SdkGlobals.getAppContext());
            default:
                return null;
        }
    }

    @Override // app.ads5.SdkInitializer4
    public final String createAd(String template, double price, LossReason lossReason) {
        switch (this.kind) {
            case 0:
                if (template == null) {
                    return "";
                }
                // Loss code reported through the ${AUCTION_LOSS} macro
                int lossCode = lossReason == LossReason.LOST_TO_HIGHER_BIDDER ? 102 : lossReason == LossReason.INTERNAL ? 9 : 2;
                // Both price macros get the same text from String.valueOf, so 1.5 becomes "1.5"
                // and 2 becomes "2.0".
                String priceText = String.valueOf(price);
                String withPrice = StringsKt.replace(template, "${AUCTION_PRICE}", priceText, false);
                String withMinBid = StringsKt.replace(withPrice, "${MIN_BID_TO_WIN}", priceText, false);
                return StringsKt.replace(withMinBid, "${AUCTION_LOSS}", String.valueOf(lossCode), false);
            default:
                return "";
        }
    }

    @Override // app.ads5.SdkInitializer4
    public final String formatRevenue(double price, String template) {
        switch (this.kind) {
            case 0:
                String priceText = String.valueOf(price);
                String withPrice = StringsKt.replace(template, "${AUCTION_PRICE}", priceText, false);
                String withMinBid = StringsKt.replace(withPrice, "${MIN_BID_TO_WIN}", priceText, false);
                // Here the loss macro is fixed at 0; for example,
                // "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" with 0.8 becomes "p=0.8&l=0".
                return StringsKt.replace(withMinBid, "${AUCTION_LOSS}", "0", false);
            default:
                return "";
        }
    }

    @Override // app.ads5.SdkInitializer4
    public final String resolveUnitId(double price, String template) {
        switch (this.kind) {
            case 0:
                // Same substitution as formatRevenue, with the price text computed once per macro.
                String withPrice = StringsKt.replace(template, "${AUCTION_PRICE}", String.valueOf(price), false);
                String withMinBid = StringsKt.replace(withPrice, "${MIN_BID_TO_WIN}", String.valueOf(price), false);
                return StringsKt.replace(withMinBid, "${AUCTION_LOSS}", "0", false);
            default:
                return "";
        }
    }

    @Override // app.ads5.SdkInitializer4
    public final void startInit(SdkInitCallback sdkInitCallback) {
        switch (this.kind) {
            case 0:
                Context appContext = SdkGlobals.getAppContext();
                if (appContext != null) {
                    // Completion is reported by the wrapped init listener when the SDK calls back,
                    // not when this call returns; with no app context nothing is initialized.
                    AudienceNetworkAds.buildInitSettings(appContext).withInitListener(new InitListenerAdapter(sdkInitCallback)).initialize();
                    break;
                }
                break;
            default:
                // Other kinds pass the callback to an AdapterJob run on the IO dispatcher.
                CoroutineLauncher.launch(AppScope.INSTANCE, Dispatchers.getIO(), null, new mediation.AdapterJob(8, sdkInitCallback, null), 2);
                break;
        }
    }
}
