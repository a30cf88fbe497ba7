package app.ads

/** Outcome of an ad load or session reported to WeatherListener callbacks. */
enum class BucketKey { OM_SUCCESS, OM_FAILED }
