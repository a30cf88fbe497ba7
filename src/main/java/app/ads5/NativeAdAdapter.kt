/*
 * Loads, shows and tears down a native ad through one of two mediation SDKs, chosen by variant:
 * TradPlus TPNative when variant is non-zero, AnyThink ATNative when it is zero. loadAd stores
 * unitId and adParam, asks loadChecker whether the unit may load, then creates or reuses the SDK
 * object held in adInstance and starts a request. showNative must come after a load: it reads the
 * loaded ad, starts a tracking coroutine and, for ATNative, builds the view tree from the ad's
 * material. hasNoAd, pause and showNative call removeFromCache, which drops unitId from a handler
 * map that depends on the variant.
 */
package app.ads5

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.listener.DelegatingBridge
import app.views.AdContainer
import app.ads6.AdUtils
import app.flags.LoadFlags
import app.popup.ActionHandler
import app.tracking2.AppHelpers
import ads.mediator.ContentViewWrapper
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.tradplus.ads.open.nativead.TPNative
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NativeAdAdapter(
    delegate: DelegatingBridge,
    val variant: Int,
) : BaseAdapter(delegate) {

    /**
     * Set by loadAd or loadTradPlusAd. It is the key removeFromCache deletes, so calling it before
     * any load removes the empty-string key.
     */
    var unitId = ""
    /** The unit this adapter loads, as the creative check keys it. */
    val placement: String get() = unitId
    /**
     * Copied from params["zbu4"], or empty when that entry is missing, and later handed to the
     * tracking coroutine in showNative.
     */
    var adParam = ""
    /**
     * Holds a TPNative or an ATNative depending on variant. Every use goes through a safe cast, so
     * the wrong type acts like null.
     */
    var adInstance: Any? = null
    /**
     * Starts as an empty string for variant 1 and null otherwise. The TradPlus load stores
     * params["yjci"] here, while the ATNative show path stores the loaded NativeAd.
     */
    var nativeAd: Any? = if (variant == 1) "" else null
    @JvmField
    val eventTracker = AdStatsReporter()
    /**
     * The third argument is 2 for variant 1 and 0 for every other variant.
     */
    val loadChecker = SplashLoadTask(format, AdRequest2.TYPE_NATIVE, if (variant == 1) 2 else 0)
    /**
     * Starts at 0.0 and is used as the eCPM in showNative whenever the mapped network type is 4.
     */
    var fallbackPrice = 0.0

    @Suppress("TooGenericExceptionCaught")
    override fun loadAd(unitId: String, params: HashMap<String, Any?>) {
        when {
            variant != 0 -> {
                // Unlike the ATNative branch, a missing app context here returns without calling
                // onLoadFailed.
                val appCtx = SdkGlobals.appContext ?: return
                // Reads a default config from assets only when EcpmResolver reports the unit as
                // not yet requested. Otherwise null is passed, and loadTradPlusAd skips
                // setDefaultConfig.
                val defaultConfig = if (EcpmResolver.isNotRequested(unitId)) {
                    EcpmResolver.readAssetText(appCtx, unitId)
                } else {
                    null
                }
                loadTradPlusAd(unitId, defaultConfig, params)
            }
            else -> {
                // The loaded flag is cleared before the permission check, so it stays false even
                // when the unit is blocked.
                LoadFlags.setLoaded(false)
                this.unitId = unitId
                adParam = (params["zbu4"]?.toString() ?: "")
                params["yjci"] is String
                // A blocked unit stops here; isAllowed has already reported ERROR_LOAD_AD_BLOCKED.
                if (!loadChecker.isAllowed(unitId, this)) return
                val context = SdkGlobals.appContext ?: run { onLoadFailed(-10008, "ERROR_LOAD_NULL"); return }
                // The ATNative and its source-status listener are created once and reused by later
                // loads. Only the ad-status check and the request run again each time.
                if (adInstance == null) {
                    adInstance = ATNative(context, unitId, ContentViewWrapper(this, unitId))
                    (adInstance as? ATNative)?.setAdSourceStatusListener(SplashSourceStatusListener(3, this, unitId))
                }
                (adInstance as? ATNative)?.checkAdStatus()?.let { status ->
                    if (status.isReady == false) removeFromCache()
                }
                // Each request sets local extra "ad_choices_placement" to 1 before makeAdRequest.
                adInstance?.let { ad ->
                    val localExtra = mutableMapOf<String, Any>()
                    localExtra["ad_choices_placement"] = 1
                    if (ad is ATNative) ad.setLocalExtra(localExtra)
                    if (ad is ATNative) ad.makeAdRequest()
                } ?: run { onLoadFailed(-10008, "ERROR_LOAD_NULL"); return }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught", "CyclomaticComplexMethod", "LongMethod")
    override fun showNative(group: ViewGroup, dog: AdContainer): Boolean {
        when {
            variant != 0 -> {
                (adInstance as? TPNative)?.let {
                    try {
                        // An Android view may have only one parent, so dog is detached before
                        // TradPlus places it; adding an attached view would throw
                        // IllegalStateException.
                        var adWrapper = dog.getParent()
                        if (adWrapper is ViewGroup) {
                            adWrapper = dog.getParent()
                            (adWrapper as ViewGroup).removeView(dog)
                        }
                        (adInstance as? TPNative)?.showAd(dog, NativeAdRender(group, dog), "")
                        // True once showAd returns normally. Any exception, or an adInstance that
                        // is not a TPNative, yields false.
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }
                return false
            }
            else -> {
                // Clears show state and drops the unit from the ATNative handler's listener map
                // before the ad is read.
                this.updateShowState(null)
                removeFromCache()
                (adInstance as? ATNative)?.let { atNative ->
                    nativeAd = atNative.getNativeAd()
                    val adInfoMap = (adInstance as? ATNative)?.checkAdStatus()?.getATTopAdInfo()?.getExtInfoMap()
                    val custom = adInfoMap?.get("custom")
                    if (custom.toString() == "admob") {
                        (adInstance as? ATNative)?.getNativeAd()
                    }
                }
                // Returns false when nothing is loaded or the stored value is not a NativeAd, such
                // as the empty-string default.
                val bidAd = nativeAd as? NativeAd ?: return false
                val isCbe: Boolean
                val adInfo = bidAd.adInfo
                // isCbe is true only when the header-bidding value equals 1. Any other value,
                // including 0, gives false.
                if (adInfo.isHeaderBiddingAdsource() == 1) {
                    isCbe = true
                } else {
                    isCbe = false
                }

                // Network type 4 uses fallbackPrice instead of the reported eCPM.
                val epcm = if (AdUtils.mapNetworkType(adInfo.getNetworkFirmId()) == 4) {
                    fallbackPrice
                } else {
                    adInfo.getEcpm()
                }

                // The network type is mapped again for the coroutine. It is the same value used
                // above to choose the eCPM.
                val netType = AdUtils.mapNetworkType(adInfo.getNetworkFirmId())
                val event = AdRequest2.TYPE_NATIVE
                val placementParam: String = adParam
                // ActionHandler code 12 is the failure path. It is passed into the coroutine and
                // also invoked with null if launching the coroutine itself throws.
                val failureCallback = ActionHandler(this, 12)
                runCatching {
                    // GlobalScope ties the tracking work to no lifecycle, so it keeps running
                    // after this adapter is destroyed.
                    GlobalScope.launch(block = LoadAdLambda(bidAd, event, failureCallback, placementParam, netType, epcm, isCbe).asBlock())
                }.onFailure {
                    failureCallback.invoke(null)
                }
                if (dog.getParent() is ViewGroup) {
                    val desTag = dog.getParent()
                    (desTag as ViewGroup).removeView(dog)
                }
                // Both containers are made visible before rendering. On the express or no-material
                // path they stay visible even though the method returns false.
                group.setVisibility(View.VISIBLE)
                dog.setVisibility(View.VISIBLE)
                bidAd.setNativeEventListener(NativeListener2(this))
                bidAd.setDislikeCallbackListener(NativeDislikeHandler(this))
                // Self-rendering happens only for non-express ads that have material. Anything
                // else reaches the final return false, after listeners and tracking have already
                // been set up.
                if (!bidAd.isNativeExpress && bidAd.getAdMaterial() != null) {
                    try {
                        // Prefers the application context and falls back to dog's own context when
                        // none is stored.
                        val context = SdkGlobals.appContext ?: dog.getContext()
                        val adView = ATNativeAdView(context)
                        // -2 is WRAP_CONTENT for both width and height.
                        val lpFullView = RelativeLayout.LayoutParams(-2, -2)
                        lpFullView.addRule(RelativeLayout.END_OF)
                        // The group is emptied so the new ATNativeAdView becomes its only child.
                        group.removeAllViews()
                        group.addView(adView, lpFullView)
                        val prepareInfo = ATNativePrepareInfo()
                        val mAdMaterial = bidAd.getAdMaterial()
                        // Collects every view that receives ad content; prepareInfo gets the list
                        // as its click views just before prepare.
                        val clickViewList = ArrayList<View>()
                        val title = mAdMaterial.title
                        val titleView = dog.getTitleView()
                        titleView?.let {
                            // A non-empty title is written into the view when it is a TextView,
                            // registered with prepareInfo and shown (0 is VISIBLE). A missing or
                            // empty title hides the view (8 is GONE).
                            if (title != null && title.length > 0) {
                                if (titleView is TextView) {
                                    titleView.text = title
                                }
                                prepareInfo.setTitleView(titleView)
                                clickViewList.add(titleView)
                                titleView.setVisibility(0)
                            } else {
                                titleView.setVisibility(8)
                            }
                        }

                        val descText = mAdMaterial.descriptionText
                        val desView = dog.getDescView()
                        desView?.let {
                            // Same rule as the title: non-empty text is shown and registered,
                            // otherwise the view is GONE.
                            if (descText != null && descText.length > 0) {
                                if (desView is TextView) {
                                    desView.text = descText
                                }
                                prepareInfo.setDescView(desView)
                                clickViewList.add(desView)
                                desView.setVisibility(0)
                            } else {
                                desView.setVisibility(8)
                            }
                        }

                        val ctaText = mAdMaterial.callToActionText
                        val ctaView = dog.getCallToActionView()
                        ctaView?.let {
                            // Same show-or-GONE rule, applied to the call-to-action text.
                            if (ctaText != null && ctaText.length > 0) {
                                if (ctaView is TextView) {
                                    ctaView.text = ctaText
                                }
                                prepareInfo.setCtaView(ctaView)
                                clickViewList.add(ctaView)
                                ctaView.setVisibility(0)
                            } else {
                                ctaView.setVisibility(8)
                            }
                        }

                        // Icon order: the network's own icon view first, then an image loaded from
                        // the icon URL, otherwise INVISIBLE (4), which keeps the slot's space.
                        val adIconView = mAdMaterial.getAdIconView()
                        val iconUrl = mAdMaterial.getIconImageUrl()
                        val atIconView = dog.getAdIconView()
                        atIconView?.let {
                            atIconView.removeAllViews()
                            // This image view is created on every call, but it is attached only
                            // when the icon comes from a URL.
                            val atNativeImageView = ATNativeImageView(dog.getContext())
                            if (adIconView != null) {
                                atIconView.addView(adIconView)
                                prepareInfo.setIconView(adIconView)
                                clickViewList.add(adIconView)
                                atIconView.setVisibility(View.VISIBLE)
                            } else {
                                if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
                                    atIconView.addView(atNativeImageView)
                                    atNativeImageView.setImage(iconUrl)
                                    prepareInfo.setIconView(atNativeImageView)
                                    clickViewList.add(atNativeImageView)
                                    atIconView.setVisibility(View.VISIBLE)
                                } else {
                                    atIconView.setVisibility(4)
                                }
                            }
                        }

                        val mediaLayout = FrameLayout(dog.getContext())
                        val adMediaView = mAdMaterial.getAdMediaView(mediaLayout)
                        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, shared by both
                        // media options below.
                        val imageLp = FrameLayout.LayoutParams(-1, -2)
                        mediaLayout.removeAllViews()
                        // Media order: the network's media view, then the main image URL,
                        // otherwise the media layout is emptied and set to GONE.
                        if (adMediaView != null) {
                            // The media view may still be attached elsewhere from an earlier show,
                            // so it is detached before being added here.
                            if (adMediaView.getParent() != null) {
                                (adMediaView.getParent() as ViewGroup).removeView(adMediaView)
                            }
                            // 17 is Gravity.CENTER.
                            imageLp.gravity = 17
                            adMediaView.setLayoutParams(imageLp)
                            mediaLayout.addView(adMediaView, imageLp)
                            clickViewList.add(adMediaView)
                            mediaLayout.setVisibility(View.VISIBLE)
                        } else if (mAdMaterial.getMainImageUrl() != null && !TextUtils.isEmpty(mAdMaterial.getMainImageUrl())) {
                            val atNativeImageView = ATNativeImageView(dog.getContext())
                            atNativeImageView.setImage(mAdMaterial.getMainImageUrl())
                            atNativeImageView.setLayoutParams(imageLp)
                            mediaLayout.addView(atNativeImageView, imageLp)
                            // Only the URL image is registered as the main image; a network media
                            // view goes into the click list only.
                            prepareInfo.setMainImageView(atNativeImageView)
                            clickViewList.add(atNativeImageView)
                            mediaLayout.setVisibility(View.VISIBLE)
                        } else {
                            mediaLayout.removeAllViews()
                            mediaLayout.setVisibility(View.GONE)
                        }

                        val mediaRLp = RelativeLayout.LayoutParams(-1, -2)
                        mediaRLp.addRule(RelativeLayout.END_OF)
                        val mediaView = dog.getMediaView()
                        // The media layout is attached only if dog provides a media view;
                        // otherwise the media is built but never shown.
                        mediaView?.let { view ->
                            view.addView(mediaLayout, mediaRLp)
                        }

                        val adFrom = mAdMaterial.getAdFrom()
                        val domain = mAdMaterial.getDomain()
                        val warning = mAdMaterial.getWarning()
                        // The info column is built when at least one of ad-from, domain or warning
                        // is non-empty.
                        if (!TextUtils.isEmpty(adFrom + domain + warning)) {
                            val infoLayout = LinearLayout(dog.getContext())
                            // Orientation 1 is VERTICAL and gravity 8388613 is Gravity.END,
                            // right-aligning the stacked labels.
                            infoLayout.setOrientation(1)
                            infoLayout.setGravity(8388613)
                            val rLp = RelativeLayout.LayoutParams(-2, -2)
                            rLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            // Margins are raw pixels, 15 on the left and right.
                            rLp.setMargins(15, 0, 15, 0)
                            dog.addView(infoLayout, rLp)
                            if (!TextUtils.isEmpty(adFrom)) {
                                // Each label view is created empty, added to the column and the
                                // click list, and handed to prepareInfo under its own role.
                                val fromView = TextView(infoLayout.getContext())
                                fromView.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
                                fromView.bringToFront()
                                infoLayout.addView(fromView)
                                clickViewList.add(fromView)
                                prepareInfo.setAdFromView(fromView)
                            }

                            if (!TextUtils.isEmpty(warning)) {
                                val warningView = TextView(infoLayout.getContext())
                                warningView.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
                                warningView.bringToFront()
                                infoLayout.addView(warningView)
                                clickViewList.add(warningView)
                                prepareInfo.setWarningView(warningView)
                            }

                            if (!TextUtils.isEmpty(domain)) {
                                val domainView = TextView(infoLayout.getContext())
                                domainView.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
                                domainView.bringToFront()
                                infoLayout.addView(domainView)
                                clickViewList.add(domainView)
                                prepareInfo.setDomainView(domainView)
                            }
                        }

                        // Order matters: the click list must be set on prepareInfo before prepare.
                        // dog goes into adView, the SDK renders that container, and only then are
                        // the views bound.
                        prepareInfo.setClickViewList(clickViewList)
                        adView.addView(dog)
                        bidAd.renderAdContainer(adView, dog)
                        bidAd.prepare(adView, prepareInfo)
                        return true
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                return false
            }
        }
    }

    override fun destroy() {
        when {
            // Clears the listener and destroys the TradPlus object, then drops the reference so
            // later calls see null.
            variant != 0 -> {
                (adInstance as? TPNative)?.setAdListener(null)
                (adInstance as? TPNative)?.onDestroy()
                adInstance = null
            }
            else -> {
                (nativeAd as? NativeAd)?.destory()
                nativeAd = null
                (adInstance as? ATNative)?.setAdListener(null)
                (adInstance as? ATNative)?.setAdSourceStatusListener(null)
                (adInstance as? ATNative)?.setAdSourceStatusListener(null)
                adInstance = null
            }
        }
    }

    /**
     * The TradPlus path always returns false and only prunes the cache when not ready. The
     * ATNative path returns true unless the status reports ready, including when adInstance is
     * null.
     */
    override fun hasNoAd(): Boolean {
        when {
            variant != 0 -> {
                if ((adInstance as? TPNative)?.isReady == false) {
                    removeFromCache()
                }
                return false
            }
            else -> {
                // When adInstance is null, isReady is null rather than false, so the cache is left
                // alone, yet the method still returns true.
                if ((adInstance as? ATNative)?.checkAdStatus()?.isReady == false) {
                    removeFromCache()
                }
                return if ((adInstance as? ATNative)?.checkAdStatus()?.isReady == true) {
                    false
                } else {
                    true
                }
            }
        }
    }

    override fun pause() {
        when {
            // For TradPlus, pausing only removes the unit from the pending-load map.
            variant != 0 -> {
                removeFromCache()
            }
            else -> {
                // Show state is cleared before the cache entry is removed, the same order
                // showNative uses.
                this.updateShowState(null)
                (adInstance as? ATNative)?.let {
                    (adInstance as? ATNative)?.checkAdStatus()?.getATTopAdInfo()?.getExtInfoMap().let {
                        it?.get("custom").let {
                            it.toString().let {
                                if (it == "admob") {
                                    (adInstance as? ATNative)?.let {
                                        (adInstance as? ATNative)?.getNativeAd()
                                    }
                                }
                            }
                        }
                    }
                }
                removeFromCache()
            }
        }
    }


    /**
     * Every call builds a new TPNative and replaces any earlier one in adInstance. Fields and the
     * permission check are set up first, so a blocked unit still records unitId, adParam and
     * nativeAd.
     */
    fun loadTradPlusAd(
        unitId: String,
        defaultConfig: String?,
        params: HashMap<String, Any?>
    ) {
        AppHelpers.applyCustomPlacement(unitId)
        this.unitId = unitId
        adParam = (params["zbu4"]?.toString() ?: "")
        // On this path nativeAd holds the "yjci" string, or an empty one when missing, instead of
        // a NativeAd.
        nativeAd = (params["yjci"] as? String ?: "")
        if (!loadChecker.isAllowed(unitId, this)) return
        val ctx = SdkGlobals.appContext ?: run { onLoadFailed(-10008, "ERROR_LOAD_NULL"); return }
        adInstance = TPNative(ctx, unitId)
        // Example: a "foTIHCLN" of "1.5" yields a copy with customBidPrice "1.5" as a string,
        // while "0", a negative or a non-number leaves params unchanged.
        val remoteParams: Map<String, Any?> = params
        // A positive custom bid price is passed on to TradPlus as "customBidPrice".
        val updParams = (params["foTIHCLN"] as? String)
            ?.takeIf { (it.toDoubleOrNull() ?: 0.0) > 0.0 }
            ?.let { price ->
                remoteParams.toMutableMap().apply { put("customBidPrice", price) }
            } ?: remoteParams
        (adInstance as? TPNative)?.setCustomParams(updParams)
        // A default config is set only when it is present and not blank.
        if (defaultConfig != null && defaultConfig.isNotBlank()) {
            (adInstance as? TPNative)?.setDefaultConfig(defaultConfig)
        }
        (adInstance as? TPNative)?.setAutoLoadCallback(true)
        (adInstance as? TPNative)?.setAdListener(TradPlusNativeListener(unitId, this))
        (adInstance as? TPNative)?.setAllAdLoadListener(AdLoadListener(1))
        // A new instance that is not yet ready is removed from the pending map before loading
        // starts.
        if ((adInstance as? TPNative)?.isReady == false) {
            removeFromCache()
        }
        adInstance?.let {
            (adInstance as? TPNative)?.loadAd()
        } ?: run {
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
            return
        }
    }

    /**
     * Removes unitId from map 22 for TradPlus or map 26 for ATNative. If the returned handler is
     * not of the expected type, nothing is removed.
     */
    fun removeFromCache() {
        when {
            variant != 0 -> {
                AdService.getHandler(22).let {
                    if (it is SdkInitializer3) {
                        it.pendingLoads.remove(this.unitId)
                    }
                }
            }
            else -> {
                AdService.getHandler(26).let {
                    if (it is SdkInitializer) {
                        it.listeners.remove(this.unitId)
                    }
                }
            }
        }
    }
}
