package app.ads2

/**
 * Show callback of one placement: start (shown), click, close, error and finish, plus the reward
 * of rewarded formats.
 */
interface AdCallback {
    fun onAdStart()
    fun onAdClicked()
    fun onAdClose()
    fun setErrorMessage(code: Int, message: String)
    fun setFinished()

    /** The ad is on screen; same as [onAdStart]. */
    fun onAdShow() = onAdStart()

    /** A show error; same as [setErrorMessage]. */
    fun onError(code: Int, message: String) = setErrorMessage(code, message)

    /** Only rewarded formats grant a reward, so other callbacks need not handle it. */
    fun onReward(amount: Int, rewardName: String) {}

    /** The ad this show waited for has loaded; only a slot that can show it again does so. */
    fun loadBanner() {}
}
