/*
 * Rewarded video adapter with two backends chosen by variant: ATRewardVideoAd for 0 and TPReward
 * for any other value. loadAd reads the unit and extras, asks loadGate whether the unit may load,
 * then creates the ad object once per adapter and attaches its listeners. After that it calls
 * load; later loads reuse the same instance. A missing app context or ad instance is reported as
 * fail(-10008, "ERROR_LOAD_NULL"). hasNoAd, pause and loadAd drop the unit from the initializer's
 * cache whenever the instance is not ready. destroy detaches the listener and forgets the
 * instance.
 */
package app.ads5;

import android.content.Context;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;

import app.adhost.AdHost;
import ads.mediator.ProxyCallback;
import ads.mediator.TaggedHolder;
import app.tracking2.AppHelpers;
import flags.Flags;
import kotlin.text.StringsKt;

public final class RewardVideoAdapter2 extends BaseAdapter {
    /**
     * Besides picking the backend, variant sets loadGate's mode: 2 for variant 1 and 0 for any
     * other value, so both variant 0 and variant 5 give mode 0.
     */
    public final int variant;
    public String adUnit;
    /**
     * Cast to ATRewardVideoAd when variant is 0 and to TPReward otherwise. An object of the other
     * type here throws ClassCastException at the first cast.
     */
    public Object adInstance;
    public String placement;
    public String extra;
    public double bidPrice;
    public final Object retryPolicy;
    public final Object loadGate;

    public RewardVideoAdapter2(AdHost host, int variant) {
        super(host, false);
        this.variant = variant;
        this.adUnit = "";
        this.placement = "";
        this.extra = "";
        this.retryPolicy = new AdStatsReporter();
        this.loadGate = new SplashLoadTask(format, AdRequest2.TYPE_REWARD, variant == 1 ? 2 : 0);
    }

    @Override
    public boolean hasNoAd() {
        switch (variant) {
            // A non-null instance that is not ready counts as no ad, and its unit is removed from
            // the cache first. A null instance also counts as no ad.
            case 0: {
                ATRewardVideoAd ad = (ATRewardVideoAd) adInstance;
                if (ad != null && !ad.isAdReady()) {
                    removeFromCache();
                }
                ATRewardVideoAd ad2 = (ATRewardVideoAd) adInstance;
                return ad2 == null || !ad2.isAdReady();
            }
            default: {
                TPReward tpReward = (TPReward) adInstance;
                if (tpReward != null && !tpReward.isReady()) {
                    removeFromCache();
                }
                TPReward tpReward2 = (TPReward) adInstance;
                return tpReward2 == null || !tpReward2.isReady();
            }
        }
    }

    @Override
    public void loadAd(String pid, HashMap extras) {
        switch (variant) {
            case 0: {
                Flags.setFlag(false);
                this.adUnit = pid;
                Object key = extras.get("zbu4");
                String keyText;
                // In this variant "zbu4" fills extra and "yjci" fills placement. loadTradPlus
                // swaps the two roles.
                this.extra = key == null || (keyText = key.toString()) == null ? "" : keyText;

                Object userDataKey = extras.get("yjci");
                String userData = !(userDataKey instanceof String) ? null : (String) userDataKey;

                // When "yjci" is missing or not a String, the placement falls back to the unit id
                // itself.
                this.placement = userData != null ? userData : pid;
                SplashLoadTask task = (SplashLoadTask) this.loadGate;
                // A blocked unit is not loaded; isAllowed has already reported ERROR_LOAD_AD_BLOCKED.
                if (task.isAllowed(pid, this)) {
                    Context ctx = SdkGlobals.getAppContext();
                    if (ctx != null) {
                        ATRewardVideoAd rewardVideo = (ATRewardVideoAd) this.adInstance;
                        // Listeners are attached only when the instance is first created, so
                        // repeated loads reuse them instead of stacking new ones.
                        if (rewardVideo == null) {
                            rewardVideo = new ATRewardVideoAd(ctx, this.adUnit);
                            this.adInstance = rewardVideo;
                            // A freshly created instance that is not yet ready has its unit
                            // evicted from the initializer's cache before loading.
                            if (!rewardVideo.isAdReady()) {
                                removeFromCache();
                            }
                            ATRewardVideoAd ad3 = (ATRewardVideoAd) this.adInstance;
                            if (ad3 != null) {
                                ad3.setAdSourceStatusListener(new SplashSourceStatusListener(4, this, pid));
                            }
                            ATRewardVideoAd ad4 = (ATRewardVideoAd) this.adInstance;
                            if (ad4 != null) {
                                ad4.setAdListener(new ProxyCallback(9, this, pid));
                            }
                        } else if (!rewardVideo.isAdReady()) {
                            removeFromCache();
                        }
                        ATRewardVideoAd ad5 = (ATRewardVideoAd) this.adInstance;
                        if (ad5 != null) {
                            // load() is asynchronous; its result reaches the ProxyCallback set
                            // above.
                            ad5.load();
                            rewardVideo = ad5;
                        } else {
                            rewardVideo = null;
                        }
                        if (rewardVideo == null) {
                            ((BaseAdapter) this).fail(-10008, "ERROR_LOAD_NULL");
                        }
                    } else {
                        ctx = null;
                    }
                    // With no app context no instance is touched, and the load is reported as
                    // ERROR_LOAD_NULL (-10008).
                    if (ctx == null) {
                        ((BaseAdapter) this).fail(-10008, "ERROR_LOAD_NULL");
                    }
                }
                break;
            }
            default: {
                Context ctx2 = SdkGlobals.getAppContext();
                if (ctx2 != null) {
                    EcpmResolver resolver = EcpmResolver.INSTANCE;
                    // The text read by readAssetText for the unit is passed as the default config
                    // only when isNotRequested(pid) returns true. Otherwise null is passed. With
                    // no app context this branch returns without calling fail.
                    if (EcpmResolver.isNotRequested(pid)) {
                        String template = EcpmResolver.readAssetText(ctx2, pid);
                        ((RewardVideoAdapter2)this).loadTradPlus(pid, template, extras);
                    } else {
                        ((RewardVideoAdapter2)this).loadTradPlus(pid, null, extras);
                    }
                }
            }
        }
    }

    /**
     * Runs the TPReward load. A non-blank TEMPLATE_HASH becomes the default config, but only when
     * the instance is created here, so later calls with a different template leave the existing
     * config as it was.
     */
    public void loadTradPlus(String adUnit, String TEMPLATE_HASH, HashMap extras) {
        String userData;
        AppHelpers.applyCustomPlacement(adUnit);
        this.adUnit = adUnit;
        Object key = extras.get("zbu4");
        String keyText;
        // Here "zbu4" fills placement and "yjci" fills extra, with "" instead of the unit id when
        // it is missing.
        this.placement = key == null || (keyText = key.toString()) == null ? "" : keyText;
        Object userDataKey = extras.get("yjci");
        userData = userDataKey instanceof String ? (String) userDataKey : null;
        this.extra = userData != null ? userData : "";

        SplashLoadTask task = (SplashLoadTask) this.loadGate;
        // When the gate refuses the unit, nothing is created or loaded, and adUnit, placement and
        // extra keep the values just set.
        if (!task.isAllowed(adUnit, this)) {
            return;
        }

        Context context = SdkGlobals.getAppContext();
        if (context != null) {
            TPReward tpReward = (TPReward) this.adInstance;
            if (tpReward == null) {
                tpReward = new TPReward(context, adUnit);
                this.adInstance = tpReward;
                // A blank default config is ignored
                if (TEMPLATE_HASH != null && StringsKt.isBlank((CharSequence) TEMPLATE_HASH)) {
                    TEMPLATE_HASH = null;
                }
                if (TEMPLATE_HASH != null) {
                    TPReward tpReward2 = (TPReward) this.adInstance;
                    if (tpReward2 != null) {
                        tpReward2.setDefaultConfig(TEMPLATE_HASH);
                    }
                }
                TPReward tpReward3 = (TPReward) this.adInstance;
                if (tpReward3 != null && !tpReward3.isReady()) {
                    removeFromCache();
                }
                TPReward tpReward4 = (TPReward) this.adInstance;
                if (tpReward4 != null) {
                    tpReward4.setAutoLoadCallback(true);
                }
                TPReward tpReward5 = (TPReward) this.adInstance;
                if (tpReward5 != null) {
                    // The ad listener and the load listener are attached once, right after
                    // creation, before the first loadAd.
                    tpReward5.setAdListener(new TaggedHolder(7, adUnit, this));
                }
                TPReward tpReward6 = (TPReward) this.adInstance;
                if (tpReward6 != null) {
                    tpReward6.setAllAdLoadListener(new BiddingListener(2));
                }
            } else if (!tpReward.isReady()) {
                removeFromCache();
            }
            TPReward tpReward7 = (TPReward) this.adInstance;
            if (tpReward7 != null) {
                // loadAd starts an asynchronous load; its outcome reaches the TaggedHolder
                // listener.
                tpReward7.loadAd();
                tpReward = tpReward7;
            } else {
                tpReward = null;
            }
            if (tpReward == null) {
                fail(-10008, "ERROR_LOAD_NULL");
            }
        } else {
            context = null;
        }
        if (context == null) {
            // Reached when no app context exists, reporting ERROR_LOAD_NULL without creating an
            // instance.
            fail(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public void destroy() {
        // The listener is detached before the reference is dropped. Only TPReward also receives
        // onDestroy. The next loadAd creates a new instance and attaches its listeners again.
        switch (variant) {
            case 0: {
                ATRewardVideoAd rewardVideoAd = (ATRewardVideoAd) adInstance;
                if (rewardVideoAd != null) {
                    rewardVideoAd.setAdListener(null);
                }
                adInstance = null;
                break;
            }
            default: {
                TPReward tpReward = (TPReward) adInstance;
                if (tpReward != null) {
                    tpReward.setAdListener(null);
                }
                TPReward tpReward2 = (TPReward) adInstance;
                if (tpReward2 != null) {
                    tpReward2.onDestroy();
                }
                adInstance = null;
            }

        }
    }

    @Override
    public void pause() {
        // Variant 0 also clears the adapter's listener with setListener(null). Both variants evict
        // the unit from the cache but keep adInstance.
        switch (variant) {
            case 0: {
                setListener(null);
                removeFromCache();
                break;
            }
            default: removeFromCache();
        }
    }

    public final void removeFromCache() {
        // Handler 26 is used for variant 0 and must be an SdkInitializer, whose listeners map is
        // keyed by unit. Any other variant uses handler 22, which must be an SdkInitializer3 with
        // a pendingLoads map. A handler of another type removes nothing. The key is the current
        // adUnit, so a call before any load uses "".
        switch (variant) {
            case 0:
                SdkInitializer4 handler = AdService.INSTANCE.getHandler(26);
                if (handler instanceof SdkInitializer) {
                    ((SdkInitializer) handler).listeners.remove(adUnit);
                }
                break;

            default:
                SdkInitializer4 handler2 = AdService.INSTANCE.getHandler(22);
                if (handler2 instanceof SdkInitializer3) {
                    ((SdkInitializer3) handler2).pendingLoads.remove(adUnit);
                }
        }
    }
}
