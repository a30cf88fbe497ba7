package app.ads5

/** One ad platform in the init request: its network code, flags and the time of its cached config. */
class PlatformSignal(val sdkId: Int, val flags: Int, val lastTs: Long)
