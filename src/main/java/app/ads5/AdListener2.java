/*
 * Declares the callbacks an ad source reports through. The lifecycle events (ready, shown,
 * impression, click, reward, close) carry an AdData session, with an AdInfo2 where it matters,
 * while onAdError and onRevenue pass plain values. The set* methods each push one value, such as a
 * bid with its timeout, a floor price, a code, error details or a key and message.
 */
package app.ads5;

import app.ads5.AdInfo2;

public interface AdListener2 {
    void onAdClicked2(AdData session, AdInfo2 adInfo);
    void onAdClosed(AdData session);
    void onAdError(int errorCode, AdInfo2 adInfo, String message);
    void onAdImpression(AdData session);
    void onAdReady(AdData session, AdInfo2 adInfo, int refreshInterval, String extraInfo);
    void onAdRewarded(AdData session, AdInfo2 adInfo);
    void onAdShown(AdData session);
    void onRevenue(double value, String currency);
    void setBid(double bidPrice, int timeoutMs);
    void setCode(String code);
    void setEnabled(boolean enabled);
    void setErrorCode(int errorCode);
    void setErrorMessage(String message);
    void setFloorPrice(double floorPrice);
    void setFlag(boolean flag);
    void setAdInfo(AdInfo2 adInfo);
    void setInt(int value);
    void setKeyValue(String key, String message);
    void setMessage(String message);
}
