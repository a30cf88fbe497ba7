package app.city.query

import com.bumptech.glide.d_2

/**
 * Suspend lambda that calls [d_2.h] with the ad load DAO.
 */
class BatchLoadContinuation(
    private val dao: AdLoadDao,
    private val batchId: Long
) : suspend () -> Int {
    /**
     * Each call delegates to d_2.h; no result is cached between calls.
     */
    override suspend fun invoke(): Int {
        return d_2.h(dao, batchId)
    }
}
