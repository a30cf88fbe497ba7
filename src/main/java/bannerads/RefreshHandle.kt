package bannerads

/** Handle of a shown banner or native ad whose refresh can be stopped. */
interface RefreshHandle {
    fun cancel()
}
