/*
 * Fills the auction macros in Mintegral notice strings and starts the Mintegral SDK. resolveUnitId
 * and formatRevenue put the price into ${AUCTION_PRICE} and ${MIN_BID_TO_WIN} and 0 into
 * ${AUCTION_LOSS}; createAd does the same but maps a loss reason to the loss code. startInit needs
 * both the app context and the default config, failing the callback at once otherwise, and runs
 * the SDK init on the IO dispatcher. getAdapterName returns the BidManager buyer uid, or null
 * without a context.
 */
package app.ads5;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ads.mediator.ProxyCallback;

/**
 * Mintegral bidding adapter: fills the auction macros of notice URLs and initializes the SDK.
 */
public final class MintegralBidAdapter extends SdkInitializer4 {
    public final Set pendingBids = Collections.synchronizedSet(new HashSet());

    @Override
    public final String resolveUnitId(double auctionPrice, String unitId) {
        // String.valueOf keeps the decimal form, e.g. 1.5 gives "1.5" and 2.0 gives "2.0"; very
        // small values switch to exponent form such as "1.0E-4".
        String priceStr = String.valueOf(auctionPrice);

        // Replacement is case-sensitive and covers every occurrence, e.g.
        // "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" at 0.8 becomes "p=0.8&l=0".
        String replaced = kotlin.text.StringsKt.replace(
                unitId, "${AUCTION_PRICE}", priceStr, false);
        replaced = kotlin.text.StringsKt.replace(
                replaced, "${MIN_BID_TO_WIN}", priceStr, false);
        replaced = kotlin.text.StringsKt.replace(
                replaced, "${AUCTION_LOSS}", "0", false);
        return replaced;
    }

    @Override
    public final String createAd(String bidToken, double auctionPrice, LossReason minBidToWin) {
        // A null token yields an empty string rather than throwing.
        if (bidToken == null) {
            return "";
        }
        // loss code reported through ${AUCTION_LOSS}
        int auctionLoss;
        // LOST_TO_HIGHER_BIDDER gives 102, INTERNAL gives 9, and any other reason, null included,
        // gives 2.
        if (minBidToWin == LossReason.LOST_TO_HIGHER_BIDDER) {
            auctionLoss = 102;
        } else if (minBidToWin == LossReason.INTERNAL) {
            auctionLoss = 9;
        } else {
            auctionLoss = 2;
        }

        String priceStr = String.valueOf(auctionPrice);

        String replaced = kotlin.text.StringsKt.replace(
                bidToken, "${AUCTION_PRICE}", priceStr, false);
        replaced = kotlin.text.StringsKt.replace(
                replaced, "${MIN_BID_TO_WIN}", priceStr, false);
        replaced = kotlin.text.StringsKt.replace(
                replaced, "${AUCTION_LOSS}", String.valueOf(auctionLoss), false);
        return replaced;
    }

    @Override
    public final void startInit(SdkInitCallback callback) {
        Context context = SdkGlobals.getAppContext();
        ProxyCallback info = SdkGlobals.defaultConfig;
        // Either missing value fails the init immediately through the callback's target, which is
        // cast to SdkInitializer4.
        if (context == null || info == null) {
            ((SdkInitializer4) callback.target).finishInit(false, "init fail: context or mintegralInfo is null");
        } else {
            kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // The SdkInitializer2 block runs under GlobalScope on the IO dispatcher, so it is tied
            // to no lifecycle and this method returns before init completes.
            coroutines.CoroutineLauncher.launch(scope,
                    kotlinx.coroutines.Dispatchers.getIO(), null,
                    new SdkInitializer2(info, context, callback, null), 2);
        }
    }

    @Override
    public final String formatRevenue(double std, String unitId) {
        String priceStr = String.valueOf(std);

        String replaced = kotlin.text.StringsKt.replace(
                unitId, "${AUCTION_PRICE}", priceStr, false);
        replaced = kotlin.text.StringsKt.replace(
                replaced, "${MIN_BID_TO_WIN}", priceStr, false);
        replaced = kotlin.text.StringsKt.replace(
                replaced, "${AUCTION_LOSS}", "0", false);
        return replaced;
    }


    @Override
    public final String getAdapterName() {
        Context context = SdkGlobals.getAppContext();
        // Without an app context there is no buyer uid and null is returned.
        if (context != null) {
            return BidManager.getBuyerUid(context);
        }
        return null;
    }

}
