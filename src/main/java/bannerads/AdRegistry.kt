/*
 * Keeps one shared banner loader, built with its log listener when AdRegistry is first accessed.
 */
package bannerads

import app.adload.AdLoader2
import app.ads5.AdLogListener
import app.ads5.AdSlotHolder
import app.ads5.SimpleAdFactory

/** The banner placement loader. */
object AdRegistry {
    @JvmField
    val holder = AdLoader2(1, AdLogListener("IAD_PUB_1004723", SimpleAdFactory.instance, AdSlotHolder.splashSlot))
}
