package app.ads2

/**
 * Ad format behind an eCPM offer. Callers route on the ordinal: 0-1 open ads, 2-3 interstitials,
 * 4 native; anything later (banner) counts as a no-fill there.
 */
enum class AdType { OPEN, SPLASH, INT, REWARD, NATIVE, BANNER }
