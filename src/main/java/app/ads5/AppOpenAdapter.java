/*
 * Loads app-open ads through PAGAppOpenAd and shows the loaded one. loadAd takes one of two paths.
 * When the extras carry a non-empty "B6LXTII9w" value, that value becomes the request's ad string
 * and an AppOpenLoadListener receives the result. Otherwise the request gets a 25 second timeout
 * and a PangleAppOpenLoadListener receives the result along with the optional "ad_info" AdInfo2.
 * Both listeners get this adapter. showInterstitial works only while appOpenAd is non-null, and
 * destroy clears it.
 */
package app.ads5;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import java.util.HashMap;

import app.adhost.AdHost;
import app.ads5.AdInfo2;

public final class AppOpenAdapter extends BaseAdapter {
    /**
     * Within this class only destroy writes this field, setting it to null. showInterstitial reads
     * it.
     */
    public PAGAppOpenAd appOpenAd;

    public AppOpenAdapter(AdHost host) {
        super(host);
    }

    @Override
    public boolean hasNoAd() {
        // Reports an ad as available no matter what appOpenAd holds, so a missing ad shows up only
        // as showInterstitial returning false.
        return false;
    }

    @Override
    public final void loadAd(String pid, HashMap extras) {
        Object key = extras.get("B6LXTII9w");
        // The string form of the value must be non-empty. A value whose toString is "" falls
        // through to the timeout path below.
        if (key != null && (key = key.toString()) != null && ((CharSequence) key).length() > 0) {
            PAGAppOpenRequest request = new PAGAppOpenRequest();
            Object object = extras.get("B6LXTII9w");
            String adString;
            request.setAdString(object == null || (adString = object.toString()) == null ? "" : adString);
            PAGAppOpenAd.loadAd(pid, request, new AppOpenLoadListener(pid, this));
            return;
        }
        Object adInfoObj = extras.get("ad_info");
        // A missing or wrongly typed "ad_info" entry becomes null and is passed on as null.
        AdInfo2 adInfo = adInfoObj instanceof AdInfo2 ? (AdInfo2) adInfoObj : null;
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        // The 25000 ms timeout is set only on this path. The ad-string path keeps the request's
        // default timeout.
        request.setTimeout(25000);
        PAGAppOpenAd.loadAd(pid, request, new PangleAppOpenLoadListener(pid, this, adInfo));
    }

    @Override
    public boolean showInterstitial(Activity activity) {
        if (this.appOpenAd == null) return false;
        if (activity == null) return false;
        PAGAppOpenAd ad = this.appOpenAd;
        if (ad != null) {
            // The interaction listener is attached before show so that the shown ad's events reach
            // it.
            ad.setAdInteractionListener(new AdHost(this,19));
        }
        PAGAppOpenAd ad2 = this.appOpenAd;
        if (ad2 != null) {
            ad2.show(activity);
        }
        return true;
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        this.appOpenAd = null;
    }
}
