/*
 * Stores a price in holder.element and returns Unit, so the caller reads the result only through
 * that Ref. When enabled is true and the cache config mode is 2, it uses
 * maxPriceExcludingFiveOthers; otherwise it uses StrategyAdapter.maxBidPrice. A null consentString
 * or purpose throws, and a null vendorValue is passed as an empty string.
 */
package app.ads5

import strategy.StrategyAdapter
import kotlin.jvm.internal.Ref

internal class ConsentUpdateTask(
    private val enabled: Boolean,
    private val settings: AdCacheManager,
    private val holder: Ref.DoubleRef,
    private val consentString: String?,
    private val purpose: String?,
    private val vendorValue: String?
) : () -> Any {

    override fun invoke(): Any {
        val isPhase1 = enabled && settings.config.mode == 2
        val ignore = !isPhase1

        if (ignore) {
            holder.element = StrategyAdapter.maxBidPrice(
                ThreadPoolHolder.instance,
                consentString!!, purpose!!, vendorValue ?: ""
            )
        }
        if (!ignore) {
            holder.element = ThreadPoolHolder.instance.maxPriceExcludingFiveOthers(
                consentString!!, purpose!!, vendorValue ?: ""
            )
        }
        return Unit
    }
}
