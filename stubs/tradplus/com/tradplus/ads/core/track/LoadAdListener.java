// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the SDK's internal ad-event listener; every event is optional.
package com.tradplus.ads.core.track;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.network.response.ConfigResponse;
import com.tradplus.ads.core.cache.AdCache;
import java.util.Map;

public abstract class LoadAdListener {
    public void onAdAgainShow(TPBaseAdapter a) {}
    public void onAdAgainVideoClicked(TPBaseAdapter a) {}
    public void onAdAgainVideoEnd(TPBaseAdapter a) {}
    public void onAdAgainVideoStart(TPBaseAdapter a) {}
    public void onAdAllLoaded(boolean allLoaded, boolean anyLoaded) {}
    public void onAdClicked(TPBaseAdapter a) {}
    public void onAdClicked(TPBaseAdapter a, String isRealClick) {}
    public void onAdClosed(TPBaseAdapter a) {}
    public void onAdLoadFailed(String errorMsg) {}
    public void onAdLoaded(AdCache cache) {}
    public void onAdPause(TPBaseAdapter a) {}
    public void onAdProgress(TPBaseAdapter a, float total, double progress) {}
    public void onAdResume(TPBaseAdapter a) {}
    public void onAdShow(TPBaseAdapter a) {}
    public void onAdSkiped(TPBaseAdapter a) {}
    public void onAdStartLoad() {}
    public void onAdTapped(TPBaseAdapter a) {}
    public void onAdVideoEnd(TPBaseAdapter a) {}
    public void onAdVideoError(String errorCode, TPBaseAdapter a, String msg) {}
    public void onAdVideoStart(TPBaseAdapter a) {}
    public void onBiddingStart(ConfigResponse.WaterfallBean bean, String token) {}
    public void onBiddingEnd(ConfigResponse.WaterfallBean bean, long cost, boolean success, String errMsg, String placement) {}
    public void onClickSkip(TPBaseAdapter a) {}
    public void onCountDown(TPBaseAdapter a, int countdown) {}
    public void onDownloadFail(TPBaseAdapter a, long total, long current, String fileName, String appName) {}
    public void onDownloadFinish(TPBaseAdapter a, long total, long current, String fileName, String appName) {}
    public void onDownloadPause(TPBaseAdapter a, long total, long current, String fileName, String appName) {}
    public void onDownloadStart(TPBaseAdapter a, long total, long current, String fileName, String appName) {}
    public void onDownloadUpdate(TPBaseAdapter a, long total, long current, String fileName, String appName, int progress) {}
    public void onInstalled(TPBaseAdapter a, long total, long current, String fileName, String appName) {}
    public void onLoadBefor(LoadLifecycleCallback callback, TPBaseAdapter a) {}
    public void onPlayAgainReward(TPBaseAdapter a) {}
    public void onPlayAgainReward(TPBaseAdapter a, String amount, int desc) {}
    public void onPlayAgainReward(TPBaseAdapter a, @SuppressWarnings("rawtypes") Map extra) {}
    public void onReward(TPBaseAdapter a) {}
    public void onReward(TPBaseAdapter a, String amount, int desc) {}
    public void onReward(TPBaseAdapter a, @SuppressWarnings("rawtypes") Map extra) {}
    public void onShowSkip(TPBaseAdapter a) {}
    public void onZoomOutEnd(TPBaseAdapter a) {}
    public void onZoomOutStart(TPBaseAdapter a) {}
    public void oneLayerLoadFailed(String errorCode, TPBaseAdapter a, String errMsg) {}
    public void oneLayerLoadStart(TPBaseAdapter a) {}
    public void oneLayerLoaded(AdCache cache) {}
}
