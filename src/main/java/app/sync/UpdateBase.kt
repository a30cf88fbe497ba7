package app.sync

/**
 * An update to a city's weather state, sent through the repository's per-city update flow and
 * folded into the shown state by StateActionStep. [index] is the position it applies to, if any.
 */
open class UpdateBase @JvmOverloads constructor(val index: Int? = null)
