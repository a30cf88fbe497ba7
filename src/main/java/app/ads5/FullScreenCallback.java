/*
 * Forwards Google Mobile Ads full-screen content events to one of four ad objects, chosen by kind:
 * 0 is InterstitialAdController, 1 is AppOpenAdHolder, 2 is AdmobInterstitial, and any other value
 * is AppOpenAdAdapter. The target passed in must be of the class its kind names, otherwise each
 * event's cast throws ClassCastException. Dismissals pass 0 to onDismissed, and show failures pass
 * the AdError code and message. Impressions for kind 0 and for the default kind free the target's
 * loadGate slot before reporting the impression.
 */
package app.ads5;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.adcore.AdCallback;

public final class FullScreenCallback extends FullScreenContentCallback {

    /**
     * Selects the target's class in every switch below; InterstitialAdController.showAd passes 0.
     */
    public final int kind;

    public final AdCallback target;

    public FullScreenCallback(AdCallback cb, int type) {
        this.kind = type;
        this.target = cb;
    }

    private void onLoadStartA() {
    }

    private void onLoadStartB() {
    }

    private void onShowStartA() {
    }

    private void onShowStartB() {
    }

    public final void onAdClicked() {
        switch (kind) {
            case 0: {
                ((InterstitialAdController) target).onClick();
                return;
            }
            case 1: {
                ((AppOpenAdHolder) target).onClick();
                return;
            }
            case 2: {
                ((AdmobInterstitial) target).onClick();
                return;
            }
            default: {
                ((AppOpenAdAdapter) target).onClick();
                return;
            }
        }
    }

    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0: {
                ((InterstitialAdController) target).onDismissed(0);
                return;
            }
            case 1: {
                ((AppOpenAdHolder) target).onDismissed(0);
                return;
            }
            case 2: {
                ((AdmobInterstitial) target).onDismissed(0);
                return;
            }
            default: {
                ((AppOpenAdAdapter) target).onDismissed(0);
                return;
            }
        }
    }

    /**
     * adError is read for both its code and its message, so a null error throws before the target
     * is reached.
     */
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 0: {
                ((InterstitialAdController) target).onShowError(adError.getCode(), adError.getMessage());
                return;
            }
            case 1: {
                ((AppOpenAdHolder) target).onShowError(adError.getCode(), adError.getMessage());
                return;
            }
            case 2: {
                ((AdmobInterstitial) target).onShowError(adError.getCode(), adError.getMessage());
                return;
            }
            default: {
                ((AppOpenAdAdapter) target).onShowError(adError.getCode(), adError.getMessage());
                return;
            }
        }
    }

    public final void onAdImpression() {
        switch (kind) {
            case 0: {
                InterstitialAdController controller = (InterstitialAdController) target;
                // The load gate slot is released before onImpression runs, so the gate is already
                // free while the impression is handled.
                controller.loadGate.releaseSlot();
                controller.onImpression();
                return;
            }
            case 1: {
                ((AppOpenAdHolder) target).onImpression();
                return;
            }
            case 2: {
                ((AdmobInterstitial) target).onImpression();
                return;
            }
            default: {
                // Same order as kind 0: the adapter's gate slot is freed first, then the
                // impression is reported.
                AppOpenAdAdapter adapter = (AppOpenAdAdapter) target;
                adapter.loadGate.releaseSlot();
                adapter.onImpression();
                return;
            }
        }
    }

    /**
     * Showing produces no call to the target; only clicks, dismissals, show failures and
     * impressions are forwarded.
     */
    public final void onAdShowedFullScreenContent() {
    }
}
