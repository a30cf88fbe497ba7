package app.common

/** A value looked up in [target] under [key]. */
class KeyedRef(@JvmField val target: Any, @JvmField val key: Any)
