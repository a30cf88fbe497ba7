package app.callbacks

/** The action StateTransform kind 5 runs, returning its result; whoever builds that kind sets it first. */
object CallbackHolder {
    lateinit var action: () -> Any?
}
