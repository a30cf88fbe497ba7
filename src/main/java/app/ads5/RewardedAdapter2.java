/*
 * Loads AdMob rewarded ads. loadAd records the custom data, asks loadGate for permission and
 * parses a price from the extras. It then launches a LoadRewardedCoroutine on the main dispatcher,
 * which starts RewardedAd.load. hasNoAd reports true until rewardedAd is non-null, and destroy
 * sets it back to null.
 */
package app.ads5;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

import app.adhost.AdHost;
import app.ads.ActionDispatcher;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class RewardedAdapter2 extends BaseAdapter {
    public String adUnit;
    public double bidPrice;
    public String extra;
    public String customData;
    public String payload;
    public RewardedAd rewardedAd;
    public final ActionDispatcher retryPolicy;
    public final SplashLoadTask loadGate;

    public RewardedAdapter2(AdHost host) {
        super(host, false);
        this.adUnit = "";
        // -1.0 marks that no price has been parsed yet; a successful parse overwrites it.
        this.bidPrice = -1.0d;
        this.extra = "";
        this.customData = "";
        this.payload = "";
        this.retryPolicy = new ActionDispatcher(13);
        this.loadGate = new SplashLoadTask(super.format, AdRequest2.TYPE_REWARD, 1);
    }

    @Override
    public boolean hasNoAd() {
        return this.rewardedAd == null;
    }

    @Override
    public void loadAd(String str, HashMap map) {
        String userData;
        Object obj = map.get("yjci");
        if (obj == null || (userData = obj.toString()) == null)
            userData = str;
        this.customData = userData;
        SplashLoadTask task = this.loadGate;

        // A refused unit returns before the price, payload and load are touched.
        if (!task.isAllowed(str, this)) {
            return;
        }
        try {
            // A missing key gives the string "null", whose parseDouble throws; the throwable is
            // caught and printed, so bidPrice keeps its earlier value while extra becomes "null".
            String priceText = String.valueOf(map.get("B9Ad5oOFD"));
            this.extra = priceText;
            if (priceText.length() > 0) {
                // The parsed value is divided by 100, so "250" gives a bidPrice of 2.5. The same
                // extra string is later passed to the ad request builder.
                this.bidPrice = Double.parseDouble(this.extra) / 100;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Object key = map.get("zbu4");
        // Only a String value is taken; any other type, or none, leaves payload as "".
        this.payload = !(key instanceof String) ?  null : (String) key;

        if (this.payload == null)
            this.payload = "";
        Context appContext = SdkGlobals.getAppContext();
        if (appContext != null) {
            GlobalScope scope = GlobalScope.INSTANCE;
            // The launch returns at once. The coroutine starts the load on the main thread, and
            // failures to start it become fail(-10007).
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadRewardedCoroutine(str, this, appContext, null));
        } else {
            fail(-10008, "ERROR_LOAD_NULL");
            Unit unit = Unit.INSTANCE;
        }
        return;

    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        this.rewardedAd = null;
    }
}
