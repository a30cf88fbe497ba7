package app.ads5

/**
 * The creative of a loaded ad (title, text, call to action, image) as an AdInfo, read through each
 * network's public native-ad API; formats whose SDK exposes no creative give null.
 */
object CreativeReader {
    private fun info(network: Int, adType: AdRequest2?, title: String?, text: String?, cta: String?, image: String?) = AdInfo().apply {
        this.title = title.orEmpty()
        this.description = text.orEmpty()
        this.callToAction = cta.orEmpty()
        this.imageUrl = image.orEmpty()
        this.network = network.toString()
        this.adType = adType?.placementName.orEmpty()
        this.adId = ""
        this.extra = ""
    }

    /** AdMob: a native ad's assets. */
    @JvmStatic
    fun fromAdmob(ad: Any?, adType: AdRequest2?): AdInfo? = (ad as? com.google.android.gms.ads.nativead.NativeAd)?.let {
        info(4, adType, it.headline, it.body, it.callToAction, null)
    }

    /** TopOn: a native ad's material. */
    @JvmStatic
    fun fromTopOn(ad: Any?, adType: AdRequest2?): AdInfo? = (ad as? com.anythink.nativead.api.NativeAd)?.adMaterial?.let {
        info(26, adType, it.title, it.descriptionText, it.callToActionText, it.mainImageUrl ?: it.iconImageUrl)
    }

    /** Pangle: a native ad's data. */
    @JvmStatic
    fun fromPangle(ad: Any?, adType: AdRequest2?): AdInfo? = (ad as? com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd)?.nativeAdData?.let {
        info(20, adType, it.title, it.description, it.buttonText, it.icon?.imageUrl)
    }

    /** TradPlus gives only the unit id here, and its SDK exposes no creative for a unit: null. */
    @JvmStatic
    fun fromTradPlus(unitId: String?, adType: AdRequest2?): AdInfo? = null
}

/** The AdMob case of AdsInitializer.loadAd. */
object PrimaryAdFactory {
    @JvmStatic
    fun create(ad: Any?, adType: AdRequest2?): AdInfo? = CreativeReader.fromAdmob(ad, adType)
}
