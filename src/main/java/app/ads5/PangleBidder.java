/*
 * Bidding adapter for Pangle. It fills win, loss and billing URL templates by replacing the
 * auction macros with a price, and it starts SDK initialization. A bidding token is returned only
 * once the Pangle SDK reports successful init. The override names at the end delegate one-to-one
 * to these methods, so either name gives the same result.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import coroutines.AppScope;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

public final class PangleBidder extends SdkInitializer4 {
    /** Launcher icon resource handed to Pangle's init config. */
    public int appIcon;
    public int retryCount;

    @Override
    public final String buildWinUrl(double price, String url) {
        String string = String.valueOf(price);
        // Win URLs put the price into every price macro and 0 into ${AUCTION_LOSS}. For example,
        // price 1.5 turns ${AUCTION_PRICE} into 1.5.
        String withPrice = kotlin.text.StringsKt.replace(url, "${AUCTION_PRICE}", string, false);
        return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(withPrice, "${MIN_BID_TO_WIN}", string, false), "${AUCTION_LOSS}", "0", false), "${AUCTION_BID_TO_WIN}", string, false);
    }

    @Override
    public final String buildLossUrl(String url, double losingBidPrice, LossReason lossReason) {
        if (url == null) {
            return "";
        }
        // The loss macro gets 102 for LOST_TO_HIGHER_BIDDER, 9 for INTERNAL and 2 for any other
        // reason, null included. The losing price fills every price macro.
        int lossCode = 2;
        if (lossReason == LossReason.LOST_TO_HIGHER_BIDDER) {
            lossCode = 102;
        } else if (lossReason == LossReason.INTERNAL) {
            lossCode = 9;
        }
        String string = String.valueOf(losingBidPrice);
        String withPrice = kotlin.text.StringsKt.replace(url, "${AUCTION_PRICE}", string, false);
        String withMinBid = kotlin.text.StringsKt.replace(withPrice, "${MIN_BID_TO_WIN}", string, false);
        String withLoss = kotlin.text.StringsKt.replace(withMinBid, "${AUCTION_LOSS}", String.valueOf(lossCode), false);
        return kotlin.text.StringsKt.replace(withLoss, "${AUCTION_BID_TO_WIN}", string, false);
    }

    @Override
    public final void startInit(SdkInitCallback callback) {
        // When Pangle is already initialized, success is reported to the callback's target at
        // once. Otherwise init runs as a coroutine on the IO dispatcher.
        if (PAGSdk.isInitSuccess()) {
            ((SdkInitializer4) callback.target).finishInit(true, "");
            return;
        }
        CoroutineLauncher.launch(AppScope.instance, Dispatchers.getIO(), null, new AdActionCoroutine(callback, this, null, 1), 2);
    }

    @Override
    public final String buildBillingUrl(double price, String url) {
        return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(url, "${AUCTION_PRICE}",
                String.valueOf(price), false), "${MIN_BID_TO_WIN}", String.valueOf(price), false), "${AUCTION_LOSS}", "0", false),
                "${AUCTION_BID_TO_WIN}", String.valueOf(price), false);
    }

    @Override
    public final String getBiddingToken() {
        // Returns null until Pangle reports a successful init, so callers must handle a missing
        // token.
        return PAGSdk.isInitSuccess() ? PAGSdk.getBiddingToken() : null;
    }

    /** SdkInitializer4's names for this initializer's members. */
    @Override public final String resolveUnitId(double price, String url) { return buildWinUrl(price, url); }

    /**
     * Forwards to buildLossUrl with the same argument order, so a null URL gives an empty string
     * here too.
     */
    @Override public final String createAd(String url, double price, LossReason lossReason) { return buildLossUrl(url, price, lossReason); }

    @Override public final String formatRevenue(double price, String url) { return buildBillingUrl(price, url); }

    @Override public final String getAdapterName() { return getBiddingToken(); }
}
