/*
 * Pairs a nullable SdkInitCallback section with a BidPriceHelper field, compared by value.
 */
package app.util4

data class SectionCustomEventFieldMapping(val section: SdkInitCallback?, val field: BidPriceHelper)
