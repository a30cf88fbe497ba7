package app.adlisteners

import app.ads2.AdCallback

/**
 * Show callback of a banner host: besides the show events it can reload the banner and hide its
 * loading placeholder, which it does once the ad starts showing.
 */
interface IAdManager : AdCallback {
    override fun loadBanner()
    fun hideLoading()

    override fun onAdStart() = hideLoading()

    override fun setErrorMessage(code: Int, message: String) = onError(code, message)

    /** A banner host has nothing to finish when a show ends; the banner stays in place. */
    override fun setFinished() {}
}
