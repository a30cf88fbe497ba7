/*
 * Loads and shows an AnyThink splash ad. loadAd reads scene and extra ids from the extras map,
 * asks loadGate whether the unit may load, and builds the ATSplashAd once with SplashAdListener2
 * and a type-0 SplashSourceStatusListener. It then starts a load, or reports -10008 when there is
 * no context or no ad. showInterstitial shows a ready ad either in a new full-screen black
 * FrameLayout over the activity content or in a container named by the launching intent. destroy
 * and reportFailure drop the ad object so the next loadAd builds a fresh one. clearCachedAd,
 * called from several paths, removes this unit's entry from the SdkInitializer listeners map.
 */
package app.ads5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDKGlobalSetting;
import com.anythink.splashad.api.ATSplashAd;

import java.util.HashMap;

import app.adhost.AdHost;
import kotlin.Unit;
import state.AppFlags;
import ui.ViewCallback;

public final class SplashAdController extends BaseAdapter {

    public String adUnitId;

    public String extraId;

    public double ecpm;

    public String sceneId;

    /**
     * View the splash is shown in; set by showInterstitial and hidden by destroy.
     */
    public ViewGroup container;

    public final AdStatsReporter loadTimer;

    public final SplashLoadTask loadGate;

    /**
     * Created by the first loadAd and reused by later ones until destroy or reportFailure sets it
     * to null.
     */
    public ATSplashAd splashAd;

    public SplashAdController(AdHost adapterCallback) {
        super(adapterCallback);
        this.adUnitId = "";
        this.extraId = "";
        this.sceneId = "";
        this.loadTimer = new AdStatsReporter();
        this.loadGate = new SplashLoadTask(this.format, AdRequest2.TYPE_OPEN, 0);
        this.statsReporter = this.loadTimer;
        this.loadTask = this.loadGate;
        this.loadContext = this.format;
    }

    /** The names SplashAdListener2 uses for loadTimer, loadGate and the request kind (format). */
    public final AdStatsReporter statsReporter;
    public final SplashLoadTask loadTask;
    public final int loadContext;

    public final void loadAd(String adUnit, HashMap extrasMap) {
        AppFlags.setFlag(false);
        this.adUnitId = adUnit;
        Object localObj = extrasMap.get("zbu4");
        Unit loaded = null;
        // A missing or non-String scene value becomes the empty string; a missing or non-String
        // extra id below falls back to the unit id.
        String adSceneId = localObj instanceof String ? ((String) localObj) : null;
        if (adSceneId == null) {
            adSceneId = "";
        }
        this.sceneId = adSceneId;
        localObj = extrasMap.get("yjci");
        String adExtraId = localObj instanceof String ? ((String) localObj) : null;
        if (adExtraId == null) {
            adExtraId = adUnit;
        }
        this.extraId = adExtraId;
        // A blocked unit stops here; isAllowed has already reported ERROR_LOAD_AD_BLOCKED.
        if (!this.loadGate.isAllowed(adUnit, this)) {
            return;
        }
        Context context = SdkGlobals.getAppContext();
        if (context != null) {
            ATSplashAd splashAv = this.splashAd;
            if (splashAv == null) {
                // 20000 is passed as the splash fetch timeout in milliseconds. The status
                // listener's type 0 makes it treat its owner as a SplashAdController.
                this.splashAd = new ATSplashAd(context, adUnit, new SplashAdListener2(this, adUnit), 20000);
                this.splashAd.setAdSourceStatusListener(new SplashSourceStatusListener(0, this, adUnit));
                splashAv = this.splashAd;
                if (splashAv != null && !splashAv.isAdReady()) {
                    this.clearCachedAd();
                }
                splashAv = this.splashAd;
                if (splashAv != null) {
                    // Local extras are set only when the ad is created, so a reused ad keeps the
                    // extras map of the load that built it.
                    splashAv.setLocalExtra(extrasMap);
                }
            } else if (!splashAv.isAdReady()) {
                this.clearCachedAd();
            }
            splashAv = this.splashAd;
            if (splashAv != null) {
                splashAv.loadAd();
                loaded = Unit.INSTANCE;
            }
            // loaded stays null only when splashAd is null here; that case and a null context both
            // fall through to the failure report.
            if (loaded != null) {
                return;
            }
        }
        this.onLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    public final boolean showInterstitial(Activity activity) {
        // Runs the same scene start and listener cleanup as pause before checking readiness, so
        // both happen even when nothing is shown.
        this.onSceneStart(this.sceneId);
        clearCachedAd();
        ATSplashAd adu = this.splashAd;
        if (adu != null) {
            if (adu.isAdReady()) {
                Intent intent = activity.getIntent();
                if (intent == null) {
                    intent = new Intent();
                }
                // Optional name of a container view id supplied by the launching intent
                String idAd = intent.getStringExtra("U7pESpCu");
                // A missing or empty extra means the controller supplies its own container.
                if (TextUtils.isEmpty(idAd)) {
                    this.container = new FrameLayout(activity.getApplicationContext());
                    try {
                        ViewGroup viewGroupAd = (ViewGroup) activity.findViewById(android.R.id.content);
                        ViewGroup adzm = this.container;
                        if (adzm != null) {
                            adzm.setVisibility(0);
                            // The container is opaque black, clickable, and MATCH_PARENT in both
                            // directions, so it covers the content view and takes touches meant
                            // for the views under it.
                            adzm.setBackgroundColor(-16777216);
                            adzm.setClickable(true);
                            viewGroupAd.addView(((View) adzm), new ViewGroup.LayoutParams(-1, -1));
                            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(((View) adzm), new ViewCallback(5));
                            androidx.core.view.ViewCompat.requestApplyInsets(((View) adzm));
                        }
                    } catch (Throwable e) {
                        // If finding or adding to the content view fails, the error is printed and
                        // show is still called with the container, whether it was attached or not.
                        e.printStackTrace();
                    }
                    ATSplashAd adq = this.splashAd;
                    if (adq != null) {
                        adq.show(activity, this.container);
                    }
                } else {
                    int idI = activity.getResources().getIdentifier(idAd, "id", activity.getPackageName());
                    // getIdentifier returns 0 when no id of that name exists in the app package,
                    // and then nothing is shown.
                    if (idI <= 0) {
                        return false;
                    }
                    View viewI = activity.findViewById(idI);
                    // A view that is not a ViewGroup, or no view at all, leaves container null,
                    // and show is still called with it.
                    ViewGroup gen = viewI instanceof ViewGroup ? ((ViewGroup) viewI) : null;
                    this.container = gen;
                    if (gen != null) {
                        gen.setVisibility(0);
                    }
                    ATSplashAd adq = this.splashAd;
                    if (adq != null) {
                        adq.show(activity, this.container);
                    }
                }
                // True means show was called, not that the ad appeared.
                return true;
            }
        }
        return false;
    }

    public final void reset() {
        // Asks the AnyThink SDK to clear what it caches for this unit id.
        ATSDKGlobalSetting.clearCache(this.adUnitId, -1);
    }

    /**
     * A loaded ad was discarded for the scene (an AdMob fill served through TopOn): the splash
     * object is dropped like the other adapters drop theirs, so the next load builds a new one.
     */
    public final void reportFailure(String sceneId) {
        ATSplashAd atAd = this.splashAd;
        if (atAd != null) {
            atAd.setAdListener(null);
        }
        this.splashAd = null;
    }

    public final void destroy() {
        ViewGroup adzm = this.container;
        if (adzm != null) {
            // 8 is View.GONE, so the container stops taking layout space.
            adzm.setVisibility(8);
        }
        ATSplashAd atAd = this.splashAd;
        if (atAd != null) {
            // With the listener set to null, SDK events no longer reach this controller after the
            // ad is dropped.
            atAd.setAdListener(null);
        }
        this.splashAd = null;
    }

    /**
     * Clears this unit's listener entry when the ad exists but is not ready, then returns true
     * unless an ad exists and is ready. Example: no ad gives true; an ad that is not ready gives
     * true after the cleanup; a ready ad gives false.
     */
    public final boolean hasNoAd() {
        ATSplashAd adu = this.splashAd;
        if (adu != null) {
            if (adu.isAdReady()) {
            } else {
                this.clearCachedAd();
            }
        }
        boolean z = true;
        ATSplashAd readyB = this.splashAd;
        if (readyB != null) {
            if (readyB.isAdReady()) {
                z = false;
            }
        }
        return z;
    }

    public final void pause() {
        this.onSceneStart(this.sceneId);
        this.clearCachedAd();
    }

    public final void clearCachedAd() {
        // Does nothing unless the handler registered under 26 is an SdkInitializer; only then is
        // this unit's entry removed from its listeners map.
        SdkInitializer4 component = AdService.INSTANCE.getHandler(26);
        if (component instanceof SdkInitializer) {
            SdkInitializer handler = (SdkInitializer) component;
            String unitId = this.adUnitId;
            handler.listeners.remove(unitId);
        }
    }
}
