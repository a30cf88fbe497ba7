/*
 * Pairs an SdkInitCallback section with a nullable BaseInterstitialAdapter field, compared by
 * value.
 */
package app.util4

data class SectionFieldMapping(val section: SdkInitCallback, val field: BaseInterstitialAdapter?)
