/*
 * Loads and renders mbridge SDK native ads into an AdContainer. loadAd hands the config map and
 * placement to a NativeAdLoader2 coroutine on the main dispatcher. showNative then reads the
 * campaigns and handlers fields, binds the first campaign's text, media, icon and AdChoices badge
 * into the container, registers the container with whichever native handlers are present, and
 * places it in the target view group. destroy releases both handlers and clears them, so
 * showNative afterwards returns false.
 */
package app.ads5;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.mbridge.msdk.nativex.view.BaseMBMediaView;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.widget.MBAdChoice;

import java.util.HashMap;
import java.util.List;

import app.views.AdContainer;
import app.ads.listener.DelegatingBridge;
import ads.mediator.ContentViewWrapper;
import ads.mediator.InterstitialAdHandler;

public final class NativeAdViewBinder extends BaseAdapter {
    public List<Campaign> campaigns;
    public InterstitialAdHandler handlers;

    public NativeAdViewBinder(final DelegatingBridge delegatingBridge) {
        super(delegatingBridge);
    }

    @Override
    public final void loadAd(final String placementId, final HashMap hashMap) {
        boolean isStringValue = hashMap.get("yjci") instanceof String;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The load runs in a coroutine on the main dispatcher and loadAd returns at once; any
        // result comes through NativeAdLoader2, not through a return value.
        coroutines.CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new NativeAdLoader2(hashMap, placementId, this, null), 3);
    }

    @Override
    public final boolean showNative(final ViewGroup viewGroup, final AdContainer adContainer) {
        // false is returned without touching any view when the container has no context, handlers
        // is null or campaigns is null.
        Context context = adContainer.getContext();
        boolean shown = false;
        if (context != null) {
            InterstitialAdHandler interstitialAdHandler = this.handlers;
            if (interstitialAdHandler != null) {
                List campaignList;
                // The wrapper pairs the handlers with the campaign list and is later given to the
                // image load listener; it is built before campaigns is checked for null.
                ContentViewWrapper adHandlerWrapper = new ContentViewWrapper(interstitialAdHandler, campaignList = this.campaigns);
                if (campaignList != null) {
                    // Any exception while binding is printed and swallowed, so showNative returns
                    // false; views added before the failure stay in place.
                    try {
                        // Only the first campaign is shown. An empty list yields null here and
                        // falls through to return false.
                        Campaign localCampaign = (Campaign) kotlin.collections.CollectionsKt.getOrNull(campaignList, 0);
                        if (localCampaign != null) {
                            View titleView = adContainer.getTitleView();
                            // Each text slot is filled only when the container supplies a TextView
                            // there; a null or other view type is skipped.
                            TextView appName = titleView instanceof TextView ? (TextView) titleView : null;
                            if (appName != null) {
                                appName.setText(localCampaign.getAppName());
                            }
                            View descView = adContainer.getDescView();
                            TextView appDesc = descView instanceof TextView ? (TextView) descView : null;
                            if (appDesc != null) {
                                appDesc.setText(localCampaign.getAppDesc());
                            }
                            View callToActionView = adContainer.getCallToActionView();
                            TextView adCall = callToActionView instanceof TextView ? (TextView) callToActionView : null;
                            if (adCall != null) {
                                adCall.setText(localCampaign.adCall);
                            }
                            ViewGroup mediaViewContainer = adContainer.getMediaView();
                            if (mediaViewContainer != null) {
                                // Both -1 values are MATCH_PARENT, so the media view fills the
                                // media container.
                                RelativeLayout.LayoutParams mediaLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                                mediaLayoutParams.addRule(17);
                                // With no image URL the campaign is shown in an MBMediaView with
                                // sound on. Otherwise the image is loaded with Glide into a
                                // fit-centre ImageView, and CampaignImageHolder receives the
                                // wrapper, view and campaign for the load outcome.
                                if (TextUtils.isEmpty(localCampaign.getImageUrl())) {
                                    BaseMBMediaView mediaView = new MBMediaView(adContainer.getContext());
                                    Application sdkContext = SdkGlobals.application;
                                    mediaView.setVideoSoundOnOff(true);
                                    mediaViewContainer.addView(mediaView, mediaLayoutParams);
                                    mediaView.setNativeAd(localCampaign);
                                } else {
                                    ImageView imageView = new ImageView(adContainer.getContext());
                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    mediaViewContainer.addView(imageView, mediaLayoutParams);
                                    RequestManager requestManager = Glide.with(imageView);
                                    String imageUrl = localCampaign.getImageUrl();
                                    requestManager.asDrawable().load(imageUrl).listener(new CampaignImageHolder(adHandlerWrapper, imageView, localCampaign)).into(imageView);
                                }
                            }
                            ViewGroup adIcon = adContainer.getAdIconView();
                            // The icon slot is emptied before the new icon is added, so repeated
                            // calls do not stack icons; the step is skipped when the slot is
                            // missing or the campaign has no icon URL.
                            if (adIcon != null && !TextUtils.isEmpty(localCampaign.getIconUrl())) {
                                adIcon.removeAllViews();
                                ImageView iconView = new ImageView(adContainer.getContext());
                                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                adIcon.addView(iconView, new RelativeLayout.LayoutParams(-1, -1));
                                RequestManager requestManager = Glide.with(iconView);
                                String iconUrl = localCampaign.getIconUrl();
                                requestManager.asDrawable().load(iconUrl).into(iconView);
                            }
                            MBAdChoice MBAdChoice = new MBAdChoice(adContainer.getContext());
                            // The AdChoices badge is sized from the campaign's own reported width
                            // and height, pinned to the container top with rule 10
                            // (ALIGN_PARENT_TOP) and given 15-pixel left and right margins.
                            RelativeLayout.LayoutParams adChoiceLayoutParams = new RelativeLayout.LayoutParams(localCampaign.getAdchoiceSizeWidth(), localCampaign.getAdchoiceSizeHeight());
                            adChoiceLayoutParams.addRule(10);
                            adChoiceLayoutParams.setMargins(15, 0, 15, 0);
                            adContainer.addView(MBAdChoice, adChoiceLayoutParams);
                            MBAdChoice.setCampaign(localCampaign);
                            // The container is registered with each handler that is present, the
                            // plain handler and the bid handler alike.
                            MBNativeHandler MBNativeHandler = (MBNativeHandler) interstitialAdHandler.primary;
                            if (MBNativeHandler != null) {
                                MBNativeHandler.registerView(adContainer, localCampaign);
                            }
                            MBBidNativeHandler MBBidNativeHandler = (MBBidNativeHandler) interstitialAdHandler.secondary;
                            if (MBBidNativeHandler != null) {
                                MBBidNativeHandler.registerView(adContainer, localCampaign);
                            }
                            // The target is emptied first, so only this ad is shown. The container
                            // spans the parent's width and wraps its height (-1, -2).
                            viewGroup.removeAllViews();
                            RelativeLayout.LayoutParams basicLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
                            basicLayoutParams.addRule(17);
                            viewGroup.addView(adContainer, basicLayoutParams);
                            shown = true;
                        }
                    } catch (final Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
        return shown;
    }

    @Override
    public final void destroy() {
        // Each handler is freed with its own call, release for the plain handler and bidRelease
        // for the bid handler. The slots are then nulled, so a later showNative finds no handlers.
        InterstitialAdHandler handlers = this.handlers;
        if (handlers != null) {
            MBNativeHandler primary = (MBNativeHandler) handlers.primary;
            if (primary != null) {
                primary.release();
            }
            handlers.primary = null;
            MBBidNativeHandler secondary = (MBBidNativeHandler) handlers.secondary;
            if (secondary != null) {
                secondary.bidRelease();
            }
            handlers.secondary = null;
        }
        this.handlers = null;
    }

    @Override
    public final boolean hasNoAd() {
        // Always returns false, whatever has been loaded.
        return false;
    }

    @Override
    public final void pause() {
    }
}
