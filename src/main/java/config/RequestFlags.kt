package config

import com.google.gson.annotations.SerializedName

/**
 * 请求标志。
 */
class RequestFlags(
    @SerializedName("force") private val force: Int,
    @SerializedName("platform_flag") private val platformFlag: Int
)
