package api.response

import com.google.gson.annotations.SerializedName

/** App settings from the server; numbers come as strings and are converted where they are applied. */
class AppConfigResponse(
    @SerializedName("ad_interstitial_cd_time") val adInterstitialCdTime: String? = null,
    @SerializedName("ad_click_limit_reset_time") val adClickLimitResetTime: String? = null,
    @SerializedName("ad_fullscreen_cd_time") val adFullscreenCdTime: String? = null,
    @SerializedName("ad_other_cd_time") val adOtherCdTime: String? = null,
    @SerializedName("score_guide_open") val scoreGuideOpen: String? = null,
    @SerializedName("account_initial_value") val accountInitialValue: String? = null,
    @SerializedName("preload_update") val preloadUpdate: String? = null,
)
