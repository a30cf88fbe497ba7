/*
 * Declares the callbacks through which ad adapters report events to their host: loading, clicks,
 * closing, errors, rewards, revenue, and bid or price results. In this code, RewardedVideoListener
 * calls onAdReward(1) on an adapter's reporter when a rewarded video completes.
 */
package app.ads5;

public interface AdCallback2 {
    void onAdAction(PricePoint pricePoint);

    void onAdClicked();

    void onAdClosed();

    void onAdCode(int i);

    void onAdDetail(String str, int i, String str2);

    void onAdError(int i, String str);

    void onAdEvent(int i, String str, String str2);

    void onAdFailed(int i);

    void onAdFinish(int i, String str, String str2, boolean z);

    void onAdLoaded();

    void onAdMessage(String str);

    void onAdMessageCode(int i, String str);

    void onAdPriced(String str, String str2, double d, int i);

    void onAdReport(int i, String str, String str2);

    void onAdResult(int i, String str, String str2, boolean z);

    void onAdReward(int i);

    void onAdStatus(int i);

    void onAdTag(String str);

    void onAdUpdate(double d);

    void onBidResult(double d, int i);

    void onRevenue(double d);
}
