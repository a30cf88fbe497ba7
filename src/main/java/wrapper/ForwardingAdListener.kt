package wrapper

/** Show events of one full-screen ad, as the show bridge forwards them. */
interface ForwardingAdListener {
    fun onAdShow()
    fun onAdClicked()
    fun onAdClose()
    fun onAdCompleted()
    fun onAdError(code: Int, message: String)
}
