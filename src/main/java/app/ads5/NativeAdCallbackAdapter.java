/*
 * Bridges Audience Network native ad listener callbacks to one of two targets. The constructor
 * that ran sets kind to 0 for a BannerAdapter2 or 1 for a NativeAdHolder. Each callback switches
 * on kind, casts the stored callback back to that type, and forwards clicks, impressions, load
 * success and load errors. Media download events are ignored for both kinds.
 */
package app.ads5;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import app.adcore.AdCallback;

public final class NativeAdCallbackAdapter implements NativeAdListener {
    public final int kind;

    public final AdCallback callback;

    /**
     * The placement id is accepted but not stored.
     */
    public NativeAdCallbackAdapter(final String placementId, final BannerAdapter2 target) {
        kind = 0;
        callback = target;
    }

    public NativeAdCallbackAdapter(final NativeAdHolder target) {
        kind = 1;
        callback = target;
    }

    @Override
    public final void onAdClicked(final Ad ad) {
        switch (kind) {
            case 0:
                ((BannerAdapter2) callback).notifyClicked();
                return;
            // Any kind other than 0 takes the NativeAdHolder path; since only the two constructors
            // set kind, that means 1.
            default:
                ((NativeAdHolder) callback).notifyClicked();
                return;
        }
    }

    @Override
    public final void onAdLoaded(final Ad ad) {
        switch (kind) {
            case 0: {
                AdCallback holder = (BannerAdapter2) callback;
                // State 11 is set before notifyLoaded, so the target's state has already changed
                // by the time the notification runs.
                holder.setState(11);
                holder.notifyLoaded();
                return;
            }
            default: {
                AdCallback holder = (NativeAdHolder) callback;
                holder.setState(11);
                holder.notifyLoaded();
                return;
            }
        }
    }

    @Override
    public final void onError(final Ad ad, final AdError errorInfo) {
        // The SDK's error code and message are passed through unchanged.
        switch (kind) {
            case 0: {
                final int errorCode = errorInfo.getErrorCode();
                final String errorMessage = errorInfo.getErrorMessage();
                ((BannerAdapter2) callback).notifyLoadFailed(errorCode, errorMessage);
                return;
            }
            default: {
                final int errorCode = errorInfo.getErrorCode();
                final String errorMessage = errorInfo.getErrorMessage();
                ((NativeAdHolder) callback).notifyLoadFailed(errorCode, errorMessage);
                return;
            }
        }
    }

    @Override
    public final void onLoggingImpression(final Ad ad) {
        switch (kind) {
            case 0:
                ((BannerAdapter2) callback).notifyImpression();
                return;
            default:
                ((NativeAdHolder) callback).notifyImpression();
                return;
        }
    }

    @Override
    public final void onMediaDownloaded(final Ad ad) {
        switch (kind) {
            case 1: {
                return;
            }
            default: {
            }
        }
    }
}
