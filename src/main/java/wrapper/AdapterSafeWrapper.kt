package wrapper

import app.ads5.TradPlusBannerAdapter

/** Kind 18: a TradPlus banner was blocked by the creative check, so the cached banner is dropped. */
class AdapterSafeWrapper(@JvmField val owner: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 18) (owner as TradPlusBannerAdapter).removeCachedBanner()
    }
}
