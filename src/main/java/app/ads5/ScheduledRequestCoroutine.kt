/*
 * Suspends on one request for an item through its auction controller.
 */
package app.ads5

import app.ads5.AdInfo2

/** 以默认参数对 [item] 发起一次请求。 */
internal suspend fun scheduledRequest(owner: AuctionController, item: AdInfo2): Any? {
    return owner.request(item)
}
