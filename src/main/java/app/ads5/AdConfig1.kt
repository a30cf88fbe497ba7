package app.ads5

/** The network config of platform 11; its "pp" value carries the native payload keys. */
class AdConfig1 : BaseResponse() {
    fun getConfigKey(): String? = requestId
}
