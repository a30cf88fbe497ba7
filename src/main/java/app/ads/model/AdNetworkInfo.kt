package app.ads.model

/** Ad format a scene is shown with. */
enum class AdNetworkInfo { OPEN, INTER, NATIVE, BANNER, REWARD }
