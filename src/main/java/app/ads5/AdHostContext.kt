package app.ads5

import app.adhost.AdHost

/** Host of a banner adapter; BannerAdLoader sets itself as [loader]. */
class AdHostContext : AdHost(null, 1) {
    @JvmField var loader: AdData? = null

    override fun session(): AdData? = loader
}
