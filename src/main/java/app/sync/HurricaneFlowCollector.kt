/*
 * Emits hurricane lists to the given collector in three stages. First comes the cached list, if it
 * could be read. Next comes a fetch failure, if there is one. Last comes a flow that starts from
 * the fetched list (or an empty one) and continues with each change's list, with thrown errors
 * mapped through ErrorMapper.
 */
package app.sync

import app.ads2.AdFetcher
import app.util.either.Left
import app.sync.ApiResult as Result
import app.util.either.Right
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/** 先發射本地緩存, 再發射最新颶風列表及其後續變更 */
class HurricaneFlowCollector(
    private val control: AdChannelController,
) {
    suspend fun invoke(collector: FlowCollector<Result<List<*>>>) {
        // 先尝試獲取本地緩存
        val cached = (control.getCachedHurricanes() as? Right)?.value
        if (cached != null) {
            collector.emit(Right(cached))
        }

        val hurricanes: List<*> =
            when (val result = control.getHurricanes()) {
                is Right -> result.value
                is Left -> {
                    // A failed fetch is reported but does not end collection; the change flow
                    // below still follows, seeded with an empty list.
                    collector.emit(Left(result.value))
                    emptyList<Any?>()
                }
            }

        AdFetcher.log(control.changes, "k0", "[HURRICANE_REPO] Change")
        val localFlow =
            AdFetcher.startWith(
                control.changes,
                { emit(hurricanes) },
                { change -> emit(change.hurricanes) }
            )

        AdFetcher.logEmit(localFlow, "k0", "[HURRICANE_REPO] Emit Hurricane")
        collector.emitAll(
            AdFetcher.catchTo(localFlow.map { Right(it) }) { ErrorMapper.invoke(it) }
        )
    }
}
