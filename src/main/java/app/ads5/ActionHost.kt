package app.ads5

/** The adapter an ActionInvoker acts on: a blocked ad's unit leaves the cache. */
interface ActionHost {
    fun performAction()
}
