/*
 * Rewarded adapter over PAGRewardedAd that only loads: every show method does nothing or returns
 * false, and destroy and pause are empty.
 */
package app.ads5;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import app.adhost.AdHost;
import app.ads5.AdInfo2;
import app.views.AdContainer;

import java.util.HashMap;

public final class RewardedAdapter extends BaseAdapter {
    @Override
    public final void loadAd(String str, HashMap hashMap) {
        // A non-empty value under this key switches to a load by ad string with
        // PangleRewardedLoadListener; a missing or empty value falls through to the plain request.
        // hashMap must not be null.
        Object obj = hashMap.get("B6LXTII9w");
        if (obj != null) {
            String value = obj.toString();
            if (value != null && value.length() > 0) {
                PAGRewardedRequest pAGRewardedRequest = new PAGRewardedRequest();
                Object obj2 = hashMap.get("B6LXTII9w");
                String str2;
                if (obj2 == null || (str2 = obj2.toString()) == null) {
                    str2 = "";
                }
                pAGRewardedRequest.setAdString(str2);
                PAGRewardedAd.loadAd(str, pAGRewardedRequest, new PangleRewardedLoadListener(str, this));
                return;
            }
        }
        Object obj3 = hashMap.get("ad_info");
        // ad_info is passed on only when it is an AdInfo2; a missing value or one of another type
        // gives null.
        AdInfo2 adInfo2 = obj3 instanceof AdInfo2 ? (AdInfo2) obj3 : null;
        PAGRewardedAd.loadAd(str, new PAGRewardedRequest(), new RewardedLoadListener(str, this, adInfo2));
    }

    @Override
    public final void showAd(String str, boolean z, HashMap hashMap) {
    }

    @Override
    public final boolean showInterstitial(Activity activity) {
        return false;
    }

    @Override
    public final boolean showBanner(Activity activity, ViewGroup viewGroup) {
        return false;
    }

    @Override
    public final boolean showNative(ViewGroup viewGroup, AdContainer adContainer) {
        return false;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final boolean hasNoAd() {
        // Never reports an empty ad, so AdLoadController.isExpired releases this adapter only once
        // the session expires.
        return false;
    }

    @Override
    public final void pause() {
    }

    public RewardedAdapter(AdHost host, boolean z) {
        // The two-argument BaseAdapter constructor sets format 4.
        super(host, z);
    }
}
