package network

import app.ads6.AdUtils

/** The app's network code of a TopOn network firm id (see AdUtils.mapNetworkType). */
object NetworkMapper {
    @JvmStatic
    fun mapNetworkType(networkFirmId: Int): Int = AdUtils.mapNetworkType(networkFirmId)
}
