/*
 * Fetches pages through the helper's page repository and always returns true.
 */
package app.jobs

class ConfigFetchLambda(private val repo: BidPriceHelper) {
    suspend operator fun invoke(): Boolean {
        repo.pageRepository.fetchPages()
        return true
    }
}
